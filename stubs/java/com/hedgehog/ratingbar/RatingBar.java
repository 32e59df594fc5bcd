// Stand-in for the hedgehog RatingBar (com.hedgehog.ratingbar): five stars that show a rating and
// let the user give one.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of five stars, filled up to the rating in half stars. While a listener is set, a tap on a
 * star rates: the left half of a star gives x.5, the right half the whole star, and the listener
 * hears the new rating. Without a listener the bar only shows the rating.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = Color.parseColor("#FFB400");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

    private float mStar;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        int gap = size / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = gap;
            }
            addView(new StarView(context), params);
        }
    }

    /**
     * Shows the rating, kept between 0 and 5, without telling the listener.
     */
    public void setStar(float star) {
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((StarView) getChildAt(i)).setFill(Math.max(0, Math.min(1, mStar - i)));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < STAR_COUNT; i++) {
                View star = getChildAt(i);
                if (event.getX() < star.getRight() || i == STAR_COUNT - 1) {
                    float half = event.getX() < (star.getLeft() + star.getRight()) / 2f ? 0.5f : 1f;
                    setStar(i + half);
                    mListener.onRatingChange(mStar);
                    break;
                }
            }
        }
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    /**
     * One five-pointed star, filled from the left by a fraction.
     */
    private static class StarView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private float mFill;

        StarView(Context context) {
            super(context);
        }

        void setFill(float fill) {
            mFill = fill;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            mPath.reset();
            float cx = w / 2f;
            float cy = h / 2f;
            float outer = Math.min(w, h) / 2f;
            float inner = outer * 0.4f;
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPaint.setColor(COLOR_EMPTY);
            canvas.drawPath(mPath, mPaint);
            if (mFill > 0) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth() * mFill, getHeight());
                mPaint.setColor(COLOR_FILL);
                canvas.drawPath(mPath, mPaint);
                canvas.restore();
            }
        }
    }
}

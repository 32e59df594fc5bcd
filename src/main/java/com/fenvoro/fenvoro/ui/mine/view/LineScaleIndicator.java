/*
 * Draws five rounded vertical bars and animates each bar's height, so the bars shrink and grow in
 * turn from left to right. draw reads scaleYFloats, while the animators built in onCreateAnimators
 * write to it and request a redraw; that array is the only state the two share.
 */
package com.fenvoro.fenvoro.ui.mine.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public class LineScaleIndicator extends Indicator {

    public static final float SCALE = 1.0f;
    /**
     * Vertical scale of each bar from left to right. It starts at full height and is overwritten
     * by the animators, including those of subclasses in this package.
     */
    float[] scaleYFloats = new float[]{SCALE, SCALE, SCALE, SCALE, SCALE};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Splits the width into 11 slots. Bar i is one slot wide and centred at (2i + 1.5) slots,
        // so a width of 110 gives bars at 10–20, 30–40, up to 90–100, with a slot between bars.
        float translateX = getWidth() / 11;
        float translateY = getHeight() / 2;
        for (int i = 0; i < 5; i++) {
            canvas.save();
            canvas.translate(2 * i * translateX + translateX / 2 * 3, translateY);
            canvas.scale(SCALE, scaleYFloats[i]);
            // At full scale the bar reaches height/2.5 above and below the centre line, 80% of the
            // height in all.
            RectF rectF = new RectF(-translateX / 2, -getHeight() / 2.5f, translateX / 2, getHeight() / 2.5f);
            canvas.drawRoundRect(rectF, 5, 5, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        long[] delays = new long[]{100, 200, 300, 400, 500};
        for (int i = 0; i < 5; i++) {
            final int index = i;

            // Each bar shrinks to 0.4 and back over one second, repeating forever. Start delays
            // step by 100 ms, so the dip runs left to right.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleYFloats[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}

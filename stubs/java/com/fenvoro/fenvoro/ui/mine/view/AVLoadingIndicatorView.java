// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served), in the package where
// ui/mine/view names it without an import: a View that draws its Indicator (the class named by
// the indicatorName attribute, in this package) and animates it between show() and hide().
package com.fenvoro.fenvoro.ui.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.fenvoro.fenvoro.R;

public class AVLoadingIndicatorView extends View {
    private Indicator indicator;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView);
        String name = a.getString(R.styleable.AVLoadingIndicatorView_indicatorName);
        indicator = name == null ? new LineScaleIndicator() : create(name);
        indicator.setColor(a.getColor(R.styleable.AVLoadingIndicatorView_indicatorColor, Color.WHITE));
        a.recycle();
        indicator.setCallback(this);
    }

    private static Indicator create(String name) {
        try {
            String cls = name.contains(".") ? name : Indicator.class.getPackage().getName() + "." + name;
            return (Indicator) Class.forName(cls).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("unknown indicator " + name, e);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        indicator.start();
    }

    public void hide() {
        indicator.stop();
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicator.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidate();
    }
}

// Stand-in for LabelsView (com.donkingliang.labels): labels that flow in lines and can be
// selected.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A flow layout of one TextView per label. Tapping a label tells the click listener and toggles
 * its selection (any number of labels may be selected); a selected label is filled blue with
 * white text. Compulsory labels are selected and stay selected.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    private static final int COLOR_ACCENT = Color.parseColor("#2E7DF6");
    private static final int COLOR_TEXT = Color.parseColor("#666666");
    private static final int COLOR_BORDER = Color.parseColor("#DDDDDD");

    private final ArrayList<Object> mLabels = new ArrayList<>();
    private final ArrayList<Integer> mSelectLabels = new ArrayList<>();
    private final ArrayList<Integer> mCompulsorys = new ArrayList<>();

    private final int mWordMargin;
    private final int mLineMargin;

    private OnLabelClickListener mLabelClickListener;
    private OnLabelSelectChangeListener mLabelSelectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWordMargin = dp(8);
        mLineMargin = dp(8);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxLineWidth = widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            if (!unbounded && lineWidth > 0 && lineWidth + mWordMargin + childWidth > maxLineWidth) {
                // Starts a new line.
                contentWidth = Math.max(contentWidth, lineWidth);
                contentHeight += lineHeight + mLineMargin;
                lineWidth = childWidth;
                lineHeight = child.getMeasuredHeight();
            } else {
                lineWidth += (lineWidth > 0 ? mWordMargin : 0) + childWidth;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
        contentWidth = Math.max(contentWidth, lineWidth);
        contentHeight += lineHeight;

        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mWordMargin;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * Shows the strings as labels; each label's data is its string.
     */
    public void setLabels(List<String> labels) {
        setLabels(labels, null);
    }

    /**
     * Shows one label per item, with the text the provider gives (toString without one). Replaces
     * the labels shown before and clears the selection.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mLabels.clear();
        mSelectLabels.clear();
        mCompulsorys.clear();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                T data = labels.get(i);
                TextView label = newLabel(i);
                CharSequence text = provider != null ? provider.getLabelText(label, i, data) : String.valueOf(data);
                label.setText(text);
                mLabels.add(data);
                addView(label);
            }
        }
    }

    private TextView newLabel(int position) {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setPadding(dp(10), dp(4), dp(10), dp(4));
        label.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.WHITE, COLOR_TEXT}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, shape(COLOR_ACCENT, COLOR_ACCENT));
        background.addState(new int[]{}, shape(Color.WHITE, COLOR_BORDER));
        label.setBackground(background);
        label.setTag(position);
        label.setOnClickListener(this);
        return label;
    }

    private GradientDrawable shape(int fill, int border) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(dp(1), border);
        drawable.setCornerRadius(dp(3));
        return drawable;
    }

    @Override
    public void onClick(View v) {
        TextView label = (TextView) v;
        int position = (Integer) label.getTag();
        if (mLabelClickListener != null) {
            mLabelClickListener.onLabelClick(label, mLabels.get(position), position);
        }
        if (label.isSelected()) {
            if (!mCompulsorys.contains(position)) {
                setLabelSelect(label, position, false);
            }
        } else {
            setLabelSelect(label, position, true);
        }
    }

    private void setLabelSelect(TextView label, int position, boolean isSelect) {
        label.setSelected(isSelect);
        if (isSelect) {
            mSelectLabels.add(position);
        } else {
            mSelectLabels.remove(Integer.valueOf(position));
        }
        if (mLabelSelectChangeListener != null) {
            mLabelSelectChangeListener.onLabelSelectChange(label, mLabels.get(position), isSelect, position);
        }
    }

    /**
     * Selects the labels at these positions for good: a tap no longer deselects them.
     */
    public void setCompulsorys(List<Integer> positions) {
        mCompulsorys.clear();
        for (Integer position : positions) {
            if (position != null && position >= 0 && position < mLabels.size() && !mCompulsorys.contains(position)) {
                mCompulsorys.add(position);
                TextView label = (TextView) getChildAt(position);
                if (!label.isSelected()) {
                    setLabelSelect(label, position, true);
                }
            }
        }
    }

    /**
     * The data of the selected labels, in label order.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> datas = new ArrayList<>();
        for (int i = 0; i < mLabels.size(); i++) {
            if (mSelectLabels.contains(i)) {
                datas.add((T) mLabels.get(i));
            }
        }
        return datas;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mLabelSelectChangeListener = listener;
    }

    /**
     * Gives the text of the label for one item.
     */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}

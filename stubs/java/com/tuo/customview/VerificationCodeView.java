// Stand-in for VerificationCodeView (com.tuo.customview): a row of boxes for a numeric code, one
// digit each.
package com.tuo.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a code of CODE_LENGTH digits shown in as many boxes, the next empty box outlined in blue.
 * Digits come from setText or from typing into the EditText that covers the boxes; onKeyDelete and
 * the delete key remove the last one. A tap tells onClickView, each removal deleteContent, and the
 * last digit onComplete and inputComplete.
 */
public class VerificationCodeView extends RelativeLayout {

    /** Digits in a code. */
    public static final int CODE_LENGTH = 6;

    private static final int COLOR_BORDER = Color.parseColor("#DDDDDD");
    private static final int COLOR_CURRENT = Color.parseColor("#2E7DF6");

    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private final StringBuilder mContent = new StringBuilder();
    private OnTextInputListener mOnTextInputListener;
    private InputCompleteListener mInputCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        int size = dp(42);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            boxes.addView(box, params);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The EditText lies over the boxes, invisible, and takes typed digits.
        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    String typed = s.toString();
                    s.clear();
                    setText(typed);
                }
            }
        });
        mEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onKeyDelete();
                    return true;
                }
                return false;
            }
        });
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTextInputListener != null) {
                    mOnTextInputListener.onClickView();
                }
            }
        };
        mEditText.setOnClickListener(click);
        setOnClickListener(click);
        showContent();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * The digits entered so far.
     */
    public String getInputContent() {
        return mContent.toString();
    }

    /**
     * Appends the digits of text, as far as the code has room; the one that fills the code
     * completes it.
     */
    public void setText(String text) {
        if (text == null) {
            return;
        }
        boolean added = false;
        for (int i = 0; i < text.length() && mContent.length() < CODE_LENGTH; i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                mContent.append(c);
                added = true;
            }
        }
        showContent();
        if (added && mContent.length() == CODE_LENGTH) {
            if (mOnTextInputListener != null) {
                mOnTextInputListener.onComplete(getInputContent());
            }
            if (mInputCompleteListener != null) {
                mInputCompleteListener.inputComplete();
            }
        }
    }

    /**
     * Removes the last digit, if any.
     */
    public void onKeyDelete() {
        if (mContent.length() == 0) {
            return;
        }
        mContent.deleteCharAt(mContent.length() - 1);
        showContent();
        if (mInputCompleteListener != null) {
            mInputCompleteListener.deleteContent();
        }
    }

    private void showContent() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            mBoxes[i].setText(i < mContent.length() ? String.valueOf(mContent.charAt(i)) : "");
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(dp(4));
            border.setStroke(dp(1), i == mContent.length() ? COLOR_CURRENT : COLOR_BORDER);
            mBoxes[i].setBackground(border);
        }
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        mOnTextInputListener = listener;
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    public interface OnTextInputListener {
        /** The code is complete: content holds all its digits. */
        void onComplete(String content);

        /** The user tapped the view. */
        void onClickView();
    }

    public interface InputCompleteListener {
        /** The last digit was entered. */
        void inputComplete();

        /** A digit was removed. */
        void deleteContent();
    }
}

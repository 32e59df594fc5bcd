/*
 * init builds the keys row by row from KEYS, and createKey gives each key its look and a click
 * handler bound to its label. The handler reads mOnKeyListener at the time of the press, so the
 * listener can be set or replaced at any point after construction. With no listener, presses are
 * ignored.
 */
package com.fenvoro.fenvoro.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number keypad for entering a code: three keys a row, 1 to 9, then an empty key, 0 and delete.
 * Each press goes to the OnKeyListener; the keypad keeps no text of its own.
 */
public class PwdKeyboardView extends LinearLayout {
    private static final String KEY_DELETE = "删除";
    /**
     * The order here is the on-screen order: index i goes to row i / 3 and column i % 3, so index
     * 10, "0", sits in the fourth row, middle column.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DELETE};
    private OnKeyListener mOnKeyListener;

    public PwdKeyboardView(Context context) {
        super(context);
        init();
    }

    public PwdKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Keys are 1px apart; the grey background shows through as their borders.
     */
    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D0D0D0"));
        // 52dp in pixels; at a density of 3 this gives 156px.
        int keyHeight = (int) (52 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Index 0 opens the first row, so row is never null when a key is added below.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                // The 1px top margin, and the left margin below on every key but a row's first,
                // leave the gaps through which the grey shows.
                rowParams.topMargin = 1;
                addView(row, rowParams);
            }
            // A width of 0 with weight 1 gives the three keys equal shares of the row.
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i % 3 > 0) {
                keyParams.leftMargin = 1;
            }
            row.addView(createKey(KEYS[i]), keyParams);
        }
    }

    private TextView createKey(final String key) {
        TextView keyView = new TextView(getContext());
        keyView.setGravity(Gravity.CENTER);
        keyView.setText(key);
        keyView.setTextColor(Color.parseColor("#333333"));
        if (key.length() == 0) {
            // The empty key only fills its place and takes no press.
            keyView.setBackgroundColor(Color.parseColor("#E8E8E8"));
            return keyView;
        }
        keyView.setTextSize(KEY_DELETE.equals(key) ? 16 : 22);
        StateListDrawable background = new StateListDrawable();
        // The pressed state is added first, because the drawable picks the first state that
        // matches and the empty set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#C8C8C8")));
        background.addState(new int[]{}, new ColorDrawable(KEY_DELETE.equals(key) ? Color.parseColor("#E8E8E8") : Color.WHITE));
        keyView.setBackground(background);
        keyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnKeyListener == null) {
                    return;
                }
                // Delete is the only key with a listener call that is not a digit, so every other
                // label goes to onInput.
                if (KEY_DELETE.equals(key)) {
                    mOnKeyListener.onDelete();
                } else {
                    mOnKeyListener.onInput(key);
                }
            }
        });
        return keyView;
    }

    public void setOnKeyListener(OnKeyListener onKeyListener) {
        mOnKeyListener = onKeyListener;
    }

    public interface OnKeyListener {
        /**
         * number is the one digit pressed, "0" to "9".
         */
        void onInput(String number);

        void onDelete();
    }
}

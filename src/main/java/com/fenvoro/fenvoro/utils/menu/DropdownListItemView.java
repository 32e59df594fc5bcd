/*
 * A TextView row of a dropdown list whose bind call shows its text and either marks it selected,
 * with an accent colour and a check icon on the right, or shows plain dark text with no icon.
 */
package com.fenvoro.fenvoro.utils.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;

public class DropdownListItemView extends TextView {
    public DropdownListItemView(Context context) {
        this(context, null);
    }

    public DropdownListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropdownListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call resets both the colour and the right drawable, so a reused row never keeps a
     * previous item's selected look.
     */
    public void bind(CharSequence seqence, boolean checked) {
        setText(seqence);
        if (checked) {
            setTextColor(Color.parseColor("#FF410F"));
            setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.select_icon), null);
        } else {
            setTextColor(Color.parseColor("#333333"));
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}

/*
 * Tab header of a dropdown menu: a RelativeLayout that inflates its own text-and-underline layout
 * and lets its owner set the label and switch between open and closed styling.
 */
package com.fenvoro.fenvoro.utils.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;

public class DropdownButton extends RelativeLayout {

    TextView textView;
    View bottomLine;

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once whichever constructor the
     * inflater or code uses.
     */
    public DropdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot true the layout is added to this view and the returned view is this
        // button, so the lookups below search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dropdown_tab_button, this, true);
        textView = (TextView) view.findViewById(R.id.textView);
        bottomLine = view.findViewById(R.id.bottomLine);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * 控制文本的颜色 和 按钮图片
     */
    public void setChecked(boolean checked) {
        Drawable drawable = null;
        if (checked) {
            // Checked shows the up arrow with bar_color text; unchecked shows the down arrow with
            // color_333333 text.
            drawable = getResources().getDrawable(R.mipmap.sel_up);
            textView.setTextColor(getResources().getColor(R.color.bar_color));
        } else {
            drawable = getResources().getDrawable(R.mipmap.sel_down);
            textView.setTextColor(getResources().getColor(R.color.color_333333));
        }
        // Only the right-hand compound drawable is set, at its intrinsic size; the left, top and
        // bottom slots are cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

}

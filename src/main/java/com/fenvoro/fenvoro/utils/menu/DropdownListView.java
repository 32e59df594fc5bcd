/*
 * Single-choice dropdown list. bind fills a vertical LinearLayout with one item view per entry,
 * with dividers between them, and wires the tab button to open or close the panel through a
 * Container. The current field holds the selected entry; flush repaints every row against it and
 * copies its text to the button. Tapping a row makes it current, repaints, hides the panel and
 * notifies the Container only when the choice changed.
 */
package com.fenvoro.fenvoro.utils.menu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.DropdownItemObject;

import java.util.LinkedList;
import java.util.List;

public class DropdownListView extends ScrollView {

    List<? extends DropdownItemObject> list;
    public DropdownButton button;
    /**
     * Compared by reference in flush and in the click handler, so it must be the very object
     * instance held in the list.
     */
    public DropdownItemObject current;

    public LinearLayout linearLayout;

    public DropdownListView(Context context) {
        this(context, null);
    }

    public DropdownListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropdownListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dropdown_tab_list, this, true);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
    }

    public void flush() {
        int count = linearLayout.getChildCount();
        for (int i = 0; i < count; i ++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof DropdownListItemView) {
                DropdownListItemView itemView = ((DropdownListItemView) view);
                DropdownItemObject object = (DropdownItemObject) itemView.getTag();
                // A row without a tagged object ends the whole pass, so rows after it are not
                // repainted.
                if (object == null) {
                    return;
                }
                boolean checked = object == current;
                String suffix = object.getSuffix();
                // The suffix is added only to the row text; the button gets the bare text. With
                // text "Price" and suffix "(3)", the row shows "Price(3)" and the button shows
                // "Price".
                itemView.bind(TextUtils.isEmpty(suffix) ? object.text : (object.text + suffix), checked);
                if (checked) {
                    button.setText(object.text);
                }
            }
        }
    }

    public void bind(List<? extends DropdownItemObject> list, DropdownButton button, final Container container, int id) {
        current = null;
        this.list = list;
        this.button = button;
        int count = 0;

        LinkedList<View> dividerViews = new LinkedList<View>();
        LinkedList<DropdownListItemView> itemViews = new LinkedList<DropdownListItemView>();
        // Existing children are split into item views and everything else, the dividers, so they
        // can be reused below instead of inflated again.
        count = linearLayout.getChildCount();
        for (int i = 0; i < count; i ++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof DropdownListItemView) {
                itemViews.add((DropdownListItemView) view);
            } else {
                dividerViews.add(view);
            }
        }
        linearLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        boolean isFirstItem = true;
        for (DropdownItemObject object : list) {
            if (isFirstItem) {
                isFirstItem =false;
            } else {
                // A divider precedes every item but the first, so n entries give n-1 dividers.
                // Pooled dividers are used first, and new ones are inflated once the pool is
                // empty.
                View dividerView = dividerViews.poll();
                if (dividerView == null) {
                    dividerView = inflater.inflate(R.layout.dropdown_tab_list_divider, linearLayout, false);
                }
                linearLayout.addView(dividerView);
            }
            DropdownListItemView itemView = itemViews.poll();
            if (itemView == null) {
                itemView = (DropdownListItemView) inflater.inflate(R.layout.dropdown_tab_list_item, linearLayout, false);
            }
            // The tag is how flush and the click handler find the entry behind each row.
            itemView.setTag(object);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DropdownItemObject object = (DropdownItemObject) v.getTag();
                    if (object == null) {
                        return;
                    }
                    DropdownItemObject oldObject = current;
                    current = object;
                    flush();
                    container.hide();
                    // Compared with the selection from before the tap, so tapping the
                    // already-current row only closes the panel.
                    if (oldObject != current) {
                        container.onSelectionChanged(DropdownListView.this, current.getValue());
                    }
                }
            });
            linearLayout.addView(itemView);
            // The first entry whose id matches wins; later entries with the same id are ignored
            // because current is no longer null.
            if (object.id == id && current == null) {
                current = object;
            }
        }

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVisibility() == View.VISIBLE) {
                    container.hide();
                } else {
                    container.show(DropdownListView.this);
                }
            }
        });

        // If no id matched, the first entry becomes the selection; an empty list leaves current
        // null and the button text unchanged.
        if (current == null && list.size() > 0) {
            current = list.get(0);
        }
        flush();
    }

    public interface Container {
        void hide();

        void show(DropdownListView listView);

        void onSelectionChanged(DropdownListView listView, String value);
    }

}

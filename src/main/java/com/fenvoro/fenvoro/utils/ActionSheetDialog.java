/*
 * Builds a bottom-anchored, screen-wide sheet of text rows with a cancel row under them. Items
 * wait in sheetItemList until show, which rebuilds the rows from the whole list each time. Items
 * added after one show therefore appear on the next. builder creates the dialog that
 * setCancelable, setCanceledOnTouchOutside and show all use.
 */
package com.fenvoro.fenvoro.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of choices with a cancel button, built fluently: builder(), addSheetItem(...) for
 * each choice, then show(). Items report their position from 1, in the order they were added.
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout contentLay;
    /**
     * This is kept in the order items were added, and it is never cleared, so each show lists
     * every item added so far.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog; call it before any other method.
     */
    public ActionSheetDialog builder() {
        // The view is inflated with no parent, so its root layout params are dropped; the width is
        // set through the minimum width and the window attributes instead.
        View view = LayoutInflater.from(context).inflate(R.layout.action_sheet_dialog, null);
        // The sheet spans the whole screen width.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        contentLay = (LinearLayout) view.findViewById(R.id.action_sheet_dialog_content);
        TextView cancelTxt = (TextView) view.findViewById(R.id.action_sheet_dialog_cancel);
        // Each row gets its own drawable from itemBackground, since one pressed state shared
        // between views would highlight them together.
        cancelTxt.setBackground(itemBackground());
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no item listener runs.
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom gravity together with the MATCH_PARENT width below pins the sheet to the bottom
        // edge and across the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * A null color shows the item in blue.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // A null listener is allowed; the row's click then only closes the dialog.
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    /**
     * The dialog is dismissed before the listener runs, so a listener may open another screen.
     */
    private void setSheetItems() {
        // Clearing first stops a second show from stacking a duplicate set of rows.
        contentLay.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < sheetItemList.size(); i++) {
            // The position is fixed for each row here, so the third row, with i equal to 2, always
            // reports 3.
            final int which = i + 1;
            final SheetItem item = sheetItemList.get(i);
            // Dividers go only between rows, so three items get two lines, each 1 raw pixel high
            // rather than 1 dp.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E0E0E0"));
                contentLay.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(17);
            textView.setGravity(Gravity.CENTER);
            SheetItemColor color = item.color == null ? SheetItemColor.Blue : item.color;
            textView.setTextColor(Color.parseColor(color.getName()));
            textView.setBackground(itemBackground());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (item.itemClickListener != null) {
                        item.itemClickListener.onClick(which, item.name);
                    }
                }
            });
            // Row height is 48 dp in pixels, cut down to an integer: density 2.0 gives 96 and
            // density 1.5 gives 72.
            contentLay.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        }
    }

    /**
     * White, and grey while pressed.
     */
    private static StateListDrawable itemBackground() {
        StateListDrawable drawable = new StateListDrawable();
        // Order matters, because StateListDrawable uses the first state that matches. The empty
        // set matches every state, so it has to come last, or the pressed grey would never show.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#DDDDDD")));
        drawable.addState(new int[]{}, new ColorDrawable(Color.WHITE));
        return drawable;
    }

    public interface OnSheetItemClickListener {
        /**
         * which is the item's position from 1; text is its label.
         */
        void onClick(int which, String text);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        /**
         * The color values are passed to Color.parseColor when the rows are built.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}

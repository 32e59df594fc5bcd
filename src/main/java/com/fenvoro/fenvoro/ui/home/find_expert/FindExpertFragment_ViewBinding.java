/*
 * Binds the fragment's annotated view fields and its confirm-button click handler to views found
 * in an inflated layout, and undoes that on unbind. The constructor looks up each view by id,
 * failing with a message naming the field when a view is missing, and forwards debounced confirm
 * taps to the fragment's click method. unbind nulls those fields and removes the listener.
 */
package com.fenvoro.fenvoro.ui.home.find_expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.utils.menu.DropdownButton;
import com.fenvoro.fenvoro.utils.menu.DropdownListView;
import com.fenvoro.fenvoro.utils.menu.DropdownSureListView;

public class FindExpertFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null marks the bindings as cleared, so a second unbind throws.
     */
    private FindExpertFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View sureBtnView;

    @UiThread
    public FindExpertFragment_ViewBinding(final FindExpertFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerView'", RecyclerView.class);
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
        target.locationBtn = Utils.findRequiredViewAsType(source, R.id.location_btn, "field 'locationBtn'", DropdownButton.class);
        target.orderbyBtn = Utils.findRequiredViewAsType(source, R.id.orderby_btn, "field 'orderbyBtn'", DropdownButton.class);
        target.loactionList = Utils.findRequiredViewAsType(source, R.id.loactionList,
                "field 'loactionList'", DropdownSureListView.class);
        target.orderbyList = Utils.findRequiredViewAsType(source, R.id.orderbyList,
                "field 'orderbyList'", DropdownListView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout,
                "field 'swipeLayout'", SwipeRefreshLayout.class);
        // One lookup serves both the sureBtn field and the click binding, so a missing view's
        // message names both.
        View view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'click'");
        target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'",
                LinearLayout.class);
        sureBtnView = view;
        // The debouncing listener suppresses a rapid repeat tap, so one tap runs click, and its
        // reload, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FindExpertFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mask = null;
        target.locationBtn = null;
        target.orderbyBtn = null;
        target.loactionList = null;
        target.orderbyList = null;
        target.swipeLayout = null;
        target.sureBtn = null;


        // Detaching the listener drops the anonymous class's reference to the fragment.
        sureBtnView.setOnClickListener(null);
        sureBtnView = null;

    }
}

/*
 * Links ShopCaseFragment's list and swipe layout to views in an inflated layout, and nulls them
 * again on unbind. Both ids must exist with the expected view types, and unbind may run once only.
 */
package com.fenvoro.fenvoro.ui.expert.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class ShopCaseFragment_ViewBinding implements Unbinder {
    private ShopCaseFragment target;

    @UiThread
    public ShopCaseFragment_ViewBinding(ShopCaseFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerView'", RecyclerView.class);
        // Throws if swipeLayout is missing or is not a SwipeRefreshLayout. The fragment calls
        // methods on it in initView without a null check.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCaseFragment target = this.target;
        // target is nulled just below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        // The null swipeLayout is what the fragment's reply handlers check before they stop the
        // spinner.
        target.swipeLayout = null;
    }
}

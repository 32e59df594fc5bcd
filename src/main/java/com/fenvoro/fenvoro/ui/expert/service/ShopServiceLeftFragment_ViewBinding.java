/*
 * Links ShopServiceLeftFragment's mRecyclerView field to the view with id myRecle in an inflated
 * layout, and clears it again on unbind. unbind may run once only.
 */
package com.fenvoro.fenvoro.ui.expert.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class ShopServiceLeftFragment_ViewBinding implements Unbinder {
    private ShopServiceLeftFragment target;

    @UiThread
    public ShopServiceLeftFragment_ViewBinding(ShopServiceLeftFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not a RecyclerView, and the
        // message names the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopServiceLeftFragment target = this.target;
        // target is nulled just below, so a second unbind ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

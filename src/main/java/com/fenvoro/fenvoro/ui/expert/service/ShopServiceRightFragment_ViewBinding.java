/*
 * Links ShopServiceRightFragment's list and its four score TextViews to views in an inflated
 * layout, and nulls them again on unbind. Each id must exist with the expected view type, or the
 * constructor throws. unbind may run once only.
 */
package com.fenvoro.fenvoro.ui.expert.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class ShopServiceRightFragment_ViewBinding implements Unbinder {
    private ShopServiceRightFragment target;

    @UiThread
    public ShopServiceRightFragment_ViewBinding(ShopServiceRightFragment target, View source) {
        // The fragment is kept so that unbind clears the fields of the same instance it filled.
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerView'", RecyclerView.class);
        // Each score view is looked up by its own id. A missing id or a view that is not a
        // TextView throws, and the message names the field.
        target.scoreTxt = Utils.findRequiredViewAsType(source, R.id.score_txt, "field 'scoreTxt'", TextView.class);
        target.scoreQTxt = Utils.findRequiredViewAsType(source, R.id.score_q_txt, "field 'scoreQTxt'", TextView.class);
        target.scoreSTxt = Utils.findRequiredViewAsType(source, R.id.score_s_txt, "field 'scoreSTxt'", TextView.class);
        target.scoreATxt = Utils.findRequiredViewAsType(source, R.id.score_a_txt, "field 'scoreATxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopServiceRightFragment target = this.target;
        // target is nulled just below, so a second unbind throws here rather than clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the fragment's view fields are null, so code that runs after unbinding has
        // to check them before use.
        target.mRecyclerView = null;
        target.scoreTxt = null;
        target.scoreQTxt = null;
        target.scoreSTxt = null;
        target.scoreATxt = null;
    }
}

/*
 * Connects a ShopCommentFragment to its layout: the constructor looks up the list, the
 * pull-to-refresh layout and four score text views in the given root view and stores them in the
 * fragment's fields, and unbind later sets those fields back to null. The constructor must run
 * before the fragment uses these fields, and unbind may run only once.
 */
package com.fenvoro.fenvoro.ui.expert.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class ShopCommentFragment_ViewBinding implements Unbinder {
  private ShopCommentFragment target;

  @UiThread
  public ShopCommentFragment_ViewBinding(ShopCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must contain all six ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.scoreTxt = Utils.findRequiredViewAsType(source, R.id.score_txt, "field 'scoreTxt'", TextView.class);
    target.scoreQTxt = Utils.findRequiredViewAsType(source, R.id.score_q_txt, "field 'scoreQTxt'", TextView.class);
    target.scoreSTxt = Utils.findRequiredViewAsType(source, R.id.score_s_txt, "field 'scoreSTxt'", TextView.class);
    target.scoreATxt = Utils.findRequiredViewAsType(source, R.id.score_a_txt, "field 'scoreATxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.scoreTxt = null;
    target.scoreQTxt = null;
    target.scoreSTxt = null;
    target.scoreATxt = null;
  }
}

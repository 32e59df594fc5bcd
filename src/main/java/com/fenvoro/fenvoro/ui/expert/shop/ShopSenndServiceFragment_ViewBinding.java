/*
 * Looks up the fragment's recycler view and swipe layout under a given root view, and nulls them
 * again on unbind. No click listeners are attached, so unbind only clears fields, and it throws if
 * called a second time.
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

public class ShopSenndServiceFragment_ViewBinding implements Unbinder {
  private ShopSenndServiceFragment target;

  /**
   * This is the only constructor, and it takes an explicit root, since a fragment has no window of
   * its own to search.
   */
  @UiThread
  public ShopSenndServiceFragment_ViewBinding(ShopSenndServiceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSenndServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
  }
}

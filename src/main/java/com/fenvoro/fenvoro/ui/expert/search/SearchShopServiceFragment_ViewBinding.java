/*
 * Connects SearchShopServiceFragment to its inflated layout: the constructor looks up the
 * RecyclerView and SwipeRefreshLayout by id, checks their types and assigns them to the fragment's
 * fields, and unbind clears those fields again.
 */
package com.fenvoro.fenvoro.ui.expert.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class SearchShopServiceFragment_ViewBinding implements Unbinder {
  private SearchShopServiceFragment target;

  @UiThread
  public SearchShopServiceFragment_ViewBinding(SearchShopServiceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopServiceFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
  }
}

/*
 * Binds FindCaseFragment's list and swipe layout fields to views under the given root and clears
 * them on unbind.
 */
package com.fenvoro.fenvoro.ui.home.find_case;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class FindCaseFragment_ViewBinding implements Unbinder {
  private FindCaseFragment target;

  @UiThread
  public FindCaseFragment_ViewBinding(FindCaseFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, so the layout must
    // contain both views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCaseFragment target = this.target;
    // Unbinding twice throws; after unbind the fragment's fields are null, and getList's callback
    // checks swipeLayout for that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
  }
}

/*
 * Connects ShopServiceCenterFragment to its inflated view: the constructor finds the myRecle view
 * in source and stores it in mRecyclerView, and unbind clears both that field and the stored
 * target. unbind works once; a second call throws because target is already null.
 */
package com.fenvoro.fenvoro.ui.expert.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class ShopServiceCenterFragment_ViewBinding implements Unbinder {
  private ShopServiceCenterFragment target;

  @UiThread
  public ShopServiceCenterFragment_ViewBinding(ShopServiceCenterFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopServiceCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

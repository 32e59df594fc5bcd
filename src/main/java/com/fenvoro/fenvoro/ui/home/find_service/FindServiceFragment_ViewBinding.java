/*
 * Butter Knife view binding for the fragment. The constructor finds each bound view in source by
 * id and assigns it to the matching fragment field, failing if a required view is missing or of
 * the wrong type. It also routes sure_btn clicks to click through a debouncing listener. unbind
 * nulls those fields and detaches the listener, and can succeed only once per binding.
 */
package com.fenvoro.fenvoro.ui.home.find_service;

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

public class FindServiceFragment_ViewBinding implements Unbinder {
  private FindServiceFragment target;

  private View sureBtnView;

  @UiThread
  public FindServiceFragment_ViewBinding(final FindServiceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the expected class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerView'", RecyclerView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.locationBtn = Utils.findRequiredViewAsType(source, R.id.location_btn, "field 'locationBtn'", DropdownButton.class);
    target.orderbyBtn = Utils.findRequiredViewAsType(source, R.id.orderby_btn, "field 'orderbyBtn'", DropdownButton.class);
    target.loactionList = Utils.findRequiredViewAsType(source, R.id.loactionList, "field 'loactionList'", DropdownSureListView.class);
    target.orderbyList = Utils.findRequiredViewAsType(source, R.id.orderbyList, "field 'orderbyList'", DropdownListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'click'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", LinearLayout.class);
    // Kept so that unbind can remove the click listener.
    sureBtnView = view;
    // Butter Knife's debouncing listener ignores clicks that follow too quickly after an accepted
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindServiceFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's fields are null, which is why its late network callbacks check
    // swipeLayout and mask before using them.
    target.mRecyclerView = null;
    target.mask = null;
    target.locationBtn = null;
    target.orderbyBtn = null;
    target.loactionList = null;
    target.orderbyList = null;
    target.swipeLayout = null;
    target.sureBtn = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}

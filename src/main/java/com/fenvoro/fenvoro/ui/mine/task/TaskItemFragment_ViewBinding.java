/*
 * Butter Knife binding: the constructor finds the swipe layout and the main RecyclerView by id in
 * the source view and assigns them to the fragment's fields, failing if either is missing or has
 * the wrong type.
 */
package com.fenvoro.fenvoro.ui.mine.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class TaskItemFragment_ViewBinding implements Unbinder {
  private TaskItemFragment target;

  @UiThread
  public TaskItemFragment_ViewBinding(TaskItemFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.myRecle = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'myRecle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskItemFragment target = this.target;
    // Clears the target first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.myRecle = null;
  }
}

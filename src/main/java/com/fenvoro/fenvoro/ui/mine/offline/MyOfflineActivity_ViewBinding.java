/*
 * Connects MyOfflineActivity to its layout: the constructor looks up four views by id in a source
 * view and stores them in the activity's fields, and unbind clears those fields again. The
 * one-argument constructor searches the activity's whole window, so the content view must already
 * be set.
 */
package com.fenvoro.fenvoro.ui.mine.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class MyOfflineActivity_ViewBinding implements Unbinder {
  private MyOfflineActivity target;

  @UiThread
  public MyOfflineActivity_ViewBinding(MyOfflineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOfflineActivity_ViewBinding(MyOfflineActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is absent or the view has
    // another class, rather than leaving a null field.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", Button.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOfflineActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.titleText = null;
    target.mRecyclerView = null;
    target.swipeLayout = null;
  }
}

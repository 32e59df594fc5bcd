/*
 * ButterKnife binding for ErrorNetActivity. The constructor finds the two button TextViews in the
 * given root, defaulting to the window's decor view, stores them in the activity's fields and
 * attaches debouncing click listeners that forward to onViewClicked. unbind clears the fields and
 * listeners and may run only once.
 */
package com.fenvoro.fenvoro.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class ErrorNetActivity_ViewBinding implements Unbinder {
  private ErrorNetActivity target;

  /**
   * Each bound view is kept so unbind can detach its listener after the activity's fields are
   * cleared.
   */
  private View view2131297139;

  private View view2131297147;

  @UiThread
  public ErrorNetActivity_ViewBinding(ErrorNetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorNetActivity_ViewBinding(final ErrorNetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'mTvLeftButton' and method 'onViewClicked'");
    target.mTvLeftButton = Utils.castView(view, R.id.tv_left_button, "field 'mTvLeftButton'", TextView.class);
    view2131297139 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'mTvRightButton' and method 'onViewClicked'");
    target.mTvRightButton = Utils.castView(view, R.id.tv_right_button, "field 'mTvRightButton'", TextView.class);
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorNetActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeftButton = null;
    target.mTvRightButton = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
  }
}

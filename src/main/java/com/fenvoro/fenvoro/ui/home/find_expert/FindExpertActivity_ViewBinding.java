/*
 * Binds FindExpertActivity's views and clicks. The constructor looks up each required view under a
 * root view, assigns the activity's fields and sends clicks on the back, search and order views to
 * `target.click` through debounced listeners. `unbind` undoes all of this once.
 */
package com.fenvoro.fenvoro.ui.home.find_expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;
import com.flyco.tablayout.CommonTabLayout;

public class FindExpertActivity_ViewBinding implements Unbinder {
  private FindExpertActivity target;

  /**
   * These fields keep the three clickable views so that `unbind` can detach their listeners.
   */
  private View view2131296723;

  private View view2131296435;

  private View view2131296431;

  @UiThread
  public FindExpertActivity_ViewBinding(FindExpertActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindExpertActivity_ViewBinding(final FindExpertActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type, with the quoted field name in the
    // message.
    target.tableLay = Utils.findRequiredViewAsType(source, R.id.table_lay, "field 'tableLay'", CommonTabLayout.class);
    target.topRecle = Utils.findRequiredViewAsType(source, R.id.topRecle, "field 'topRecle'", RecyclerView.class);
    // `left_button` is both a field and a click target, so it is fetched once, cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_search, "method 'click'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_order, "method 'click'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindExpertActivity target = this.target;
    // A second call throws, because the first call clears `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLay = null;
    target.topRecle = null;
    target.leftButton = null;
    target.titleText = null;

    // Removing the listeners stops the views from holding the activity through `target`.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}

/*
 * Binds FindServiceActivity's annotated fields to views found under a root view and routes taps on
 * left_button, click_search and click_order to the activity's click method. The one-argument
 * constructor uses the window's decor view as the root. unbind works once: it nulls the bound
 * fields and detaches all three listeners.
 */
package com.fenvoro.fenvoro.ui.home.find_service;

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

public class FindServiceActivity_ViewBinding implements Unbinder {
  private FindServiceActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296723;

  private View view2131296435;

  private View view2131296431;

  @UiThread
  public FindServiceActivity_ViewBinding(FindServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindServiceActivity_ViewBinding(final FindServiceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.tableLay = Utils.findRequiredViewAsType(source, R.id.table_lay, "field 'tableLay'", CommonTabLayout.class);
    target.topRecle = Utils.findRequiredViewAsType(source, R.id.topRecle, "field 'topRecle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    view2131296723 = view;
    // Debouncing listener that suppresses rapid repeat clicks before delegating to click.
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
    FindServiceActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLay = null;
    target.topRecle = null;
    target.leftButton = null;
    target.titleText = null;

    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}

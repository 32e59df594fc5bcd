/*
 * Connects FindCaseActivity's annotated fields to views found by id and routes clicks on the left
 * button to its click method; unbind reverses all of it.
 */
package com.fenvoro.fenvoro.ui.home.find_case;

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

public class FindCaseActivity_ViewBinding implements Unbinder {
  private FindCaseActivity target;

  private View view2131296723;

  @UiThread
  public FindCaseActivity_ViewBinding(FindCaseActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so this
    // must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindCaseActivity_ViewBinding(final FindCaseActivity target, View source) {
    this.target = target;

    View view;
    target.tableLay = Utils.findRequiredViewAsType(source, R.id.table_lay, "field 'tableLay'", CommonTabLayout.class);
    target.topRecle = Utils.findRequiredViewAsType(source, R.id.topRecle, "field 'topRecle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    // The button is kept so that unbind can remove its click listener later.
    view2131296723 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCaseActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLay = null;
    target.topRecle = null;
    target.leftButton = null;
    target.titleText = null;

    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}

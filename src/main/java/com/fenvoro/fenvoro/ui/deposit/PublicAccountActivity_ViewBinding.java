/*
 * Wires PublicAccountActivity's views and click handlers to the layout. The constructor looks up
 * four required views and assigns them to the activity's fields. It sets debouncing click
 * listeners on the submit and back views that forward to the activity's click method. unbind
 * reverses that by clearing the fields and listeners.
 */
package com.fenvoro.fenvoro.ui.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class PublicAccountActivity_ViewBinding implements Unbinder {
  private PublicAccountActivity target;

  private View view2131296723;

  private View view2131297020;

  @UiThread
  public PublicAccountActivity_ViewBinding(PublicAccountActivity target) {
    // Without an explicit source, the activity's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicAccountActivity_ViewBinding(final PublicAccountActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sumit_btn, "field 'sumitBtn' and method 'click'");
    target.sumitBtn = Utils.castView(view, R.id.sumit_btn, "field 'sumitBtn'", LinearLayout.class);
    // The clickable view is kept here so unbind can detach its listener later.
    view2131297020 = view;
    // DebouncingOnClickListener forwards the click to click, so the activity's switch on the view
    // id decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicAccountActivity target = this.target;
    // A second unbind fails fast, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sumitBtn = null;
    target.leftButton = null;
    target.titleText = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}

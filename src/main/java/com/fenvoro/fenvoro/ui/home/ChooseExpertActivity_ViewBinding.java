/*
 * Butter Knife binding for ChooseExpertActivity. The constructor finds the tab layout, the back
 * button and the title as required views and routes the back button's clicks to target.click;
 * unbind reverses all of it.
 */
package com.fenvoro.fenvoro.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;
import com.flyco.tablayout.CommonTabLayout;

public class ChooseExpertActivity_ViewBinding implements Unbinder {
  private ChooseExpertActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewLeftButton;

  @UiThread
  public ChooseExpertActivity_ViewBinding(ChooseExpertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseExpertActivity_ViewBinding(final ChooseExpertActivity target, View source) {
    this.target = target;

    View view;
    target.tableLay = Utils.findRequiredViewAsType(source, R.id.table_lay, "field 'tableLay'", CommonTabLayout.class);
    // One lookup serves both the leftButton field and the click method.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    viewLeftButton = view;
    // The debouncing listener ignores further clicks until the main thread has moved past a
    // handled one, so a quick double tap calls click once.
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
    ChooseExpertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLay = null;
    target.leftButton = null;
    target.titleText = null;

    // Detaching the listener drops the anonymous class that holds the activity.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}

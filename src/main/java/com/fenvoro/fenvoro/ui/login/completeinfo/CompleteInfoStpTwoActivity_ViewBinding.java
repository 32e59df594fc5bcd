/*
 * Butter Knife binding for CompleteInfoStpTwoActivity. The constructor looks up each view by id
 * under a root view and stores it in the activity's package-private fields. It also routes taps on
 * the back button to the activity's click method. unbind reverses all of this exactly once: it
 * nulls the fields and detaches the listener.
 */
package com.fenvoro.fenvoro.ui.login.completeinfo;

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

public class CompleteInfoStpTwoActivity_ViewBinding implements Unbinder {
  private CompleteInfoStpTwoActivity target;

  /**
   * The back-button view is kept here so that unbind can remove its click listener.
   */
  private View view2131296723;

  @UiThread
  public CompleteInfoStpTwoActivity_ViewBinding(CompleteInfoStpTwoActivity target) {
    // When no root is given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoStpTwoActivity_ViewBinding(final CompleteInfoStpTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if a view with that id is missing or has another type. The
    // quoted text names the field in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    view2131296723 = view;
    // The debouncing listener drops rapid repeat taps before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.topRecle = Utils.findRequiredViewAsType(source, R.id.myRecle1, "field 'topRecle'", RecyclerView.class);
    target.bottomRecle = Utils.findRequiredViewAsType(source, R.id.myRecle2, "field 'bottomRecle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoStpTwoActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.sureBtn = null;
    target.leftButton = null;
    target.topRecle = null;
    target.bottomRecle = null;

    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}

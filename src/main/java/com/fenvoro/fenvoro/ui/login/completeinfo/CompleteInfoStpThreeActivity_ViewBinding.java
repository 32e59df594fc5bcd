/*
 * Binds the step-three activity's title, back button and grid by id and routes back-button clicks
 * to its click method. unbind nulls them and removes that listener, and throws if it is called
 * twice.
 */
package com.fenvoro.fenvoro.ui.login.completeinfo;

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

public class CompleteInfoStpThreeActivity_ViewBinding implements Unbinder {
  private CompleteInfoStpThreeActivity target;

  private View leftButtonView;

  @UiThread
  public CompleteInfoStpThreeActivity_ViewBinding(CompleteInfoStpThreeActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoStpThreeActivity_ViewBinding(final CompleteInfoStpThreeActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    // Kept so unbind can remove the listener once the activity reference is gone.
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The confirm button is not bound here because it lives in the footer that the activity
    // inflates itself.
    target.topRecle = Utils.findRequiredViewAsType(source, R.id.myRecle1, "field 'topRecle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoStpThreeActivity target = this.target;
    // Clearing target first makes any repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.leftButton = null;
    target.topRecle = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}

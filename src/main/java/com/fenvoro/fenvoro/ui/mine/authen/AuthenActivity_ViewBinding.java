/*
 * Wires AuthenActivity's annotated fields and its click handler to views found under a source
 * view, which is the window's decor view by default. Each lookup throws if the id is missing or
 * the view has the wrong type, and left-button clicks reach target.click through a debouncing
 * listener. unbind clears the fields and the listener once; a second call throws
 * IllegalStateException.
 */
package com.fenvoro.fenvoro.ui.mine.authen;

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

public class AuthenActivity_ViewBinding implements Unbinder {
  private AuthenActivity target;

  private View leftButtonView;

  @UiThread
  public AuthenActivity_ViewBinding(AuthenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenActivity_ViewBinding(final AuthenActivity target, View source) {
    this.target = target;

    View view;
    target.tableLay = Utils.findRequiredViewAsType(source, R.id.table_lay, "field 'tableLay'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    // Kept so unbind can detach the click listener after the activity's own field is cleared.
    leftButtonView = view;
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
    AuthenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes any repeated unbind hit the check above.
    this.target = null;

    target.tableLay = null;
    target.leftButton = null;
    target.titleText = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}

/*
 * Fills the activity's four view fields by looking up their ids under a root view, and clears them
 * again on unbind. The stored target doubles as the bound flag: non-null while bound, null once
 * cleared.
 */
package com.fenvoro.fenvoro.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class TrusteeshipofFundsActivity_ViewBinding implements Unbinder {
  private TrusteeshipofFundsActivity target;

  @UiThread
  public TrusteeshipofFundsActivity_ViewBinding(TrusteeshipofFundsActivity target) {
    // The single-argument form uses the window's decor view as root, so it must run after the
    // content view is set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrusteeshipofFundsActivity_ViewBinding(TrusteeshipofFundsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that message.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", Button.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.clickPhone = Utils.findRequiredViewAsType(source, R.id.click_phone, "field 'clickPhone'", ImageView.class);
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrusteeshipofFundsActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the activity from holding its views after unbinding.
    target.leftButton = null;
    target.titleText = null;
    target.clickPhone = null;
    target.mIvBackground = null;
  }
}

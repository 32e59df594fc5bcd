/*
 * Connects ChangePwdActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It gives the four clickable views a debounced listener that
 * forwards to click. Those four views are also kept in this object's own fields so that unbind can
 * detach their listeners; unbind also nulls every activity field and may run only once.
 */
package com.fenvoro.fenvoro.ui.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ChangePwdActivity target;

  private View view2131296948;

  private View view2131296760;

  private View view2131296378;

  private View view2131296723;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // With no explicit source view, the activity window's decor view is searched, which puts the
    // whole content tree in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes ButterKnife throw, quoting the field
    // description, rather than leave the field null.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.smsEdit = Utils.findRequiredViewAsType(source, R.id.sms_edit, "field 'smsEdit'", EditText.class);
    // The view is first found without a type because it serves both the field cast and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'click'");
    target.sendSms = Utils.castView(view, R.id.send_sms, "field 'sendSms'", TextView.class);
    view2131296948 = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread has run its re-enable
    // post, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_txt, "field 'callTxt' and method 'click'");
    target.callTxt = Utils.castView(view, R.id.call_txt, "field 'callTxt'", TextView.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'click'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", LinearLayout.class);
    view2131296760 = view;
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
    // Title text has no click handler, so it is only assigned here and nulled in unbind, with no
    // view field kept for it.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Clearing target first makes any second unbind fail here instead of working on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.smsEdit = null;
    target.sendSms = null;
    target.callTxt = null;
    target.loginBtn = null;
    target.leftButton = null;
    target.titleText = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which could
    // otherwise outlive unbind through the views.
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}

/*
 * Butter Knife binding for EditInfoActivity, built against the decor view or a given source. Eight
 * views become activity fields, and seven views get a debounced listener that calls target.click.
 * Four views are both, the protocol and exit rows are click-only, and each clicked view is also
 * kept here so unbind can detach it.
 */
package com.fenvoro.fenvoro.ui.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds EditInfoActivity's views and its click handler. The click fields are named by the ids'
 * numbers, which values/public.xml pins to these R.id names.
 */
public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  /**
   * Holds left_button; the fields below hold, in order, show_img, change_name, change_pwd,
   * rl_private_protocol, rl_user_protocol and exit_btn.
   */
  private View view2131296723;

  private View view2131296958;

  private View view2131296408;

  private View view2131296409;

  private View view2131296891;

  private View view2131296893;

  private View view2131296516;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // The same lookup feeds both the leftButton field and the listener, so the message names both.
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
    view = Utils.findRequiredView(source, R.id.show_img, "field 'showImg' and method 'click'");
    // castView throws if show_img is not a CircleImageView.
    target.showImg = Utils.castView(view, R.id.show_img, "field 'showImg'", CircleImageView.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_name, "field 'changeName' and method 'click'");
    target.changeName = Utils.castView(view, R.id.change_name, "field 'changeName'", TextView.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_pwd, "field 'changePwd' and method 'click'");
    // change_pwd is a whole RelativeLayout row, so a tap anywhere on it reaches click.
    target.changePwd = Utils.castView(view, R.id.change_pwd, "field 'changePwd'", RelativeLayout.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // phoneTxt and vesionName are display fields only and get no listener.
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
    target.vesionName = Utils.findRequiredViewAsType(source, R.id.vesion_name, "field 'vesionName'", TextView.class);
    // The two protocol rows and exit_btn are bound for clicks only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_private_protocol, "method 'click'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "method 'click'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_btn, "method 'click'");
    view2131296516 = view;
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
    EditInfoActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are set to null before the seven listeners are removed.
    target.leftButton = null;
    target.titleText = null;
    target.showImg = null;
    target.changeName = null;
    target.companyName = null;
    target.changePwd = null;
    target.phoneTxt = null;
    target.vesionName = null;

    // Each kept view loses its listener, so the anonymous class holding the activity is released.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
  }
}

/*
 * Connects DepositRefundInfoActivity's annotated fields to views found by id under a given root
 * view. It also attaches debounced click listeners to the submit and back buttons, and both
 * forward to the activity's click method. unbind reverses this: it nulls every field, removes both
 * listeners and rejects a second call. The binding holds the activity until unbind, so the two are
 * paired over the activity's lifetime.
 */
package com.fenvoro.fenvoro.ui.deposit;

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

public class DepositRefundInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind to mark the bindings as cleared.
   */
  private DepositRefundInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from it.
   */
  private View submitBtnView;
  private View leftButtonView;

  @UiThread
  public DepositRefundInfoActivity_ViewBinding(DepositRefundInfoActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositRefundInfoActivity_ViewBinding(final DepositRefundInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.ATime = Utils.findRequiredViewAsType(source, R.id.A_time, "field 'ATime'", TextView.class);
    target.AReasion = Utils.findRequiredViewAsType(source, R.id.A_reasion, "field 'AReasion'", TextView.class);
    target.AReasionDes = Utils.findRequiredViewAsType(source, R.id.A_reasion_des, "field 'AReasionDes'", TextView.class);
    target.BTime = Utils.findRequiredViewAsType(source, R.id.B_time, "field 'BTime'", TextView.class);
    target.BReasionDes = Utils.findRequiredViewAsType(source, R.id.B_reasion_des, "field 'BReasionDes'", TextView.class);
    // The submit button is both a bound field and a click source, so it is found once as a plain
    // View, then cast and given a listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'click'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", LinearLayout.class);
    submitBtnView = view;
    // Debouncing drops taps that come too close together, so one tap on submit opens a single code
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.BReasion = Utils.findRequiredViewAsType(source, R.id.B_reasion, "field 'BReasion'", TextView.class);
    target.applyMonery = Utils.findRequiredViewAsType(source, R.id.apply_monery, "field 'applyMonery'", EditText.class);
    target.submitTxt = Utils.findRequiredViewAsType(source, R.id.submit_txt, "field 'submitTxt'", TextView.class);
    target.applyPrice = Utils.findRequiredViewAsType(source, R.id.apply_price, "field 'applyPrice'", TextView.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.top_lay, "field 'topLay'", LinearLayout.class);
    target.bottomLay = Utils.findRequiredViewAsType(source, R.id.bottom_lay, "field 'bottomLay'", LinearLayout.class);
    target.changeEdit = Utils.findRequiredViewAsType(source, R.id.change_edit, "field 'changeEdit'", TextView.class);
    target.desTxt = Utils.findRequiredViewAsType(source, R.id.des_txt, "field 'desTxt'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.payMonery = Utils.findRequiredViewAsType(source, R.id.pay_monery, "field 'payMonery'", TextView.class);
    target.hitTxt = Utils.findRequiredViewAsType(source, R.id.hit_txt, "field 'hitTxt'", TextView.class);
    target.finishDes = Utils.findRequiredViewAsType(source, R.id.finish_des, "field 'finishDes'", TextView.class);
    // The back button follows the same pattern and goes to the same click method, which tells the
    // two apart by id.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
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
    DepositRefundInfoActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ATime = null;
    target.AReasion = null;
    target.AReasionDes = null;
    target.BTime = null;
    target.BReasionDes = null;
    target.submitBtn = null;
    target.BReasion = null;
    target.applyMonery = null;
    target.submitTxt = null;
    target.applyPrice = null;
    target.topLay = null;
    target.bottomLay = null;
    target.changeEdit = null;
    target.desTxt = null;
    target.payPrice = null;
    target.payMonery = null;
    target.hitTxt = null;
    target.finishDes = null;
    target.leftButton = null;
    target.titleText = null;

    // Removing the listeners ensures these views no longer call into the activity after unbind.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}

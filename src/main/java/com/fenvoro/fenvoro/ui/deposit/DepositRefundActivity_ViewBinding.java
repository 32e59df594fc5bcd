/*
 * Wires DepositRefundActivity's fields and click handler to views found under the decor view or a
 * given root, and releases them in unbind. Each required view is looked up by id and cast to its
 * field's type, failing with an error that names the field if it is absent or of another type.
 * Four views get debouncing listeners that all call target.click, which dispatches on the view id:
 * the reason field, the send-code link, the back button and the apply button. Their references are
 * kept so that unbind can detach them.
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

public class DepositRefundActivity_ViewBinding implements Unbinder {
  private DepositRefundActivity target;

  /**
   * Held only for unbind, since the target's fields are nulled there and the apply button has no
   * field at all.
   */
  private View selectTxtClickView;
  private View sendCodeTxtClickView;
  private View leftButtonClickView;
  private View applyBtnClickView;

  @UiThread
  public DepositRefundActivity_ViewBinding(DepositRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositRefundActivity_ViewBinding(final DepositRefundActivity target, View source) {
    this.target = target;

    View view;
    // The reason field is an EditText that is also a click source; its clicks go to target.click,
    // which starts the reason dialog.
    view = Utils.findRequiredView(source, R.id.select_txt, "field 'selectTxt' and method 'click'");
    target.selectTxt = Utils.castView(view, R.id.select_txt, "field 'selectTxt'", EditText.class);
    selectTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inputPrice = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'inputPrice'", EditText.class);
    target.inputPriceDes = Utils.findRequiredViewAsType(source, R.id.input_price_des, "field 'inputPriceDes'", TextView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
    target.sendCodeDes = Utils.findRequiredViewAsType(source, R.id.send_code_des, "field 'sendCodeDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_code_txt, "field 'sendCodeTxt' and method 'click'");
    target.sendCodeTxt = Utils.castView(view, R.id.send_code_txt, "field 'sendCodeTxt'", TextView.class);
    sendCodeTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.send_code_btn, "field 'sendCodeBtn'", LinearLayout.class);
    target.inputEditCode = Utils.findRequiredViewAsType(source, R.id.input_edit_code, "field 'inputEditCode'", EditText.class);
    target.inputEditCodeDes = Utils.findRequiredViewAsType(source, R.id.input_edit_code_des, "field 'inputEditCodeDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    leftButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Only a listener is attached here: the activity declares no field for the apply button, so
    // nothing is cast and the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.apply_btn, "method 'click'");
    applyBtnClickView = view;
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
    DepositRefundActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call; afterwards the
    // activity's view fields are null, which TimeCount checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTxt = null;
    target.inputPrice = null;
    target.inputPriceDes = null;
    target.inputEdit = null;
    target.sendCodeDes = null;
    target.sendCodeTxt = null;
    target.sendCodeBtn = null;
    target.inputEditCode = null;
    target.inputEditCodeDes = null;
    target.leftButton = null;
    target.titleText = null;

    // Listeners are removed so these views stop forwarding clicks to the activity.
    selectTxtClickView.setOnClickListener(null);
    selectTxtClickView = null;
    sendCodeTxtClickView.setOnClickListener(null);
    sendCodeTxtClickView = null;
    leftButtonClickView.setOnClickListener(null);
    leftButtonClickView = null;
    applyBtnClickView.setOnClickListener(null);
    applyBtnClickView = null;
  }
}

/*
 * Connects DepositCommentActivity's annotated fields and its click handler to views in the
 * inflated layout, and undoes that link in unbind. The one-argument constructor uses the
 * activity's window decor view as the search root. The two-argument one looks up each required
 * view by id, casts it to the field's type and stores it on the target. The back button and the
 * submit container get debouncing click listeners that forward to target.click, and those views
 * are kept so that unbind can detach the listeners.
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
import com.hedgehog.ratingbar.RatingBar;

public class DepositCommentActivity_ViewBinding implements Unbinder {
  private DepositCommentActivity target;

  /**
   * Kept only for unbind: the target's fields are nulled there first, so these references are the
   * remaining handle to the clicked views.
   */
  private View leftButtonClickView;
  private View submitBtnClickView;

  @UiThread
  public DepositCommentActivity_ViewBinding(DepositCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositCommentActivity_ViewBinding(final DepositCommentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is absent or the view has
    // another type, so the layout and the field types must match.
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
    target.ratingbar1 = Utils.findRequiredViewAsType(source, R.id.ratingbar1, "field 'ratingbar1'", RatingBar.class);
    target.ratingbar1Txt = Utils.findRequiredViewAsType(source, R.id.ratingbar1_txt, "field 'ratingbar1Txt'", TextView.class);
    target.ratingbar2 = Utils.findRequiredViewAsType(source, R.id.ratingbar2, "field 'ratingbar2'", RatingBar.class);
    target.ratingbar2Txt = Utils.findRequiredViewAsType(source, R.id.ratingbar2_txt, "field 'ratingbar2Txt'", TextView.class);
    target.ratingbar3 = Utils.findRequiredViewAsType(source, R.id.ratingbar3, "field 'ratingbar3'", RatingBar.class);
    target.ratingbar3Txt = Utils.findRequiredViewAsType(source, R.id.ratingbar3_txt, "field 'ratingbar3Txt'", TextView.class);
    // This view is both a field and a click source, so it is found once, then cast and given a
    // listener.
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
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'click'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", LinearLayout.class);
    submitBtnClickView = view;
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
    DepositCommentActivity target = this.target;
    // A second unbind is refused with an exception, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEdit = null;
    target.ratingbar1 = null;
    target.ratingbar1Txt = null;
    target.ratingbar2 = null;
    target.ratingbar2Txt = null;
    target.ratingbar3 = null;
    target.ratingbar3Txt = null;
    target.leftButton = null;
    target.titleText = null;
    target.submitBtn = null;

    leftButtonClickView.setOnClickListener(null);
    leftButtonClickView = null;
    submitBtnClickView.setOnClickListener(null);
    submitBtnClickView = null;
  }
}

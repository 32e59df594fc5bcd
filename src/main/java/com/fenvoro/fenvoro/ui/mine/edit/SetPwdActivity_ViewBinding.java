/*
 * Connects SetPwdActivity to its layout: each view is looked up by id in a root view and stored
 * into the activity's fields, and clicks on left_button and sure_btn go to its click method.
 * unbind undoes this by nulling the fields and removing both listeners; a second unbind throws.
 */
package com.fenvoro.fenvoro.ui.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

/**
 * Binds SetPwdActivity's fields and its click handler.
 */
public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  /**
   * This keeps the left_button view so that unbind can remove its listener after the activity
   * field is cleared.
   */
  private View view2131296723;

  /**
   * sure_btn has no activity field, so this reference is the only way unbind can reach it.
   */
  private View viewSureBtn;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // The search covers the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The view must exist and have the given type, or this throws; the quoted text names the field
    // in that error.
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    target.repwdEdit = Utils.findRequiredViewAsType(source, R.id.repwd_edit, "field 'repwdEdit'", EditText.class);
    // left_button is both a field and a click source, so it is found once and then cast.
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
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'click'");
    viewSureBtn = view;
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
    SetPwdActivity target = this.target;
    // target is nulled just below, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEdit = null;
    target.repwdEdit = null;
    target.leftButton = null;
    target.titleText = null;

    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
  }
}

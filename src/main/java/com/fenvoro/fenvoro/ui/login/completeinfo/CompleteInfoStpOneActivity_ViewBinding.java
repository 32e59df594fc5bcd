/*
 * Connects the step-one activity's fields to views found by id under a given root and routes
 * clicks on the location field and the confirm button to its click method. unbind reverses this by
 * nulling the fields and removing both listeners; a second call throws.
 */
package com.fenvoro.fenvoro.ui.login.completeinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class CompleteInfoStpOneActivity_ViewBinding implements Unbinder {
  private CompleteInfoStpOneActivity target;

  private View selectLocationView;
  private View sureBtnView;

  @UiThread
  public CompleteInfoStpOneActivity_ViewBinding(CompleteInfoStpOneActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoStpOneActivity_ViewBinding(final CompleteInfoStpOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputCompany = Utils.findRequiredViewAsType(source, R.id.input_company, "field 'inputCompany'", EditText.class);
    // The view is also kept in a field so unbind can remove its listener after the activity
    // reference is cleared.
    view = Utils.findRequiredView(source, R.id.select_location, "field 'selectLocation' and method 'click'");
    target.selectLocation = Utils.castView(view, R.id.select_location, "field 'selectLocation'", EditText.class);
    selectLocationView = view;
    // The debouncing listener ignores a repeated tap that follows too closely, so a quick double
    // tap does not reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'click'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", LinearLayout.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoStpOneActivity target = this.target;
    // Clearing target first makes any repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.inputName = null;
    target.inputCompany = null;
    target.selectLocation = null;
    target.sureBtn = null;
    target.baseView = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    selectLocationView.setOnClickListener(null);
    selectLocationView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}

/*
 * Binds the fund detail activity's views and tap handling to its layout. The constructor finds
 * each required view by id, stores the ones the activity keeps as fields, and gives six of them a
 * listener that sends taps to the activity's click method. unbind reverses this by nulling the
 * fields and removing those listeners, and may run only once. The first constructor searches the
 * window's decor view, so it must run after the activity's content view is set.
 */
package com.fenvoro.fenvoro.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class FundtInfoActivity_ViewBinding implements Unbinder {
  private FundtInfoActivity target;

  /**
   * Kept only so unbind can detach the listener; the other view fields below serve the same
   * purpose.
   */
  private View leftBtnView;

  private View rightBtnView;

  private View companyNameView;

  private View leftButtonView;

  private View callCustomerView;

  private View callUserView;

  @UiThread
  public FundtInfoActivity_ViewBinding(FundtInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundtInfoActivity_ViewBinding(final FundtInfoActivity target, View source) {
    this.target = target;

    View view;
    target.myRecle = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'myRecle'", RecyclerView.class);
    // The description string is used in the error raised when the id is missing, naming both the
    // field and the click method tied to it.
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'click'");
    target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", TextView.class);
    leftBtnView = view;
    // The debouncing listener ignores further taps that arrive right after one is handled, so a
    // quick double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same click method, which has to tell them apart by the view
        // it receives.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'click'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.bottomLay = Utils.findRequiredViewAsType(source, R.id.bottom_lay, "field 'bottomLay'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.company_name, "field 'companyName' and method 'click'");
    target.companyName = Utils.castView(view, R.id.company_name, "field 'companyName'", TextView.class);
    companyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.waittingLay = Utils.findRequiredViewAsType(source, R.id.waitting_lay, "field 'waittingLay'", LinearLayout.class);
    // Bound for taps only: the activity holds no field for this view, so the local reference is
    // the only one kept.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'click'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_customer, "method 'click'");
    callCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_user, "method 'click'");
    callUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundtInfoActivity target = this.target;
    // Calling unbind again throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecle = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.bottomLay = null;
    target.swipeLayout = null;
    target.companyName = null;
    target.waittingLay = null;

    // Listeners are removed so the views no longer reach the activity after unbinding.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    companyNameView.setOnClickListener(null);
    companyNameView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    callCustomerView.setOnClickListener(null);
    callCustomerView = null;
    callUserView.setOnClickListener(null);
    callUserView = null;
  }
}

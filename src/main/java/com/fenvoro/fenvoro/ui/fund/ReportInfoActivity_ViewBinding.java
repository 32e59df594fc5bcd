/*
 * Binds the report detail activity's views and tap handling to its layout, in the same way as the
 * fund detail binding but with a different set of views. The constructor looks up each required
 * id, stores eleven of the views on the activity, and routes taps on five of them to the
 * activity's click method through debouncing listeners. unbind nulls those fields and removes the
 * listeners, and may be called only once.
 */
package com.fenvoro.fenvoro.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class ReportInfoActivity_ViewBinding implements Unbinder {
  private ReportInfoActivity target;

  /**
   * Held only so unbind can detach its listener; the four view fields after it serve the same
   * purpose.
   */
  private View leftBtnView;

  private View rightBtnView;

  private View centerBtnView;

  private View callCustomerView;

  private View leftButtonView;

  @UiThread
  public ReportInfoActivity_ViewBinding(ReportInfoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportInfoActivity_ViewBinding(final ReportInfoActivity target, View source) {
    this.target = target;

    View view;
    target.myRecle = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'myRecle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'click'");
    // The left, right and center buttons are cast as LinearLayout here; if the layout gives these
    // ids another view type, the cast fails with an error naming the field.
    target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", LinearLayout.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'click'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", LinearLayout.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_btn, "field 'centerBtn' and method 'click'");
    target.centerBtn = Utils.castView(view, R.id.center_btn, "field 'centerBtn'", LinearLayout.class);
    centerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // call_customer is both kept on the activity as a text view and sent to click, unlike in the
    // fund detail binding, where it is click-only.
    view = Utils.findRequiredView(source, R.id.call_customer, "field 'callCustomer' and method 'click'");
    target.callCustomer = Utils.castView(view, R.id.call_customer, "field 'callCustomer'", TextView.class);
    callCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These text, layout and image views are stored without any tap handling.
    target.leftTxt = Utils.findRequiredViewAsType(source, R.id.left_txt, "field 'leftTxt'", TextView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.right_txt, "field 'rightTxt'", TextView.class);
    target.bottomLay = Utils.findRequiredViewAsType(source, R.id.bottom_lay, "field 'bottomLay'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.showNewsRight = Utils.findRequiredViewAsType(source, R.id.show_news_right, "field 'showNewsRight'", ImageView.class);
    target.showNewsCenter = Utils.findRequiredViewAsType(source, R.id.show_news_center, "field 'showNewsCenter'", ImageView.class);
    // Click-only: the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'click'");
    leftButtonView = view;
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
    ReportInfoActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecle = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.centerBtn = null;
    target.callCustomer = null;
    target.leftTxt = null;
    target.rightTxt = null;
    target.bottomLay = null;
    target.swipeLayout = null;
    target.showNewsRight = null;
    target.showNewsCenter = null;

    // Removing the listeners ends each view's reference to the activity.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    centerBtnView.setOnClickListener(null);
    centerBtnView = null;
    callCustomerView.setOnClickListener(null);
    callCustomerView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}

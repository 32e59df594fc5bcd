/*
 * Connects ShowWebActivity to its layout: the constructor finds each required view in the source
 * tree, stores it on the activity, and gives the three buttons debouncing listeners that all call
 * the activity's click method. unbind reverses this once by nulling the activity's view fields and
 * removing the listeners.
 */
package com.fenvoro.fenvoro.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class ShowWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ShowWebActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View leftButtonView;
  private View tvLeftButtonView;
  private View tvRightButtonView;

  @UiThread
  public ShowWebActivity_ViewBinding(ShowWebActivity target) {
    // Without an explicit source, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowWebActivity_ViewBinding(final ShowWebActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_Container, "field 'frameContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    leftButtonView = view;
    // Butterknife's debouncing listener drops a click that follows another too closely, then
    // forwards to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
    // These two buttons have no activity field; they are bound only so their clicks reach click.
    view = Utils.findRequiredView(source, R.id.tv_left_button, "method 'click'");
    tvLeftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_button, "method 'click'");
    tvRightButtonView = view;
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
    ShowWebActivity target = this.target;
    // Unbinding twice fails fast instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameContainer = null;
    target.leftButton = null;
    target.titleText = null;
    target.llBottomView = null;

    // Removing the listeners stops them from calling back into the released activity.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    tvLeftButtonView.setOnClickListener(null);
    tvLeftButtonView = null;
    tvRightButtonView.setOnClickListener(null);
    tvRightButtonView = null;
  }
}

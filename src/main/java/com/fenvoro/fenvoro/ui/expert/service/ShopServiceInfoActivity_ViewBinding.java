/*
 * Connects ShopServiceInfoActivity to its views. Each bound field is found by id in the source
 * view, and six clickable views get listeners that pass the click to target.click. The
 * one-argument constructor uses the window's decor view as the source. The clickable views are
 * kept in fields so that unbind can remove their listeners. unbind also nulls every bound field
 * and the target, and it throws if it is called a second time.
 */
package com.fenvoro.fenvoro.ui.expert.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;
import com.flyco.tablayout.CommonTabLayout;

public class ShopServiceInfoActivity_ViewBinding implements Unbinder {
  private ShopServiceInfoActivity target;

  /**
   * Keep the views that have listeners, including back_lay and online_lay, which have no field in
   * the activity, so unbind can detach them.
   */
  private View jumpLayView;
  private View collectLayView;
  private View callphoneLayView;
  private View employLayView;
  private View backLayView;
  private View onlineLayView;

  @UiThread
  public ShopServiceInfoActivity_ViewBinding(ShopServiceInfoActivity target) {
    // The decor view holds the whole window, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopServiceInfoActivity_ViewBinding(final ShopServiceInfoActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers fail when the id is missing or the view has the wrong
    // type; the quoted text names the field in that error.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'locationTxt'", TextView.class);
    target.viewcountTxt = Utils.findRequiredViewAsType(source, R.id.viewcount_txt, "field 'viewcountTxt'", TextView.class);
    target.sucessTxt = Utils.findRequiredViewAsType(source, R.id.sucess_txt, "field 'sucessTxt'", TextView.class);
    target.tableLay = Utils.findRequiredViewAsType(source, R.id.table_lay, "field 'tableLay'", CommonTabLayout.class);
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.jump_lay, "field 'jumpLay' and method 'click'");
    target.jumpLay = Utils.castView(view, R.id.jump_lay, "field 'jumpLay'", LinearLayout.class);
    jumpLayView = view;
    // ButterKnife's debouncing listener drops a repeat click that comes before the main thread has
    // re-enabled clicks after the previous one, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.collectImg = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collect_lay, "field 'collectLay' and method 'click'");
    target.collectLay = Utils.castView(view, R.id.collect_lay, "field 'collectLay'", LinearLayout.class);
    collectLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callphone_lay, "field 'callphoneLay' and method 'click'");
    target.callphoneLay = Utils.castView(view, R.id.callphone_lay, "field 'callphoneLay'", LinearLayout.class);
    callphoneLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.employ_lay, "field 'employLay' and method 'click'");
    target.employLay = Utils.castView(view, R.id.employ_lay, "field 'employLay'", TextView.class);
    employLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // back_lay and online_lay are bound only to the method, so only the listener is set and no
    // activity field is assigned.
    view = Utils.findRequiredView(source, R.id.back_lay, "method 'click'");
    backLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_lay, "method 'click'");
    onlineLayView = view;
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
    ShopServiceInfoActivity target = this.target;
    // A null target means unbind has already run, so a second call fails at once instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, the activity's null check on swipeLayout in the getList callbacks
    // skips the spinner when a reply arrives late.
    target.titleTxt = null;
    target.priceTxt = null;
    target.locationTxt = null;
    target.viewcountTxt = null;
    target.sucessTxt = null;
    target.tableLay = null;
    target.flChange = null;
    target.jumpLay = null;
    target.collectImg = null;
    target.collectLay = null;
    target.callphoneLay = null;
    target.employLay = null;
    target.bgImg = null;
    target.swipeLayout = null;

    // Each listener is removed before its view is dropped, so the views no longer hold a reference
    // to the activity.
    jumpLayView.setOnClickListener(null);
    jumpLayView = null;
    collectLayView.setOnClickListener(null);
    collectLayView = null;
    callphoneLayView.setOnClickListener(null);
    callphoneLayView = null;
    employLayView.setOnClickListener(null);
    employLayView = null;
    backLayView.setOnClickListener(null);
    backLayView = null;
    onlineLayView.setOnClickListener(null);
    onlineLayView = null;
  }
}

/*
 * Binds HomeFragment's widgets from a root view and sends eight clickable views to its click
 * method, then undoes all of it in unbind. The constructor looks up four required widgets and
 * stores them in the fragment's fields. For each clickable view it keeps a reference in one of its
 * own fields and installs a listener that passes the clicked view to target.click. unbind clears
 * those fragment fields, detaches every listener and drops the references. The constructor must
 * run on the UI thread before the fragment uses those fields, and unbind may run only once.
 */
package com.fenvoro.fenvoro.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and unbind uses its
   * null value to detect a second call.
   */
  private HomeFragment target;

  /**
   * Each of the eight view fields keeps one clickable view found in the constructor, so that
   * unbind can later remove the listener it was given.
   */
  private View view2131296432;

  private View view2131296923;

  private View view2131296530;

  private View view2131296528;

  private View view2131296527;

  private View view2131296447;

  private View view2131296529;

  private View view2131296443;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when source has no view with this id or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.topRecle = Utils.findRequiredViewAsType(source, R.id.topRecle, "field 'topRecle'", RecyclerView.class);
    target.mMZBannerView = Utils.findRequiredViewAsType(source, R.id.mz_view_pager, "field 'mMZBannerView'", MZBannerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'locationTxt'", TextView.class);
    // The local view is reused for each clickable view. It is stored in its own field before the
    // listener is set, so unbind can reach it afterwards.
    view = Utils.findRequiredView(source, R.id.click_phone, "method 'click'");
    view2131296432 = view;
    // DebouncingOnClickListener drops further clicks that arrive while an earlier one is still
    // pending in the same frame. Every listener passes the view itself, so click can tell the
    // eight sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_lay, "method 'click'");
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_service, "method 'click'");
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_expert, "method 'click'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_case, "method 'click'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_weituo, "method 'click'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_ofline, "method 'click'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_tuo, "method 'click'");
    view2131296443 = view;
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
    // The target is copied into a local first, so the fragment's fields can still be cleared after
    // this.target is set to null.
    HomeFragment target = this.target;
    // A second call fails here instead of calling setOnClickListener on the view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRecle = null;
    target.mMZBannerView = null;
    target.swipeLayout = null;
    target.locationTxt = null;

    // Removing each listener first releases the anonymous class's reference to the fragment, and
    // only then is the view reference dropped.
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}

/*
 * Connects a ShopDesFragment to its layout: the constructor looks up eight views by id into the
 * fragment's fields and routes taps on the call button to the fragment's clcik method. unbind
 * clears those fields and the button's listener, and throws if called a second time.
 */
package com.fenvoro.fenvoro.ui.expert.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.utils.view.MyWebView;
import com.donkingliang.labels.LabelsView;

public class ShopDesFragment_ViewBinding implements Unbinder {
  private ShopDesFragment target;

  /**
   * Holds the call button so unbind can remove its click listener.
   */
  private View view2131296374;

  @UiThread
  public ShopDesFragment_ViewBinding(final ShopDesFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.labelsLay = Utils.findRequiredViewAsType(source, R.id.labels_lay, "field 'labelsLay'", LinearLayout.class);
    target.companyLay = Utils.findRequiredViewAsType(source, R.id.company_lay, "field 'companyLay'", LinearLayout.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
    target.bottomLay = Utils.findRequiredViewAsType(source, R.id.bottom_lay, "field 'bottomLay'", LinearLayout.class);
    target.nodateLay = Utils.findRequiredViewAsType(source, R.id.nodate_lay, "field 'nodateLay'", RelativeLayout.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.top_lay, "field 'topLay'", LinearLayout.class);
    // findRequiredView throws if the call button is missing, so the layout must contain it even
    // though the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.call_btn, "method 'clcik'");
    view2131296374 = view;
    // The debouncing listener filters out rapid repeat taps before passing the tapped view on to
    // clcik.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.labels = null;
    target.labelsLay = null;
    target.companyLay = null;
    target.phoneTxt = null;
    target.bottomLay = null;
    target.nodateLay = null;
    target.topLay = null;

    // Removing the listener also drops the listener's reference to the fragment.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}

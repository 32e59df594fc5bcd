/*
 * Wires an AuthenCompanyFragment to its inflated layout with ButterKnife. The constructor looks up
 * each required view in source, stores it in the matching target field, and hooks the submit and
 * upload views to target.click. unbind reverses all of that. The two clickable views are kept in
 * fields so unbind can detach their listeners. The constructor must run on the UI thread before
 * any target field is used, and unbind may run only once.
 */
package com.fenvoro.fenvoro.ui.mine.authen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class AuthenCompanyFragment_ViewBinding implements Unbinder {
  private AuthenCompanyFragment target;

  /**
   * Holds the submit button so unbind can clear its click listener. view2131297184 below holds
   * upImg for the same reason.
   */
  private View view2131297016;

  private View view2131297184;

  @UiThread
  public AuthenCompanyFragment_ViewBinding(final AuthenCompanyFragment target, View source) {
    this.target = target;

    View view;
    target.autherNor = Utils.findRequiredViewAsType(source, R.id.auther_nor, "field 'autherNor'", LinearLayout.class);
    // autherPass is bound to the auther_ing id, so renaming either layout id means changing this
    // line too.
    target.autherPass = Utils.findRequiredViewAsType(source, R.id.auther_ing, "field 'autherPass'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'click'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", LinearLayout.class);
    view2131297016 = view;
    // Both clickable views share target.click, which tells them apart by view id. The debouncing
    // listener drops repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.companyCard = Utils.findRequiredViewAsType(source, R.id.company_card, "field 'companyCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.up_img, "field 'upImg' and method 'click'");
    target.upImg = Utils.castView(view, R.id.up_img, "field 'upImg'", ImageView.class);
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.companyTxt = Utils.findRequiredViewAsType(source, R.id.company_txt, "field 'companyTxt'", TextView.class);
    target.cadrTxt = Utils.findRequiredViewAsType(source, R.id.cadr_txt, "field 'cadrTxt'", TextView.class);
    target.ownerTxt = Utils.findRequiredViewAsType(source, R.id.owner_txt, "field 'ownerTxt'", TextView.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", ImageView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'statusTxt'", TextView.class);
    target.showStatusImg = Utils.findRequiredViewAsType(source, R.id.show_status_img, "field 'showStatusImg'", ImageView.class);
    target.submitTxt = Utils.findRequiredViewAsType(source, R.id.submit_txt, "field 'submitTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenCompanyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autherNor = null;
    target.autherPass = null;
    target.submitBtn = null;
    target.companyName = null;
    target.companyCard = null;
    target.upImg = null;
    target.companyTxt = null;
    target.cadrTxt = null;
    target.ownerTxt = null;
    target.showImg = null;
    target.statusTxt = null;
    target.showStatusImg = null;
    target.submitTxt = null;

    // Each anonymous listener holds target, so listeners left attached would keep the fragment
    // reachable from its views.
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
  }
}

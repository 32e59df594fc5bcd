/*
 * Puts the views of the personal authentication fragment's layout into the fragment's fields and
 * sends clicks on up_img, down_img and submit_btn to the fragment's click method. The constructor
 * finds each id under source, casts it to the field's type and throws, naming the quoted field, if
 * the view is missing or has the wrong type. It keeps the three clickable views in fields so that
 * unbind can detach their listeners. unbind empties every field and may run only once per binding.
 */
package com.fenvoro.fenvoro.ui.mine.authen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class AuthenPersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written; unbind sets this to null, which marks the bindings as
   * already cleared.
   */
  private AuthenPersonalFragment target;

  /**
   * Holds the up_img view only so that unbind can remove the click listener set on it.
   */
  private View view2131297184;

  private View view2131296498;

  private View view2131297016;

  @UiThread
  public AuthenPersonalFragment_ViewBinding(final AuthenPersonalFragment target, View source) {
    this.target = target;

    View view;
    target.autherNor = Utils.findRequiredViewAsType(source, R.id.auther_nor, "field 'autherNor'", LinearLayout.class);
    target.autherPass = Utils.findRequiredViewAsType(source, R.id.auther_pass, "field 'autherPass'", LinearLayout.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.cadrEdit = Utils.findRequiredViewAsType(source, R.id.cadr_edit, "field 'cadrEdit'", EditText.class);
    // The description names both the field and the click method, so an error for a missing up_img
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.up_img, "field 'upImg' and method 'click'");
    target.upImg = Utils.castView(view, R.id.up_img, "field 'upImg'", ImageView.class);
    view2131297184 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one's
    // dispatch is released, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so click gets whichever of the three views fired.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'click'");
    target.downImg = Utils.castView(view, R.id.down_img, "field 'downImg'", ImageView.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.showName = Utils.findRequiredViewAsType(source, R.id.show_name, "field 'showName'", TextView.class);
    target.showCard = Utils.findRequiredViewAsType(source, R.id.show_card, "field 'showCard'", TextView.class);
    target.showBg = Utils.findRequiredViewAsType(source, R.id.show_bg, "field 'showBg'", LinearLayout.class);
    target.showPic = Utils.findRequiredViewAsType(source, R.id.show_pic, "field 'showPic'", ImageView.class);
    target.showPicBack = Utils.findRequiredViewAsType(source, R.id.show_pic_back, "field 'showPicBack'", ImageView.class);
    target.submitTxt = Utils.findRequiredViewAsType(source, R.id.submit_txt, "field 'submitTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'click'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", LinearLayout.class);
    view2131297016 = view;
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
    // target is copied to a local first so this.target can be set to null before the work begins;
    // a repeated call then sees null and throws.
    AuthenPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null stops the fragment from referring to views from a layout that
    // is being torn down.
    target.autherNor = null;
    target.autherPass = null;
    target.nameEdit = null;
    target.cadrEdit = null;
    target.upImg = null;
    target.downImg = null;
    target.showName = null;
    target.showCard = null;
    target.showBg = null;
    target.showPic = null;
    target.showPicBack = null;
    target.submitTxt = null;
    target.submitBtn = null;

    // Removing the listeners detaches the anonymous classes, which keep a reference to the
    // fragment, from the saved views.
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
  }
}

/*
 * Binds PerfectDemandActivity's views and click handling, looking each view up by id under a root
 * view and storing it in the activity's matching field. The one-argument constructor uses the
 * window's decor view as that root, and the two-argument constructor does the work. Three views,
 * the left button, the address text and the right text, also get listeners that forward every
 * click to the activity's click(View). Those three views are kept in this object's own fields so
 * that unbind() can later detach their listeners and clear all the activity's bound fields.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class PerfectDemandActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the bindings as already
   * released.
   */
  private PerfectDemandActivity target;

  /**
   * Holds the left button after binding so unbind() can remove its click listener without looking
   * it up again.
   */
  private View view2131296723;

  private View view2131296310;

  private View view2131296884;

  @UiThread
  public PerfectDemandActivity_ViewBinding(PerfectDemandActivity target) {
    // Using the decor view as the root lets any view in the activity's window be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectDemandActivity_ViewBinding(final PerfectDemandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message includes the description
    // string, so a layout without left_button fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    view2131296723 = view;
    // The debouncing listener lets only one click through when taps arrive in quick succession,
    // and each click reaches the activity's shared click(View), which must tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addressText, "field 'addressText' and method 'click'");
    target.addressText = Utils.castView(view, R.id.addressText, "field 'addressText'", TextView.class);
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.bgCountText = Utils.findRequiredViewAsType(source, R.id.bgCountText, "field 'bgCountText'", TextView.class);
    target.detailCountText = Utils.findRequiredViewAsType(source, R.id.detailCountText, "field 'detailCountText'", TextView.class);
    // selectAddressView is stored as a plain View with no cast, so any view type under that id is
    // accepted.
    target.selectAddressView = Utils.findRequiredView(source, R.id.selectAddressView, "field 'selectAddressView'");
    target.bgEdit = Utils.findRequiredViewAsType(source, R.id.bgEdit, "field 'bgEdit'", EditText.class);
    target.detailEdit = Utils.findRequiredViewAsType(source, R.id.detailEdit, "field 'detailEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'click'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.industryTxt = Utils.findRequiredViewAsType(source, R.id.industry_txt, "field 'industryTxt'", TextView.class);
    target.addLay = Utils.findRequiredViewAsType(source, R.id.add_lay, "field 'addLay'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectDemandActivity target = this.target;
    // A second unbind() call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.titleText = null;
    target.addressText = null;
    target.bgCountText = null;
    target.detailCountText = null;
    target.selectAddressView = null;
    target.bgEdit = null;
    target.detailEdit = null;
    target.rightText = null;
    target.industryTxt = null;
    target.addLay = null;
    target.recycler = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer keep it alive after unbinding.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
  }
}

/*
 * Butter Knife binding for MineFragment, built against the fragment's root view passed in as
 * source. It stores nameTxt and phoneTxt in the fragment, finds each of the eight entries as a
 * required view and gives each a debounced listener that calls the same target.click. Each entry
 * view is kept in a field so that unbind can detach its listener before dropping the view.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

/**
 * Binds nameTxt and phoneTxt, and the entries to the click handler.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; the null check there turns a second call into an exception.
   */
  private MineFragment target;

  private View viewMineInfo;

  private View viewMineAuthen;

  private View viewMyTaskTxt;

  private View viewSendTaskTxt;

  private View viewMineAction;

  private View viewMineCollect;

  private View viewMineOffline;

  private View viewMineFaceback;

  /**
   * Only the two-argument form exists here, since a fragment has no window to take a decor view
   * from; the caller supplies the inflated view.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
    // The description string names the method in the error thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.mine_info, "method 'click'");
    viewMineInfo = view;
    // click switches on the view's id, so all eight listeners can share the one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_authen, "method 'click'");
    viewMineAuthen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_task_txt, "method 'click'");
    viewMyTaskTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_task_txt, "method 'click'");
    viewSendTaskTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_action, "method 'click'");
    viewMineAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect, "method 'click'");
    viewMineCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_offline, "method 'click'");
    viewMineOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_faceback, "method 'click'");
    viewMineFaceback = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the text fields lets the fragment drop its views between unbind and the next bind.
    target.nameTxt = null;
    target.phoneTxt = null;
    // Listeners are removed view by view, so none of the eight keeps a reference to the fragment
    // after unbind.
    viewMineInfo.setOnClickListener(null);
    viewMineInfo = null;
    viewMineAuthen.setOnClickListener(null);
    viewMineAuthen = null;
    viewMyTaskTxt.setOnClickListener(null);
    viewMyTaskTxt = null;
    viewSendTaskTxt.setOnClickListener(null);
    viewSendTaskTxt = null;
    viewMineAction.setOnClickListener(null);
    viewMineAction = null;
    viewMineCollect.setOnClickListener(null);
    viewMineCollect = null;
    viewMineOffline.setOnClickListener(null);
    viewMineOffline = null;
    viewMineFaceback.setOnClickListener(null);
    viewMineFaceback = null;
  }
}

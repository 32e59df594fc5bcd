/*
 * Connects MyActionActivity's fields to views found by id under the window's decor view, or under
 * a given root view. Four of them, the back button, the Manage text, the delete button and the
 * select-all box, are also given debouncing listeners that all call the activity's single
 * click(View) method. Those four views are kept here so that unbind() can detach their listeners
 * after nulling every bound field in the activity; calling unbind() twice throws.
 */
package com.fenvoro.fenvoro.ui.mine.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class MyActionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a repeated call.
   */
  private MyActionActivity target;

  /**
   * Holds the back button so unbind() can clear its listener.
   */
  private View view2131296723;

  private View view2131296884;

  private View view2131296365;

  private View view2131296934;

  @UiThread
  public MyActionActivity_ViewBinding(MyActionActivity target) {
    // Searching from the decor view lets the binder reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActionActivity_ViewBinding(final MyActionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredViewAsType throw, with the description naming the field in
    // the message.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerview'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    view2131296723 = view;
    // Rapid repeat taps are collapsed into one call, and the activity's click(View) works out
    // which view was tapped from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'click'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'click'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'click'");
    // The select-all box is bound as a click target, so the activity reacts to it after the box
    // has toggled itself.
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", CheckBox.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llBottomLay = Utils.findRequiredViewAsType(source, R.id.ll_bottom_lay, "field 'llBottomLay'", LinearLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActionActivity target = this.target;
    // Throws if the bindings were already released by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.swipeLayout = null;
    target.leftButton = null;
    target.rightText = null;
    target.btnDelete = null;
    target.selectAll = null;
    target.llBottomLay = null;
    target.titleTxt = null;

    // Detaching the listeners removes the views' references to the activity.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}

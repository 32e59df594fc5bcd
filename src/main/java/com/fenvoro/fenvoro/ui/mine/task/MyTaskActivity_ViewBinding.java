/*
 * Connects MyTaskActivity to its layout: the constructor looks up six views by id in a source
 * view, stores them in the activity's fields and gives the left button a click listener that calls
 * the activity's click method. unbind clears those fields and removes that listener, and a second
 * unbind throws. The one-argument constructor searches the activity's whole window.
 */
package com.fenvoro.fenvoro.ui.mine.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;
import com.flyco.tablayout.CommonTabLayout;

public class MyTaskActivity_ViewBinding implements Unbinder {
  private MyTaskActivity target;

  /**
   * Holds the left button apart from the activity's field so unbind can still remove its listener
   * after that field is nulled.
   */
  private View view2131296723;

  @UiThread
  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
    this.target = target;

    View view;
    target.topRecle = Utils.findRequiredViewAsType(source, R.id.topRecle, "field 'topRecle'", RecyclerView.class);
    target.mTabLayout2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'mTabLayout2'", CommonTabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'vp2'", ViewPager.class);
    // Looked up as a plain View first so one reference serves both the cast into leftButton and
    // the listener below.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    view2131296723 = view;
    // The debouncing listener drops taps that follow too closely on another, so a double tap does
    // not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.nodateLay = Utils.findRequiredViewAsType(source, R.id.nodate_lay, "field 'nodateLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRecle = null;
    target.mTabLayout2 = null;
    target.vp2 = null;
    target.leftButton = null;
    target.titleText = null;
    target.nodateLay = null;

    // Removing the listener drops the button's reference to the activity through target.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}

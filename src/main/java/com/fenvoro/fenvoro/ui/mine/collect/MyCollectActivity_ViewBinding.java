/*
 * Puts the collect activity's views into its fields and sends clicks on the back, manage/done,
 * delete and select-all views to the activity's click method. The one-argument constructor uses
 * the window's decor view as the root, and the two-argument one does the lookups, throwing with
 * the quoted field name if a view is missing or has the wrong type. The four clickable views are
 * kept so that unbind can detach their listeners. unbind empties the fields and throws if it is
 * called again.
 */
package com.fenvoro.fenvoro.ui.mine.collect;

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

public class MyCollectActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and a second unbind then throws.
   */
  private MyCollectActivity target;

  /**
   * Holds the left_button view so that unbind can take its click listener off.
   */
  private View view2131296723;

  private View view2131296884;

  private View view2131296365;

  private View view2131296934;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // The list and the refresh layout have no click handling, so only their fields are set.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecle, "field 'mRecyclerview'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    view2131296723 = view;
    // Each listener passes the tapped view to click, which tells the four buttons apart by id.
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
    // select_all is bound as a CheckBox; it still toggles its own checked state before this
    // listener calls click.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'click'");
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
    // The target is copied to a local and set to null first, so a second call sees null and throws
    // instead of clearing twice.
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from keeping views after it is unbound.
    target.mRecyclerview = null;
    target.swipeLayout = null;
    target.leftButton = null;
    target.rightText = null;
    target.btnDelete = null;
    target.selectAll = null;
    target.llBottomLay = null;
    target.titleTxt = null;

    // Clearing the listeners detaches the anonymous classes, which refer to the activity, from the
    // saved views.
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

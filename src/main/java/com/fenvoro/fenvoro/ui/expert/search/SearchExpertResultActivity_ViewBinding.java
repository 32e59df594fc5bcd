/*
 * Connects SearchExpertResultActivity's annotated view fields to views looked up by id, by default
 * in the activity's window decor view. Clicks on search_img and left_button are routed to
 * target.click through DebouncingOnClickListener. unbind() nulls the fields and removes both
 * listeners, and it may run only once: a second call throws IllegalStateException.
 */
package com.fenvoro.fenvoro.ui.expert.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;
import com.flyco.tablayout.CommonTabLayout;

public class SearchExpertResultActivity_ViewBinding implements Unbinder {
  private SearchExpertResultActivity target;

  /**
   * Holds the left_button view so unbind can remove its click listener.
   */
  private View view7f0901d3;

  /**
   * Holds the search_img view so unbind can remove its click listener.
   */
  private View view7f09029a;

  @UiThread
  public SearchExpertResultActivity_ViewBinding(SearchExpertResultActivity target) {
    // Searches the whole window, since an activity has no other root view to pass.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchExpertResultActivity_ViewBinding(final SearchExpertResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the layout or is of another view
    // type, so the activity never sees a null field.
    target.tableLay = Utils.findRequiredViewAsType(source, R.id.table_lay, "field 'tableLay'", CommonTabLayout.class);
    target.topRecle = Utils.findRequiredViewAsType(source, R.id.topRecle, "field 'topRecle'", RecyclerView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
    // search_img serves as both a field and a click source, so it is found once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'click'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", LinearLayout.class);
    view7f09029a = view;
    // The debouncing listener drops rapid repeat taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'click'");
    view7f0901d3 = view;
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
    SearchExpertResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the guard instead of touching views a
    // second time.
    this.target = null;

    target.tableLay = null;
    target.topRecle = null;
    target.inputEdit = null;
    target.searchImg = null;

    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
  }
}

/*
 * Connects SearchExpertsActivity's annotated view fields to views looked up by id, by default in
 * the activity's window decor view. Clicks on del_img, left_button and search_img all go to
 * target.click through DebouncingOnClickListener, and click tells them apart by view id. unbind()
 * nulls every field and removes all three listeners, and it may run only once: a second call
 * throws IllegalStateException.
 */
package com.fenvoro.fenvoro.ui.expert.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.utils.view.FlowLayout;

public class SearchExpertsActivity_ViewBinding implements Unbinder {
  private SearchExpertsActivity target;

  /**
   * Holds the del_img view so unbind can remove its click listener.
   */
  private View view7f0900df;

  /**
   * Holds the left_button view so unbind can remove its click listener.
   */
  private View view7f0901d3;

  /**
   * Holds the search_img view so unbind can remove its click listener.
   */
  private View view7f09029a;

  @UiThread
  public SearchExpertsActivity_ViewBinding(SearchExpertsActivity target) {
    // Searches the whole window, since an activity has no other root view to pass.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchExpertsActivity_ViewBinding(final SearchExpertsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or of another view type, so the activity's
    // fields are never left null after binding.
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
    target.searchHotLay = Utils.findRequiredViewAsType(source, R.id.searchHot_lay, "field 'searchHotLay'", FlowLayout.class);
    target.searchHisLay = Utils.findRequiredViewAsType(source, R.id.searchHis_lay, "field 'searchHisLay'", FlowLayout.class);
    // del_img is both a field and a click source, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.del_img, "field 'delImg' and method 'click'");
    target.delImg = Utils.castView(view, R.id.del_img, "field 'delImg'", ImageView.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.topRecle = Utils.findRequiredViewAsType(source, R.id.topRecle, "field 'topRecle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'click'");
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // search_img is bound only for its click here; this activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.search_img, "method 'click'");
    view7f09029a = view;
    // Each debouncing listener drops rapid repeat taps before they reach click.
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
    SearchExpertsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the guard instead of touching views a
    // second time.
    this.target = null;

    target.inputEdit = null;
    target.searchHotLay = null;
    target.searchHisLay = null;
    target.delImg = null;
    target.topRecle = null;

    // Removing the listeners stops released views from calling back into the activity.
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
  }
}

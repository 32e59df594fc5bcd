/*
 * Connects a ShopInfoActivity to its views. The constructor looks up each required view under a
 * root view, stores it in the activity's fields, and sends clicks on four views to the activity's
 * click method. unbind undoes this: it nulls the activity's fields and removes the listeners from
 * the four views held here. It can run only once for each binding.
 */
package com.fenvoro.fenvoro.ui.expert.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.utils.view.AutoPollRecyclerView;
import com.flyco.tablayout.CommonTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  private ShopInfoActivity target;

  /**
   * Holds the action view so that unbind can remove its click listener after the activity's field
   * has been nulled. The next three view fields do the same for the back, share and search views.
   */
  private View view2131296297;

  private View view2131296330;

  private View view2131296951;

  private View view2131296921;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window. The activity's content must already be in place, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tableLay = Utils.findRequiredViewAsType(source, R.id.table_lay, "field 'tableLay'", CommonTabLayout.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", CircleImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.level_img, "field 'levelImg'", ImageView.class);
    target.readTxt = Utils.findRequiredViewAsType(source, R.id.read_txt, "field 'readTxt'", TextView.class);
    target.fanTxt = Utils.findRequiredViewAsType(source, R.id.fan_txt, "field 'fanTxt'", TextView.class);
    // actionImg is both a field and a click source. The view is therefore fetched once without a
    // type, then cast into the field and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.action_img, "field 'actionImg' and method 'click'");
    target.actionImg = Utils.castView(view, R.id.action_img, "field 'actionImg'", ImageView.class);
    view2131296297 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.areaTxt = Utils.findRequiredViewAsType(source, R.id.area_txt, "field 'areaTxt'", TextView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
    target.lableRecyclerView = Utils.findRequiredViewAsType(source, R.id.lable_recle, "field 'lableRecyclerView'", AutoPollRecyclerView.class);
    // The back, share and search views are bound only for clicks and get no activity field. click
    // has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.back_lay, "method 'click'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_lay, "method 'click'");
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_icon, "method 'click'");
    view2131296921 = view;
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
    ShopInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLay = null;
    target.showImg = null;
    target.companyName = null;
    target.levelImg = null;
    target.readTxt = null;
    target.fanTxt = null;
    target.actionImg = null;
    target.areaTxt = null;
    target.inputEdit = null;
    target.lableRecyclerView = null;

    // Clearing each listener drops the anonymous listener's reference to the activity. This way,
    // views that outlive the binding do not keep the activity alive.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
  }
}

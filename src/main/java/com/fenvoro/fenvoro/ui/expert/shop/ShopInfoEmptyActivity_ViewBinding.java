/*
 * Connects ShopInfoEmptyActivity's left button and title text from the activity window and sends
 * left button clicks to the activity's click method. unbind clears both fields and the listener,
 * and can do so only once.
 */
package com.fenvoro.fenvoro.ui.expert.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class ShopInfoEmptyActivity_ViewBinding implements Unbinder {
  private ShopInfoEmptyActivity target;

  /**
   * Kept so that unbind can detach the left button's listener even though the activity's
   * leftButton field is nulled first.
   */
  private View view2131296723;

  @UiThread
  public ShopInfoEmptyActivity_ViewBinding(ShopInfoEmptyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoEmptyActivity_ViewBinding(final ShopInfoEmptyActivity target, View source) {
    this.target = target;

    View view;
    // The left button is both a field and a click source, so it is fetched once, cast into the
    // field and kept here.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoEmptyActivity target = this.target;
    // A second call to unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.titleText = null;

    // Removing the listener releases the reference the anonymous listener holds to the activity.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}

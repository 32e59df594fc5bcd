/*
 * Binds a SelectPayDialogActivity to its views. The constructor fills the activity's addLay field
 * from the required add_lay view. It also gives back_img a debounced listener that forwards taps
 * to the activity's click method. unbind clears the field and the listener, and it throws if
 * called a second time.
 */
package com.fenvoro.fenvoro.ui.deposit.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class SelectPayDialogActivity_ViewBinding implements Unbinder {
    private SelectPayDialogActivity target;

    private View view2131296329;

    @UiThread
    public SelectPayDialogActivity_ViewBinding(SelectPayDialogActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPayDialogActivity_ViewBinding(final SelectPayDialogActivity target, View source) {
        this.target = target;

        View view;
        target.addLay = Utils.findRequiredViewAsType(source, R.id.add_lay, "field 'addLay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'click'");
        // Held only so unbind can detach the listener, since the activity keeps no reference to
        // back_img.
        view2131296329 = view;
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
        SelectPayDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind fails on the null check
        // instead of touching the activity again.
        this.target = null;

        target.addLay = null;

        view2131296329.setOnClickListener(null);
        view2131296329 = null;
    }
}

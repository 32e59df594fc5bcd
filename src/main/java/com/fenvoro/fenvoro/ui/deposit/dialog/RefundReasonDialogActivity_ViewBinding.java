/*
 * Connects a RefundReasonDialogActivity to its views. The constructor looks up the required
 * add_lay container and stores it in the activity's addLay field. It then gives back_img a
 * debounced click listener that calls the activity's click method. unbind undoes both steps and
 * may run only once per binding.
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

public class RefundReasonDialogActivity_ViewBinding implements Unbinder {
    private RefundReasonDialogActivity target;

    private View view2131296329;

    @UiThread
    public RefundReasonDialogActivity_ViewBinding(RefundReasonDialogActivity target) {
        // The one-argument form searches the activity's whole decor view, so the content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundReasonDialogActivity_ViewBinding(final RefundReasonDialogActivity target, View source) {
        this.target = target;

        View view;
        target.addLay = Utils.findRequiredViewAsType(source, R.id.add_lay, "field 'addLay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'click'");
        // The clicked view is kept here because the activity has no field for it, and unbind needs
        // it to remove the listener.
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
        RefundReasonDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind hit the check above and throw.
        this.target = null;

        target.addLay = null;

        view2131296329.setOnClickListener(null);
        view2131296329 = null;
    }
}

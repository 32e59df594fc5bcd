/*
 * Binds DepositPayDialogActivity's price label, method label, pay button and stage list into its
 * fields. Taps on the pay, close and choose-method views go to its click(View). The two-argument
 * constructor does all lookups under a root view; unbind() nulls the same fields, detaches the
 * three listeners and may run only once. close_img and click_sel are looked up only to attach
 * listeners, so the activity has no fields for them.
 */
package com.fenvoro.fenvoro.ui.deposit.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class DepositPayDialogActivity_ViewBinding implements Unbinder {
    private DepositPayDialogActivity target;

    private View payBtnListenerView;
    private View closeImgListenerView;
    private View clickSelListenerView;

    @UiThread
    public DepositPayDialogActivity_ViewBinding(DepositPayDialogActivity target) {
        // Looks views up under the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositPayDialogActivity_ViewBinding(final DepositPayDialogActivity target, View source) {
        this.target = target;

        target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
        target.selectPay = Utils.findRequiredViewAsType(source, R.id.select_pay, "field 'selectPay'", TextView.class);
        View view;
        // A single lookup of pay_btn both fills payBtn and wires the click.
        view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'click'");
        target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", LinearLayout.class);
        payBtnListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_recyclerview, "field 'recyclerView'", RecyclerView.class);
        // Still required even though no field keeps it: a layout without close_img or click_sel
        // makes binding fail.
        view = Utils.findRequiredView(source, R.id.close_img, "method 'click'");
        closeImgListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_sel, "method 'click'");
        clickSelListenerView = view;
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
        DepositPayDialogActivity target = this.target;
        // The target reference doubles as the bound flag, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priceTxt = null;
        target.selectPay = null;
        target.payBtn = null;
        target.recyclerView = null;

        payBtnListenerView.setOnClickListener(null);
        payBtnListenerView = null;
        closeImgListenerView.setOnClickListener(null);
        closeImgListenerView = null;
        clickSelListenerView.setOnClickListener(null);
        clickSelListenerView = null;
    }
}

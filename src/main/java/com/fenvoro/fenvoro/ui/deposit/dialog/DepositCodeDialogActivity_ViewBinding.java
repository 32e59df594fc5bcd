/*
 * Binds the views of DepositCodeDialogActivity's layout into its fields and sends taps on the
 * close and send-code views to its click(View) method, following ButterKnife's Unbinder pattern.
 * The constructor looks up every view under a root view and attaches debouncing listeners.
 * unbind() later nulls the same fields and detaches those listeners. The binding must be built on
 * the UI thread after the layout is set, and unbind() may run only once.
 */
package com.fenvoro.fenvoro.ui.deposit.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.utils.view.PwdKeyboardView;
import com.tuo.customview.VerificationCodeView;

public class DepositCodeDialogActivity_ViewBinding implements Unbinder {
    private DepositCodeDialogActivity target;

    /**
     * Kept only so unbind() can clear the click listener; the activity's closeImg field points at
     * the same view.
     */
    private View closeImgListenerView;
    private View sendcodeBtnListenerView;

    @UiThread
    public DepositCodeDialogActivity_ViewBinding(DepositCodeDialogActivity target) {
        // Looks views up under the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositCodeDialogActivity_ViewBinding(final DepositCodeDialogActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has another type, so the layout and the fields must stay in step.
        target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'", VerificationCodeView.class);
        target.desplayLay = Utils.findRequiredViewAsType(source, R.id.desplay_lay, "field 'desplayLay'", LinearLayout.class);
        target.keyBoard = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'keyBoard'", PwdKeyboardView.class);
        target.keyboardLay = Utils.findRequiredViewAsType(source, R.id.keyboard_lay, "field 'keyboardLay'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'click'");
        target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", LinearLayout.class);
        closeImgListenerView = view;
        // Both click listeners call the same click(View), so the target has to tell the two views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.sendcodeTxt = Utils.findRequiredViewAsType(source, R.id.sendcode_txt, "field 'sendcodeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sendcode_btn, "field 'sendcodeBtn' and method 'click'");
        target.sendcodeBtn = Utils.castView(view, R.id.sendcode_btn, "field 'sendcodeBtn'", LinearLayout.class);
        sendcodeBtnListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
        target.stepTxt = Utils.findRequiredViewAsType(source, R.id.step_txt, "field 'stepTxt'", TextView.class);
        target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.priceDes = Utils.findRequiredViewAsType(source, R.id.price_des, "field 'priceDes'", TextView.class);
        target.stepLay = Utils.findRequiredViewAsType(source, R.id.step_lay, "field 'stepLay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepositCodeDialogActivity target = this.target;
        // The target reference also serves as the bound flag: the first call clears it, and a
        // second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icv = null;
        target.desplayLay = null;
        target.keyBoard = null;
        target.keyboardLay = null;
        target.closeImg = null;
        target.sendcodeTxt = null;
        target.sendcodeBtn = null;
        target.phoneNum = null;
        target.stepTxt = null;
        target.priceTxt = null;
        target.titleTxt = null;
        target.priceDes = null;
        target.stepLay = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // holding it after unbinding.
        closeImgListenerView.setOnClickListener(null);
        closeImgListenerView = null;
        sendcodeBtnListenerView.setOnClickListener(null);
        sendcodeBtnListenerView = null;
    }
}

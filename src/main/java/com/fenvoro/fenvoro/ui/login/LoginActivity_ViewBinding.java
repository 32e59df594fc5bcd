/*
 * Connects LoginActivity's view fields and click handler to the inflated layout and disconnects
 * them again. The constructor finds each required view in the source view, casts it into the
 * matching field, and gives each of the four clickable views a debouncing listener that calls
 * target.click. Those views are kept so unbind can remove the listeners and clear every field.
 * unbind may run only once.
 */
package com.fenvoro.fenvoro.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can detach the click listeners; call_txt is held here even though the
     * activity has no field for it.
     */
    private View view2131296696;
    private View view2131296948;
    private View view2131296378;
    private View view2131296760;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no source given, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'click'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", LinearLayout.class);
        view2131296760 = view;
        // The debouncing listener drops a second tap that arrives before the first click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jump_h5, "field 'jumpH5' and method 'click'");
        target.jumpH5 = Utils.castView(view, R.id.jump_h5, "field 'jumpH5'", TextView.class);
        view2131296696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'click'");
        target.sendSms = Utils.castView(view, R.id.send_sms, "field 'sendSms'", TextView.class);
        view2131296948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
        target.smsEdit = Utils.findRequiredViewAsType(source, R.id.sms_edit, "field 'smsEdit'", EditText.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // call_txt only gets a click listener; no field is assigned.
        view = Utils.findRequiredView(source, R.id.call_txt, "method 'click'");
        view2131296378 = view;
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
        LoginActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginBtn = null;
        target.jumpH5 = null;
        target.sendSms = null;
        target.phoneEdit = null;
        target.smsEdit = null;
        target.titleText = null;

        // Detaching the listeners stops them from calling click on an activity whose fields are
        // now null.
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
        view2131296948.setOnClickListener(null);
        view2131296948 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
    }
}

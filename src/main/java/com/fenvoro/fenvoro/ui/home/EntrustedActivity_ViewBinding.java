/*
 * Binds EntrustedActivity's annotated fields to views found under a source view, and routes clicks
 * on jump_btn and left_button to target.click. The one-argument constructor uses the window's
 * decor view as the source. unbind nulls every bound field, detaches both listeners and may
 * succeed only once per binding.
 */
package com.fenvoro.fenvoro.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class EntrustedActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; it becomes null after the first unbind.
     */
    private EntrustedActivity target;

    /**
     * Holds the left_button view so unbind can remove its listener.
     */
    private View view2131296723;
    /**
     * Holds the jump_btn view so unbind can remove its listener.
     */
    private View view2131296695;

    @UiThread
    public EntrustedActivity_ViewBinding(EntrustedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EntrustedActivity_ViewBinding(final EntrustedActivity target, View source) {
        this.target = target;

        View view;
        target.desEdit = Utils.findRequiredViewAsType(source, R.id.des_edit, "field 'desEdit'", EditText.class);
        // A required lookup: binding fails if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.jump_btn, "field 'jumpBtn' and method 'click'");
        target.jumpBtn = Utils.castView(view, R.id.jump_btn, "field 'jumpBtn'", LinearLayout.class);
        view2131296695 = view;
        // Both views forward debounced clicks to the same click(View), which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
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
        target.hideLay = Utils.findRequiredViewAsType(source, R.id.hide_lay, "field 'hideLay'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
        target.telEdit = Utils.findRequiredViewAsType(source, R.id.telEdit, "field 'telEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntrustedActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.desEdit = null;
        target.jumpBtn = null;
        target.leftButton = null;
        target.titleText = null;
        target.hideLay = null;
        target.recyclerView = null;
        target.nameEdit = null;
        target.telEdit = null;

        view2131296723.setOnClickListener(null);
        view2131296723 = null;
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
    }
}

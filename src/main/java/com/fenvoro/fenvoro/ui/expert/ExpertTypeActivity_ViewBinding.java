/*
 * Binds ExpertTypeActivity's four view fields from the window's views: the two RecyclerViews, the
 * left Button and the title TextView. The button also gets a debounced click listener that
 * forwards to the activity's click method. unbind nulls all four fields and detaches that
 * listener, and a second call throws.
 */
package com.fenvoro.fenvoro.ui.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvoro.fenvoro.R;

public class ExpertTypeActivity_ViewBinding implements Unbinder {
    private ExpertTypeActivity target;

    private View view2131296723;

    @UiThread
    public ExpertTypeActivity_ViewBinding(ExpertTypeActivity target) {
        // Passes the decor view as the search root; every id looked up below is required, so the
        // layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertTypeActivity_ViewBinding(final ExpertTypeActivity target, View source) {
        this.target = target;

        View view;
        target.topRecle = Utils.findRequiredViewAsType(source, R.id.topRecle, "field 'topRecle'", RecyclerView.class);
        target.bottomRecle = Utils.findRequiredViewAsType(source, R.id.bottomRecle, "field 'bottomRecle'", RecyclerView.class);
        // One lookup serves both the leftButton field and the click handler, and its description
        // string names both for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'click'");
        // castView checks that the found view really is a Button before assigning it.
        target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", Button.class);
        // Held separately because unbind nulls target.leftButton but still needs the view to
        // remove its listener.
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
        ExpertTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind fails on the null check above.
        this.target = null;

        target.topRecle = null;
        target.bottomRecle = null;
        target.leftButton = null;
        target.titleText = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
    }
}

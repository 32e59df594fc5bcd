/*
 * Builds each screen in a fixed order: the activity_base shell, then the subclass layout inflated
 * into its base_content frame, then ButterKnife binding and EventBus registration, and only then
 * initView, so initView already sees bound views and can receive events. The connection receiver
 * lives from onResume to onPause, while the EventBus subscription lasts from onCreate to
 * onDestroy. Both loading dialogs are built on first use and reused, and onDestroy dismisses any
 * still showing before the views are unbound.
 */
package com.fenvoro.fenvoro.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.ui.ErrorNetActivity;
import com.fenvoro.fenvoro.utils.network.NetWorkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: the head view above the subclass layout, ButterKnife binding, the
 * loading dialogs and toasts. It turns each EventKey event into the hook a subclass overrides.
 * While a screen is in front it watches the connection: losing it opens ErrorNetActivity, getting
 * it back posts NET_AVAILABLE.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by subclasses once their first load has been accepted; connectedNet refetches until then.
     */
    protected boolean mIsCompleteInit = false;
    /**
     * Found in onCreate, so hideHeadView only works after onCreate has run.
     */
    private View headView;
    private Unbinder unbinder;
    /**
     * Null until the first showLoadingDialog call, then reused; the hide method checks for null.
     */
    private Dialog loadingDialog;
    private Dialog loadingDialogCancle;
    /**
     * The last toast, kept so showToast can cancel it and a new message replaces the old one
     * instead of waiting behind it.
     */
    private Toast toast;

    protected abstract int getLayoutResId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        headView = findViewById(R.id.base_head_view);
        FrameLayout content = (FrameLayout) findViewById(R.id.base_content);
        // attachToRoot is true so the subclass layout sits inside base_content below the head
        // view; this must come before ButterKnife.bind, which looks views up in the finished
        // hierarchy.
        LayoutInflater.from(this).inflate(getLayoutResId(), content, true);
        unbinder = ButterKnife.bind(this);
        // Registered before initView so events posted during setup already arrive; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initView();
    }

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state at registration time is no change.
            if (isInitialStickyBroadcast()) return;
            if (NetWorkUtil.isNetworkConnected(context)) {
                // Each registered BaseActivity and BaseFragment gets this through
                // onEventMainThread and runs its connectedNet hook.
                EventBus.getDefault().post(new EventModel(EventKey.NET_AVAILABLE));
            } else if (!(BaseActivity.this instanceof ErrorNetActivity)) {
                startActivity(new Intent(BaseActivity.this, ErrorNetActivity.class));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while the screen is in front, so only the front screen reacts.
        // Registering also delivers the current state as a sticky broadcast, which onReceive
        // ignores.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(netReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Any loading dialog still showing is dismissed so its window does not outlive the
        // activity.
        hideLoadingDialog();
        hideLoadingDialogCancle();
        if (unbinder != null) unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel event) {
        String key = event.getEvent();
        if (EventKey.NET_AVAILABLE.equals(key)) {
            connectedNet();
        } else if (EventKey.FINISH_COMPLETE.equals(key)) {
            finishComplete();
        } else if (EventKey.REFRESH_REPORT_INFO.equals(key)) {
            refreshReportInfo(event.getPosition());
        }
    }

    /** The network is back; screens whose first load failed fetch again. */
    public void connectedNet() {
    }

    /** The profile steps are done; the earlier steps close. */
    public void finishComplete() {
    }

    /**
     * Empty like the other hooks; only subclasses that override it react to REFRESH_REPORT_INFO.
     */
    public void refreshReportInfo(int position) {
    }

    public void hideHeadView() {
        headView.setVisibility(View.GONE);
    }

    /**
     * Sets the text and shows the button; the button comes from the caller's own layout.
     */
    public void showTopLeftButton(Button button, String text) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
    }

    public void showToast(String msg) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /** A loading dialog the user cannot dismiss. */
    public void showLoadingDialog() {
        if (loadingDialog == null) loadingDialog = createLoadingDialog(false);
        // Not shown for an activity that is finishing, since a window for a closing activity can
        // fail to attach.
        if (!isFinishing()) loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** A loading dialog that back dismisses. */
    public void showLoadingDialogCancle() {
        if (loadingDialogCancle == null) loadingDialogCancle = createLoadingDialog(true);
        if (!isFinishing()) loadingDialogCancle.show();
    }

    public void hideLoadingDialogCancle() {
        if (loadingDialogCancle != null && loadingDialogCancle.isShowing()) loadingDialogCancle.dismiss();
    }

    private Dialog createLoadingDialog(boolean cancelable) {
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        // cancelable decides only whether back closes the dialog; the next line keeps touches
        // outside it from closing either kind.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Starts the screen sliding in from the right. */
    public void startActivityLeft(Intent intent) {
        startActivity(intent);
        // Must follow startActivity for the slide animation to apply to this transition.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    public void setSwipeLayout(SwipeRefreshLayout swipeLayout) {
        swipeLayout.setColorSchemeResources(R.color.bar_color);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to the window will do, since only its window token is used.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyBoard(View view) {
        // Focus comes first because showSoftInput acts on the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}

/*
 * Does for fragments what BaseActivity does for screens. onCreateView inflates without attaching,
 * binds, registers on EventBus and calls initView, and onDestroyView undoes the registration and
 * binding. As a result, events reach a fragment only while its view exists. host() returns the
 * hosting activity as a BaseActivity, or null. The shared helpers go through it, and when there is
 * no such host they fall back to plain Android calls or do nothing.
 */
package com.fenvoro.fenvoro.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments: inflates getLayoutId, binds it with ButterKnife, then calls
 * initView. It turns each EventKey event into the hook a subclass overrides, and hands the
 * toasts, loading dialogs and screen starts to the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set by subclasses once their first load has been accepted; connectedNet refetches until then.
     */
    protected boolean mIsCompleteInit = false;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract Activity getSelfActivity();

    public abstract String getFragTag();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered once per view. onDestroyView unregisters, so a recreated view registers again
        // here, and a second registration without an unregister would make EventBus throw.
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel event) {
        String key = event.getEvent();
        if (EventKey.NET_AVAILABLE.equals(key)) {
            connectedNet();
        } else if (EventKey.REFRESH_SHOP_KW.equals(key)) {
            refreshShop(event.getDate(), event.getPosition());
        } else if (EventKey.HIDE_SELECT_DIAOLOG.equals(key)) {
            hideShow();
        } else if (EventKey.REFRESH_SHOP_SERVICE_KW.equals(key)) {
            refreshService(event.getDate());
        } else if (EventKey.REFRESH_AUTHER_STATUS.equals(key)) {
            refreshAutherStatus();
        } else if (EventKey.REFRESH_TASK_INFO.equals(key)) {
            refreshTaskInfo(event.getDate());
        } else if (EventKey.PUSH_MSG.equals(key)) {
            // For PUSH_MSG the event's position field carries the unread count.
            showRed(event.getPosition());
        }
    }

    /** The network is back; fragments whose first load failed fetch again. */
    public void connectedNet() {
    }

    public void refreshShop(String kw, int position) {
    }

    public void hideShow() {
    }

    public void refreshService(String kw) {
    }

    public void refreshAutherStatus() {
    }

    public void refreshTaskInfo(String taskId) {
    }

    /**
     * No event key leads here from onEventMainThread, so it runs only when called directly.
     */
    public void refreshHome(String taskId) {
    }

    /** A push changed the unread count. */
    public void showRed(int count) {
    }

    private BaseActivity host() {
        Activity activity = getActivity();
        // Null when the fragment is detached (getActivity returns null) or hosted by an activity
        // that is not a BaseActivity.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public void showToast(String msg) {
        // Without a BaseActivity host it shows a plain toast that does not cancel the previous
        // one; when detached it shows nothing.
        if (host() != null) host().showToast(msg);
        else if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialogCancle() {
        // Does nothing without a BaseActivity host, so no dialog appears there.
        if (host() != null) host().showLoadingDialogCancle();
    }

    public void hideLoadingDialogCancle() {
        if (host() != null) host().hideLoadingDialogCancle();
    }

    public void startActivityLeft(Intent intent) {
        // Without a BaseActivity host the screen opens without the slide animation.
        if (host() != null) host().startActivityLeft(intent);
        else startActivity(intent);
    }

    public void setSwipeLayout(SwipeRefreshLayout swipeLayout) {
        // Without a BaseActivity host the refresh colours are left unchanged.
        if (host() != null) host().setSwipeLayout(swipeLayout);
    }
}

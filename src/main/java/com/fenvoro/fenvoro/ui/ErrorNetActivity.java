/*
 * Screen shown when the network is unavailable. Its retry button checks connectivity and, if
 * connected, posts NET_AVAILABLE on the event bus, otherwise it shows a toast; the help button
 * only shows advice. When BaseActivity reports connectedNet, the screen finishes itself. Two back
 * presses within 2000 ms start MainActivity with isCloseApp=true and finish this screen.
 */
package com.fenvoro.fenvoro.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.utils.network.NetWorkUtil;

import org.greenrobot.eventbus.EventBus;

public class ErrorNetActivity extends BaseActivity {
    @BindView(R.id.tv_left_button)
    TextView mTvLeftButton;
    @BindView(R.id.tv_right_button)
    TextView mTvRightButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_error_net;
    }

    @Override
    protected void initView() {
        hideHeadView();

    }

    @Override
    public void connectedNet() {
        super.connectedNet();
        // super runs first so BaseActivity's own handling happens before this screen closes.
        finish();
    }

    @OnClick({R.id.tv_left_button, R.id.tv_right_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_button://重试
                if (NetWorkUtil.isNetworkConnected(this)) {
                    EventBus.getDefault().post(new EventModel(EventKey.NET_AVAILABLE));
                } else {
                    showToast("网络故障,请稍后再试");
                }
                break;
            case R.id.tv_right_button://如何解决
                showToast("请检查您的手机无线网及流量开关是否已打开");
                break;
        }
    }
    /**
     * Starting at 0 makes the first back press always exceed the 2000 ms gap, so it only shows the
     * toast. Example: presses at t and t+1500 open MainActivity; at t and t+2500 the second press
     * toasts again and resets exitTime.
     */
    private long exitTime = 0;
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再次点击退出APP");
            exitTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isCloseApp",true);
            startActivity(intent);
            finish();
        }
    }
}

/*
 * Starts the app's main screen. initView first handles a close request, then sends a user without
 * a token to LoginActivity, and only after that builds the four tab fragments and their bar
 * entries and hands them to BottomTabBar. A tab selection swaps in the fragment at the same index,
 * so fragments and bars must stay in the same order. EventBus events, delivered on the main
 * thread, later close the activity or update the unread badge on the messages tab.
 */
package com.fenvoro.fenvoro.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.BindView;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.bean.BarEntity;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.ui.fund.FundFragment;
import com.fenvoro.fenvoro.ui.home.HomeFragment;
import com.fenvoro.fenvoro.ui.login.LoginActivity;
import com.fenvoro.fenvoro.ui.message.MessageFragment;
import com.fenvoro.fenvoro.ui.mine.MineFragment;
import com.fenvoro.fenvoro.utils.view.BottomTabBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher. With nobody logged in it opens LoginActivity and closes; otherwise it hosts the
 * four tabs: home, escrow orders, messages and mine.
 */
public class MainActivity extends BaseActivity {
    /** Index of the messages tab, whose badge shows the unread count. */
    private static final int MSG_TAB = 2;

    @BindView(R.id.bottom_tab_bar)
    BottomTabBar bottomTabBar;
    /**
     * Stays null when initView returned early, which is why onMainEvent checks it before it
     * touches the badge.
     */
    private List<BarEntity> bars;
    private Fragment[] fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        hideHeadView();
        // Checked before the token test, so a close request never opens LoginActivity.
        if (getIntent().getBooleanExtra("isCloseApp", false)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(App.getUsers(this).getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // The order must match the bars added below, because onSelect uses the tab position as the
        // index here: position 2 shows MessageFragment, the tab that MSG_TAB badges.
        fragments = new Fragment[]{new HomeFragment(), new FundFragment(), new MessageFragment(), new MineFragment()};
        bars = new ArrayList<>();
        bars.add(new BarEntity("首页", R.mipmap.tab_home_sel, R.mipmap.tab_home_nor));
        bars.add(new BarEntity("资金托管", R.mipmap.tab_fund_sel, R.mipmap.tab_fund_nor));
        bars.add(new BarEntity("消息", R.mipmap.tab_msg_sel, R.mipmap.tab_msg_nor));
        bars.add(new BarEntity("我的", R.mipmap.tab_mine_sel, R.mipmap.tab_mine_nor));
        bottomTabBar.setManager(getSupportFragmentManager());
        bottomTabBar.setIsLogin(true);
        bottomTabBar.setOnSelectListener(new BottomTabBar.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                bottomTabBar.switchContent(fragments[position]);
            }
        });
        bottomTabBar.setBars(bars);
    }

    /**
     * ErrorNetActivity sends isCloseApp after two back presses: the app closes.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("isCloseApp", false)) finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventModel event) {
        // For the two message events, event.getPosition() carries the unread count that the badge
        // shows.
        if (EventKey.FINISH_MAIN.equals(event.getEvent())) {
            finish();
        } else if ((EventKey.CHANGE_MSG_NUM.equals(event.getEvent()) || EventKey.PUSH_MSG.equals(event.getEvent())) && bars != null) {
            // PUSH_MSG comes from a push too while the messages tab has never been opened.
            bottomTabBar.setRedCount(MSG_TAB, bars, event.getPosition());
        }
    }
}

/*
 * Hosts the real-name verification screen as two tabs, personal and company, each backed by its
 * own fragment that CommonTabLayout swaps into the R.id.fl_change container. initView builds the
 * fragment and tab lists in matching order, hands them to the tab layout and opens the tab named
 * by the "selectTab" intent extra. Moving to another tab posts REFRESH_AUTHER_STATUS on EventBus,
 * and destroying the activity sends one POST whose reply is ignored.
 */
package com.fenvoro.fenvoro.ui.mine.authen;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.TabEntity;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @功能：实名认证
 */
public class AuthenActivity extends BaseActivity {


    @BindView(R.id.table_lay)
    CommonTabLayout tableLay;

    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;

    private int selectTab;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Entry i labels fragmentList entry i, so mTitles, these entries and the fragments must keep
     * the same order and length.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = new String[]{"个人", "企业"};

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("实名认证");
        // A missing extra falls back to 0, the personal tab; 1 opens the company tab.
        selectTab = getIntent().getIntExtra("selectTab", 0);
        fragmentList.add(new AuthenPersonalFragment());
        fragmentList.add(new AuthenCompanyFragment());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        // setTabData must run before setCurrentTab, because the index chosen there refers to these
        // lists.
        tableLay.setTabData(mTabEntities, this, R.id.fl_change, fragmentList);
        tableLay.setCurrentTab(selectTab);
        tableLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Sent only when the selection changes; tapping the current tab goes to
                // onTabReselect, which does nothing.
                EventBus.getDefault().post(new EventModel(EventKey.REFRESH_AUTHER_STATUS));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.authen_layout;
    }


    @OnClick({R.id.left_button})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The request is queued before super.onDestroy and runs asynchronously.
        authenExit();
        super.onDestroy();
    }

    private void authenExit() {
        // Posts the EXIT_COUNT action with a fixed ma_name of Validate.Person; onSuccess is empty,
        // so success and failure change nothing here.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.BaseUrl)
                .params("MA", Urls.EXIT_COUNT)
                .params("ma_name", "Validate.Person")
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {

                    }
                });

    }


}

/*
 * Builds the two tab fragments for one requirement id and hands them, with their titles, to
 * CommonTabLayout, which swaps them in fl_change. The back button is wired to click through the
 * Butter Knife binding.
 */
package com.fenvoro.fenvoro.ui.home;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * 挑选服务商: the bidders of one of the user's requirements and the experts recommended for it, as
 * two tabs. The requirement comes as the "task_id" extra.
 */
public class ChooseExpertActivity extends BaseActivity {
    @BindView(R.id.table_lay)
    CommonTabLayout tableLay;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * The order of the titles must match fragmentList below: the first tab is the bidders, the
     * second the recommended experts.
     */
    private String[] mTitles = {"参与的服务商", "推荐专家"};

    @Override
    protected int getLayoutResId() {
        return R.layout.choose_expert_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("挑选服务商");
        // Both fragments get the same task id, which is null when the extra is missing.
        String taskId = getIntent().getStringExtra("task_id");
        // Tab i shows fragment i in fl_change.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ParticipantsFragment.getInstance(taskId));
        fragmentList.add(RecommendedExpertsFragment.getInstance(taskId));
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title, 0, 0));
        }
        // fragmentList and mTabEntities both have two entries, so every tab has its fragment.
        tableLay.setTabData(mTabEntities, this, R.id.fl_change, fragmentList);
    }

    /**
     * Reached through the debounced listener in ChooseExpertActivity_ViewBinding.
     */
    @OnClick(R.id.left_button)
    public void click(View v) {
        finish();
    }
}

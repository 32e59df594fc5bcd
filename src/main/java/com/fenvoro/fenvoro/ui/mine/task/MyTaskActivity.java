/*
 * Lists the user's released tasks as swipeable pages, one TaskItemFragment per task, with a tab
 * bar and a horizontal strip of task cards kept in step. initView prepares the strip and calls
 * getReleasedList, whose success callback builds tab entries and fragments, installs a new pager
 * adapter, wires the tab and page listeners in initTabLay and fills the strip. Strip, tabs and
 * pager share one position index: a strip tap moves pager and tabs, a tab tap moves the pager, and
 * a page change moves the tabs and the strip's selection. connectedNet repeats the request until a
 * reply has been accepted.
 */
package com.fenvoro.fenvoro.ui.mine.task;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.TabEntity;
import com.fenvoro.fenvoro.bean.Taskbean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.home.adapter.HomeTopAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class MyTaskActivity extends BaseActivity {

    @BindView(R.id.topRecle)
    RecyclerView topRecle;
    @BindView(R.id.tl_2)
    CommonTabLayout mTabLayout2;
    @BindView(R.id.vp_2)
    ViewPager vp2;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.nodate_lay)
    LinearLayout nodateLay;

    HomeTopAdapter topAdapter;

    /**
     * Rebuilt together with mTabEntities in getReleasedList, so index i in each belongs to entry i
     * of taskbeanList; MyPagerAdapter reads this list directly.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The list from the last accepted reply; the same object becomes the strip adapter's data, so
     * select flags set through either reference are shared.
     */
    List<Taskbean> taskbeanList;
    @Override
    protected int getLayoutResId() {
        return R.layout.my_tsak_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("我的需求");

        initTopAdapter();
        getReleasedList();
    }

    private void initTopAdapter() {
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(this);
        mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecle.setLayoutManager(mLayoutManage);
        topAdapter = new HomeTopAdapter(this);
        topRecle.setAdapter(topAdapter);

        // A tap clears every card's select flag, sets it on the tapped card and redraws, then
        // moves pager and tabs to that index; the pager's own listener then repeats the same
        // selection.
        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Taskbean> topList = adapter.getData();
                for(Taskbean taskbean : topList){
                    taskbean.setSelect(false);
                }
                Taskbean taskbean = (Taskbean) adapter.getData().get(position);
                taskbean.setSelect(true);
                topAdapter.notifyDataSetChanged();
                vp2.setCurrentItem(position);
                mTabLayout2.setCurrentTab(position);
            }
        });

    }

    @OnClick({R.id.left_button})
    public void click(View v) {
        if (v.getId() == R.id.left_button) {
        finish();
        }
    }

    private void getReleasedList() {
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.RELEASED_LIST)
                .params("token",App.getUsers(this).getToken())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {

                        if (CodeUtils.compareCode(MyTaskActivity.this, response.body().code, response.body().msg)) {
                            // Set for any accepted code, even with null data, which stops
                            // connectedNet from requesting again.
                            mIsCompleteInit = true;
                            BaseBean bean = response.body().getData();
                            if(bean == null){
                                return;
                            }
                            taskbeanList = bean.getTask_list();
                            // Cleared first so a repeated call does not add a second set of tabs
                            // and pages.
                            mTabEntities.clear();
                            mFragments.clear();
                            if(taskbeanList.size() > 0){
                                for (int i = 0; i < taskbeanList.size(); i++) {
                                    // Tab labels count from 1: three tasks give 需求1, 需求2 and 需求3.
                                    mTabEntities.add(new TabEntity("需求"+ (i+1), 0, 0));
                                    mFragments.add(TaskItemFragment.getInstance(taskbeanList.get(i).getId()));
                                }
                                // With a single task there is nothing to choose in the strip, so
                                // it is hidden; with two or more it is shown.
                                if(taskbeanList.size() == 1){
                                    topRecle.setVisibility(View.GONE);
                                }else{
                                    topRecle.setVisibility(View.VISIBLE);
                                }
                                // A fresh adapter each time makes the pager build its pages from
                                // the rebuilt mFragments.
                                vp2.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                                // Keeps one page on each side of the current one alive.
                                vp2.setOffscreenPageLimit(1);
                                // Tab data and listeners go in after the adapter is set, so the
                                // setCurrentItem(0) at the end of initTabLay has pages to select.
                                initTabLay();

                                // The first card is flagged before setNewData, so the strip's
                                // first draw already highlights page 0, matching the pager.
                                taskbeanList.get(0).setSelect(true);
                                topAdapter.setNewData(taskbeanList);
                            }else{
                                // Shown only when the list is empty; nothing here hides it again.
                                nodateLay.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);

                    }
                });
    }

    @Override
    public void connectedNet() {
        super.connectedNet();
        if (!isFinishing()) {
            if (!mIsCompleteInit) {
                getReleasedList();
            }
        }
    }

    /**
     * Serves pages from mFragments by index; as a FragmentStatePagerAdapter it keeps only the
     * saved state of pages outside the offscreen window.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every existing page as gone on a data change, so the pager
            // recreates them all instead of keeping old fragments.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty titles, since the CommonTabLayout draws its own labels from mTabEntities.
            return "";
        }
    }
    private void initTabLay() {
        mTabLayout2.setTabData(mTabEntities);
        mTabLayout2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps only move the pager; onPageSelected then updates the tab bar and the
                // strip.
                vp2.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar on the page reached by swipe, tab or strip tap alike.
                mTabLayout2.setCurrentTab(position);

                List<Taskbean> topList = topAdapter.getData();
                for(Taskbean taskbean : topList){
                    taskbean.setSelect(false);
                }
                // A card is selected only when the index exists in the strip's data; otherwise
                // every card stays cleared and the strip is not redrawn.
                if(position < topList.size()){
                    Taskbean taskbean = topList.get(position);
                    taskbean.setSelect(true);
                    topAdapter.notifyDataSetChanged();
                    topRecle.smoothScrollToPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the first page.
        vp2.setCurrentItem(0);
    }
}

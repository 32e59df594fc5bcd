/*
 * Shows the case library screen: one grid row of category cells sits above a CommonTabLayout,
 * which swaps one FindCaseFragment per category into the fl_change container. initView builds the
 * cell beans, fragments and tab entities from the same index, so grid position i, tab i and
 * fragment i always refer to the same category. Tapping a cell marks it selected and switches the
 * tab layout to that position. The left button closes the screen.
 */
package com.fenvoro.fenvoro.ui.home.find_case;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.bean.ShopCateBean;
import com.fenvoro.fenvoro.bean.TabEntity;
import com.fenvoro.fenvoro.ui.home.adapter.FindCaseAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 案例库
 */
public class FindCaseActivity extends BaseActivity {
    @BindView(R.id.table_lay)
    CommonTabLayout tableLay;
    @BindView(R.id.topRecle)
    RecyclerView topRecle;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    private FindCaseAdapter topAdapter;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Titles and ids are read together by index, so both arrays must keep the same length and
     * order; each id is passed to the fragment of that tab.
     */
    private String[] mTitles = {"全部", "环保处理", "自动化", "检测分析", "其他"};
    private String[] ids = {"", "1", "2", "3", "3352"};
    private List<ShopCateBean> shopeTopBeanList = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.find_case_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("案例库");
        // Keeps exactly one cell selected: every bean is cleared, the tapped one is set, and the
        // whole grid is redrawn before the tab layout moves to the same position.
        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopCateBean> objects = adapter.getData();
                for (ShopCateBean bean : objects) {
                    bean.setSelect(false);
                }
                ((ShopCateBean) adapter.getData().get(position)).setSelect(true);
                adapter.notifyDataSetChanged();
                tableLay.setCurrentTab(position);
            }
        });
        // Five columns hold the five category cells in a single row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        topRecle.setLayoutManager(manager);
        topAdapter = new FindCaseAdapter(this);
        topRecle.setAdapter(topAdapter);
        // Also moves the tab layout to the tapped position; it does not change which cell is
        // marked selected.
        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                tableLay.setCurrentTab(position);
            }
        });
        for (int i = 0; i < mTitles.length; i++) {
            ShopCateBean bean = new ShopCateBean();
            bean.setTitle(mTitles[i]);
            // Only the first cell starts selected, which matches setCurrentTab(0) below.
            if (i == 0)
                bean.setSelect(true);
            shopeTopBeanList.add(bean);
            fragmentList.add(FindCaseFragment.getInstance(ids[i]));
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        topAdapter.setNewData(shopeTopBeanList);
        // Fragments are shown inside the fl_change container; the tab entity list and the fragment
        // list must be the same size.
        tableLay.setTabData(mTabEntities, this, R.id.fl_change, fragmentList);
        tableLay.setCurrentTab(0);
    }

    @OnClick(R.id.left_button)
    public void click(View v){
        // Only the left button is bound to this method, so any other id falls through and does
        // nothing.
        switch (v.getId()){
            case R.id.left_button:
                finish();
                break;
            default:
                break;
        }
    }
}

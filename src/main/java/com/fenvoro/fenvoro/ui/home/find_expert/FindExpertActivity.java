/*
 * Shows a "find expert" screen in which a horizontal strip of category titles and a tab layout
 * stay in step, each tab hosting a FindExpertFragment for one category id. On start it tries to
 * turn the current GPS location into a province and city, looks up their ids in a bundled area
 * JSON file and saves all four on the stored user. Taps on the strip select the matching tab, and
 * the order button opens ExpertTypeActivity with the current strip position shifted down by one.
 * The result shifts it back up to reselect the strip item and tab. `tabSel` is the state shared by
 * the strip listener, the click handler and the result handler.
 */
package com.fenvoro.fenvoro.ui.home.find_expert;

import android.content.Intent;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.bean.AreaDateBean;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.ShopCateBean;
import com.fenvoro.fenvoro.bean.TabEntity;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.ui.expert.ExpertTypeActivity;
import com.fenvoro.fenvoro.ui.expert.search.SearchExpertsActivity;
import com.fenvoro.fenvoro.ui.home.adapter.FindTopAdapter;
import com.fenvoro.fenvoro.utils.GPSUtils;
import com.fenvoro.fenvoro.utils.GetJsonDataUtil;
import com.fenvoro.fenvoro.utils.LocationUtils;
import com.fenvoro.fenvoro.utils.RequestParamUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindExpertActivity extends BaseActivity {
    @BindView(R.id.table_lay)
    CommonTabLayout tableLay;
    /**
     * Filled in parallel with `mTabEntities` and `shopeTopBeanList` in `initView`, so the same
     * index refers to the same category in the fragments, the tabs and the strip.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * `mTitles` and `ids` must be the same length, because `initView` reads both at each index and
     * passes `ids[index]` to that tab's fragment.
     */
    private String[] mTitles = {"推荐", "环保处理", "自动化", "检测分析", "其他"};
    private String[] ids = {"", "1", "2", "3", "3352"};
    private List<ShopCateBean> shopeTopBeanList = new ArrayList<>();
    @BindView(R.id.topRecle)
    RecyclerView topRecle;
    private FindTopAdapter topAdapter;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Set only when the location resolves to exactly two comma-separated parts; otherwise both
     * stay null and `initJsonData` is not run.
     */
    private String province, city;
    private String provinceID;
    private String cityID;
    /**
     * Sent to ExpertTypeActivity and replaced by the list it returns; it starts empty.
     */
    List<ShopCateBean> cateList = new ArrayList<>();

    /**
     * Strip position of the last chosen category, 0 until a later item is tapped or a result comes
     * back.
     */
    private int tabSel;

    @Override
    protected int getLayoutResId() {
        return R.layout.find_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("找专家");
        // `showLocation` may give null, in which case the address lookup is skipped.
        Location location = GPSUtils.getInstance(this).showLocation();
        if (location != null) {
            String address = LocationUtils.getInstance().convertAddress(this,
                    location.getLatitude(), location.getLongitude());
            // The address is split as "province,city", so "A,B" gives province A and city B, while
            // any other number of parts leaves both unset.
            if (address.split(",").length == 2) {
                province = address.split(",")[0];
                city = address.split(",")[1];
                initJsonData();
            }
        }
        // Clears the select flag on every strip item, marks the tapped one and redraws. It then
        // switches to the tab at the same index, which works because strip and tab positions line
        // up.
        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopCateBean> data = adapter.getData();
                for (ShopCateBean model : data
                ) {
                    model.setSelect(false);
                }
                ShopCateBean model = (ShopCateBean) adapter.getData().get(position);
                model.setSelect(true);
                adapter.notifyDataSetChanged();
                tableLay.setCurrentTab(position);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecle.setLayoutManager(layoutManager);
        topAdapter = new FindTopAdapter(this);
        topRecle.setAdapter(topAdapter);
        // Records `tabSel` only for positions above 0, so tapping the first item keeps the
        // previous value.
        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0){
                    return;
                }
                tabSel = position;
                tableLay.setCurrentTab(position);
            }
        });

        // Only index 0 starts selected, and only its fragment gets `true` as the third argument.
        for (int index = 0; index < mTitles.length; index++) {
            ShopCateBean model = new ShopCateBean();
            model.setTitle(mTitles[index]);
            if (index == 0) {
                model.setSelect(true);
            }
            shopeTopBeanList.add(model);
            fragmentList.add(FindExpertFragment.getInstance(ids[index], index, index == 0));
            mTabEntities.add(new TabEntity(mTitles[index], 0, 0));
        }
        topAdapter.setNewData(shopeTopBeanList);

        // Hosts the fragments in `fl_change`, and tab 0 is selected to match the preselected strip
        // item.
        tableLay.setTabData(mTabEntities, this, R.id.fl_change, fragmentList);
        tableLay.setCurrentTab(0);
    }

    /**
     * Matches province and city by full name against the parsed area list and stores the resulting
     * ids on the user. When nothing matches, an id keeps its previous value, which is null on
     * first use.
     */
    private void initJsonData() {
        ArrayList<AreaDateBean> options1Items;//地址数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(this, "all_area.json");
        options1Items = RequestParamUtil.parseData(JsonData);
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            if (!TextUtils.isEmpty(province) && province.equals(options1Items.get(i).getFullName())) {
                provinceID = options1Items.get(i).getId();
            }
            // Cities are compared across every province, not only the matched one, so a later city
            // with the same full name overrides an earlier match.
            for (int c = 0; c < options1Items.get(i).getAreas().size(); c++) {//遍历该省份的所有城市
                String CityName = options1Items.get(i).getAreas().get(c).getFullName();
                if (!TextUtils.isEmpty(city) && city.equals(CityName)) {
                    cityID = options1Items.get(i).getAreas().get(c).getId();
                }
            }
        }
        UserBean users = App.getUsers(this);
        users.setProvince(province);
        users.setCity(city);
        users.setProvinceID(provinceID);
        users.setCityID(cityID);
        App.setUsers(this, users);
    }

    @OnClick({R.id.left_button, R.id.click_search, R.id.click_order})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.click_search:
                startActivityLeft(new Intent(this, SearchExpertsActivity.class));
                break;
            case R.id.click_order:
                // Broadcast on the default EventBus to any subscriber before the type screen
                // opens.
                EventBus.getDefault().post(new EventModel(EventKey.HIDE_SELECT_DIAOLOG));
                int selPosition;
                // Shifts the strip position down by one and clamps it at 0, so `tabSel` 3 gives 2
                // and `tabSel` 0 gives 0.
                if (tabSel - 1 < 0) {
                    selPosition = 0;
                } else {
                    selPosition = tabSel - 1;
                }
                Intent intent = new Intent(this, ExpertTypeActivity.class);
                intent.putExtra("selPosition", selPosition);
                intent.putExtra("cateList", (Serializable) cateList);
                // Request code 20058 must match the check in `onActivityResult`.
                startActivityForResult(intent, 20058);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or with no data, are ignored.
        if (requestCode == 20058 && data != null) {
            tabSel = data.getIntExtra("selPosition", 0);
            cateList = (List<ShopCateBean>) data.getSerializableExtra("cateList");
            for (ShopCateBean model :
                    cateList) {
                Logger.d("getCate_id: " + model.getCate_id());
            }
            // Adds back the one subtracted before launch, so a returned 2 selects strip item and
            // tab 3. The returned value plus one must be below the strip size of 5.
            tabSel += 1;
            for (ShopCateBean model : topAdapter.getData()
            ) {
                model.setSelect(false);
            }
            ShopCateBean shopCateBean = topAdapter.getData().get(tabSel);
            shopCateBean.setSelect(true);
            topAdapter.notifyDataSetChanged();
            tableLay.setCurrentTab(tabSel);
        }
    }
}

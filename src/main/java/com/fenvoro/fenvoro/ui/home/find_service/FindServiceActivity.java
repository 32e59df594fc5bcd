/*
 * Shows a "find service" screen: a horizontal strip of category chips above a CommonTabLayout that
 * swaps one FindServiceFragment per category into the fl_change container. initView reads the
 * starting tab from the "sel" extra and builds the chips, fragments and tab entries side by side
 * from mTitles and ids. When a GPS location resolves to a "province,city" address, it looks up
 * matching ids in all_area.json and saves them on the stored user. The order button opens
 * ExpertTypeActivity with the current tab shifted down by one, and onActivityResult shifts the
 * returned position back up and reselects both the chip and the tab.
 */
package com.fenvoro.fenvoro.ui.home.find_service;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindServiceActivity extends BaseActivity {
    @BindView(R.id.table_lay)
    CommonTabLayout tableLay;
    @BindView(R.id.topRecle)
    RecyclerView topRecle;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * mTitles and ids are index-aligned: entry i supplies the chip and tab title and the category
     * id for the i-th fragment. Only the first entry, with the empty id, is created with the third
     * factory argument set to true.
     */
    private String[] mTitles = {"推荐" , "环保处理" , "自动化" , "检测分析","其他"};
    private String[] ids = {"","1","2","3","3352"};
    private FindTopAdapter topAdapter;
    private List<ShopCateBean> shopeTopBeanList = new ArrayList<>();
    /**
     * Index shared by chips and tabs. It is set from the "sel" extra, from chip taps other than
     * the first, and from the ExpertTypeActivity result.
     */
    private int tabSel ;

    @Override
    protected int getLayoutResId() {
        return R.layout.find_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton,"返回");
        titleText.setText("找服务");
        tabSel = getIntent().getIntExtra("sel" ,0);
        Location location = GPSUtils.getInstance(this).showLocation();
        if(location!=null){
            String address = LocationUtils.getInstance().convertAddress(this, location.getLatitude(), location.getLongitude());
            // Only an address with exactly one comma is used; "A,B,C" splits into 3 parts, so the
            // lookup is skipped and the stored user stays unchanged.
            if(address.split(",").length==2){
                province =  address.split(",")[0] ;
                city =  address.split(",")[1];
                // initJsonData reads the province and city fields assigned just above.
                initJsonData();
            }

        }
        // Clears every chip's flag, marks the tapped one, redraws and switches tabs, so exactly
        // one chip shows as selected. Position 0 is handled here too.
        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (ShopCateBean shopeTopBean : (List<ShopCateBean>)adapter.getData()) {
                    shopeTopBean.setSelect(false);
                }
                ((ShopCateBean)adapter.getData().get(position)).setSelect(true);
                adapter.notifyDataSetChanged();
                tableLay.setCurrentTab(position);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        topRecle.setLayoutManager(linearLayoutManager);
        topAdapter = new FindTopAdapter(this);
        topRecle.setAdapter(topAdapter);
        // Records tabSel only for non-zero positions. After tapping chip 0 the old value stays, so
        // a later order click still uses the previously chosen tab.
        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(position==0)return;
                tabSel = position;
                tableLay.setCurrentTab(position);
            }
        });

        // Only the chip at tabSel is marked selected, so a "sel" extra outside 0..4 leaves every
        // chip unmarked.
        for (int i = 0; i < mTitles.length; i++) {
            ShopCateBean shopeTopBean = new ShopCateBean();
            shopeTopBean.setTitle(mTitles[i]);
            if(i==tabSel){
                shopeTopBean.setSelect(true);
            }
            shopeTopBeanList.add(shopeTopBean);
            fragmentList.add(FindServiceFragment.getInstance(ids[i],i, i == 0));
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        topAdapter.setNewData(shopeTopBeanList);
        // Receives the fully built lists, so it has to run after the loop.
        tableLay.setTabData(mTabEntities, this, R.id.fl_change, fragmentList);
        tableLay.setCurrentTab(tabSel);
    }
    private String province;
    private String city;
    private String provinceID;
    private String cityID;
    List<ShopCateBean> cateList = new ArrayList<>()  ;

    @OnClick({R.id.left_button , R.id.click_search ,R.id.click_order})
     public void click(View view){
        switch (view.getId()){
            case R.id.left_button :
                finish();
                break;
            case R.id.click_search :
                startActivityLeft(new Intent(this ,SearchExpertsActivity.class));
                break;
            case R.id.click_order :
                EventBus.getDefault().post(new EventModel(EventKey.HIDE_SELECT_DIAOLOG));
                // Tab i maps to position i-1 in ExpertTypeActivity; for example, tabSel 3 sends 2.
                // Tab 0 is clamped to 0, the same value tab 1 sends.
                int selPosition = tabSel-1;
                if(selPosition<0){
                    selPosition=0;
                }
                Intent intent = new Intent(this ,ExpertTypeActivity.class);
                intent.putExtra("selPosition" ,selPosition);
                // Starts empty and is replaced by the list returned in the result, so later clicks
                // send the returned list back.
                intent.putExtra("cateList" , (Serializable) cateList);
                startActivityForResult(intent ,20058);

                break;
        }
    }

    /**
     * Scans every province and every city of every province; the city search is not limited to the
     * matched province. Each later match overwrites an earlier one, and an unmatched id keeps its
     * previous value, null on the first run. All four values are then written to the user bean and
     * saved through App.setUsers.
     */
    private void initJsonData() {

        //获取all_area.json文件数据
        String JsonData = new GetJsonDataUtil().getJson(this, "all_area.json");

        ArrayList<AreaDateBean> jsonBean = RequestParamUtil.parseData(JsonData);//转成实体

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            if(!TextUtils.isEmpty(province) && province.equals(jsonBean.get(i).getFullName())){
                provinceID = jsonBean.get(i).getId();
            }

            for (int c = 0; c < jsonBean.get(i).getAreas().size(); c++) {//遍历该省份的所有城市

                String CityName = jsonBean.get(i).getAreas().get(c).getFullName();
                if(!TextUtils.isEmpty(city) && city.equals(CityName)){
                    cityID = jsonBean.get(i).getAreas().get(c).getId();
                }
            }

        }

        UserBean userBean = App.getUsers(this);
        userBean.setProvince(province);
        userBean.setCity(city);
        userBean.setProvinceID(provinceID);
        userBean.setCityID(cityID);
        App.setUsers(this,userBean);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, or with another request code, leaves the tab and cateList
        // unchanged.
        if(requestCode==20058&&data!=null){
            tabSel = data.getIntExtra("selPosition" ,0);
            cateList = (List<ShopCateBean>) data.getSerializableExtra("cateList");
            // Reverses the minus-one mapping applied when launching: a returned 2 becomes tab 3.
            tabSel++ ;
            for (ShopCateBean shopeTopBean : topAdapter.getData()) {
                shopeTopBean.setSelect(false);
            }
            topAdapter.getData().get(tabSel).setSelect(true);
            topAdapter.notifyDataSetChanged();
            tableLay.setCurrentTab(tabSel);


        }
    }
}

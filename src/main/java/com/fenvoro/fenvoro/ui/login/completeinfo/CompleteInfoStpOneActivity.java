/*
 * Collects the first stage of profile completion: a name, a company and a province/city pair. It
 * posts them with stage 1 and then opens step two. On start it tries to prefill the location from
 * the device position, reverse-geocoded to a "province,city" string. It then parses the bundled
 * all_area.json tree into a province list and a parallel list of city names for each province,
 * which feed a two-level picker. Parsing also records the picker's start indices and the area IDs
 * for a prefilled location; a picker selection overwrites both the names and the IDs, and
 * submission needs both IDs.
 */
package com.fenvoro.fenvoro.ui.login.completeinfo;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.AreaDateBean;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.GPSUtils;
import com.fenvoro.fenvoro.utils.GetJsonDataUtil;
import com.fenvoro.fenvoro.utils.LocationUtils;
import com.fenvoro.fenvoro.utils.RequestParamUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class CompleteInfoStpOneActivity extends BaseActivity {

    @BindView(R.id.sure_btn)
    LinearLayout sureBtn;
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_company)
    EditText inputCompany;
    @BindView(R.id.select_location)
    EditText selectLocation;
    @BindView(R.id.base_view)
    LinearLayout baseView;

    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Display names of the chosen province and city, set by the geocoded prefill or by the picker.
     */
    private String province;
    private String city;

    /**
     * Becomes the same list object as jsonBean once parsed; index i here lines up with index i in
     * options2Items.
     */
    private ArrayList<AreaDateBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Picker start indices; they stay 0 unless the geocoded names match, so the picker otherwise
     * opens on the first province and its first city.
     */
    private int sel1;
    private int sel2;
    /**
     * Area IDs sent as area_pid and area_cid; null until matched during parsing or picked.
     */
    private String provinceID;
    private String cityID;
    ArrayList<AreaDateBean> jsonBean;
    UserBean userInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.perfectinfostpone_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();

        titleText.setText("信息完善");

        userInfo = App.getUsers(App.getContext());

        // With no position there is no prefill and the user must pick a location.
        Location locationInfo = GPSUtils.getInstance(this).showLocation();
        if (locationInfo != null) {
            String currentLocation = LocationUtils.getInstance().convertAddress(this, locationInfo.getLatitude(), locationInfo.getLongitude());
            // Only a result with exactly one comma is used, e.g. "A,B" gives province A and city
            // B; any other result leaves the field empty.
            if (currentLocation.split(",").length == 2){
                province = currentLocation.split(",")[0];
                city = currentLocation.split(",")[1];
                selectLocation.setText(province + " " + city);
            }
        }
        // Must run after province and city are set, because parsing is the only place the geocoded
        // names become IDs and picker indices.
        initJsonData();
    }

    @OnClick({R.id.select_location, R.id.sure_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.select_location:
                hideKeyboard(baseView);
                ShowPickerView();
                break;

            case R.id.sure_btn:
                clickBtn();
                break;
        }
    }

    private void initJsonData() {//解析数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(CompleteInfoStpOneActivity.this, "all_area.json");

        jsonBean = RequestParamUtil.parseData(JsonData);//转成实体
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）

            // Matching is by exact full name. With no match, sel1 keeps 0 and provinceID stays
            // unset. The city is matched only within the matched province.
            if (!TextUtils.isEmpty(province) && province.equals(jsonBean.get(i).getFullName())) {
                sel1 = i;
                provinceID = jsonBean.get(i).getId();
            }

            // City names are added in order, so position c in CityList matches getAreas().get(c),
            // which the picker callback relies on when it reads the city ID.
            for (int c = 0; c < jsonBean.get(i).getAreas().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getAreas().get(c).getFullName();
                if (!TextUtils.isEmpty(city) && TextUtils.equals(provinceID, jsonBean.get(i).getId())
                        && city.equals(jsonBean.get(i).getAreas().get(c).getFullName())) {
                    sel2 = c;
                    cityID = jsonBean.get(i).getAreas().get(c).getId();
                }

                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                if (jsonBean.get(i).getAreas().get(c).getAreas() == null
                        || jsonBean.get(i).getAreas().get(c).getAreas().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getAreas().get(c).getAreas().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getAreas().get(c).getAreas().get(d).getFullName();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
            }
            // One entry is added for each province, even one with no cities, so both picker lists
            // keep the same length.
            options2Items.add(CityList);
        }
    }

    private void ShowPickerView() {// 弹出选择器
        // Nothing is shown if the asset parsed to no provinces.
        if (options1Items.size() == 0) {
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(option2);
                provinceID = options1Items.get(options1).getId();
                cityID = jsonBean.get(options1).getAreas().get(option2).getId();

                selectLocation.setText(province + " " + city);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.parseColor("#FF410F")) //设置选中项文字颜色
                .setContentTextSize(20)
                .setCancelColor(Color.parseColor("#FF410F"))
                .setSubmitColor(Color.parseColor("#FF410F"))
                .build();

        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        // Opens on the matched prefill position, or on the first entries when nothing matched.
        pvOptions.setSelectOptions(sel1, sel2);
        pvOptions.show();
    }

    private void clickBtn() {
        String name = inputName.getText().toString();
        // Trimmed only for the check: a whitespace-only value is rejected, but the untrimmed text
        // is what is sent.
        if (name.trim().length() == 0) {
            showToast("请填写您的姓名");
            return;
        }

        String company = inputCompany.getText().toString();
        if (company.trim().length() == 0) {
            showToast("请填写所在企业");
            return;
        }

        // Both IDs are set either by the name match during parsing or by a picker selection.
        if (TextUtils.isEmpty(provinceID) || TextUtils.isEmpty(cityID)) {
            showToast("请选择所在地区");
            return;
        }

        // The dialog is hidden again in both onSuccess and onError.
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<UserBean>>post(Urls.COMPLETE_INFO)
                .params("token", userInfo.getToken())
                .params("stage", 1)
                .params("nickname", name)
                .params("company", company)
                .params("area_pid", provinceID)
                .params("area_cid", cityID)
                .execute(new JsonCallback<BaseResultEntity<UserBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<UserBean>> response) {
                        hideLoadingDialogCancle();

                        // compareCode judges the server code and message; step two opens only on
                        // success, and this screen is not finished here.
                        if (CodeUtils.compareCode(CompleteInfoStpOneActivity.this, response.body().code, response.body().msg)) {
                            startActivity(new Intent(CompleteInfoStpOneActivity.this, CompleteInfoStpTwoActivity.class));
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<UserBean>> response) {
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });
    }

    @Override
    public void finishComplete() {
        finish();
    }
}

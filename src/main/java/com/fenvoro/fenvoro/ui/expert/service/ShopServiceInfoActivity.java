/*
 * Shows one shop service: a header with its details, three tabs, and actions to call, collect,
 * hire or open the shop. initView reads serviceId from the Intent extra "shopId" and calls
 * getList. On an accepted reply that carries service_info, getList stores infoBean and calls
 * initViewData, which fills the header and, on the first load only, builds the tabs. A
 * pull-to-refresh and a successful hire both go through onRefresh, which calls getList again. The
 * click actions need infoBean and do nothing until it has loaded; connectedNet retries the load
 * until one reply has been accepted.
 */
package com.fenvoro.fenvoro.ui.expert.service;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.ShopServiceInfoBean;
import com.fenvoro.fenvoro.bean.TabEntity;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own refresh listener: initView registers it, so a pull on swipeLayout calls
 * onRefresh.
 */
public class ShopServiceInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.price_txt)
    TextView priceTxt;
    @BindView(R.id.location_txt)
    TextView locationTxt;
    @BindView(R.id.viewcount_txt)
    TextView viewcountTxt;
    @BindView(R.id.sucess_txt)
    TextView sucessTxt;
    @BindView(R.id.table_lay)
    CommonTabLayout tableLay;
    @BindView(R.id.fl_change)
    FrameLayout flChange;
    @BindView(R.id.jump_lay)
    LinearLayout jumpLay;
    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.collect_lay)
    LinearLayout collectLay;
    @BindView(R.id.callphone_lay)
    LinearLayout callphoneLay;
    @BindView(R.id.employ_lay)
    TextView employLay;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Tab labels, used by index in initViewData; their order must match the fragments in
     * fragmentList, which are detail, cases, then the third fragment.
     */
    private String[] mTitles = {"服务详情", "成功案例", "服务评价"};
    /**
     * An empty list means the tabs have not been built yet; initViewData tests its size so reloads
     * do not add the fragments and tabs a second time.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Comes from the Intent extra "shopId". It is sent as service_id by getList and employShop, as
     * item_id by collectShop, and is passed to the cases fragment.
     */
    private String serviceId;
    @Override
    protected void initView() {
        hideHeadView();
        // Must be set before getList, because the request sends it; if the extra is missing, null
        // is sent.
        serviceId=getIntent().getStringExtra("shopId");
        setSwipeLayout(swipeLayout);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        getList();
    }

    /**
     * Needs a non-null infoBean; getList checks this before calling. Every load refreshes the
     * header views, but the fragments keep whatever getInstance was given on the first load.
     */
    private void initViewData(){
        //bgImg
        GlideUtils.displayServiceBig(ShopServiceInfoActivity.this, infoBean.getImage(), bgImg);
        titleTxt.setText(infoBean.getName());
        priceTxt.setText(infoBean.getService_price());
        locationTxt.setText(infoBean.getShop_area());
        viewcountTxt.setText("浏览数：" + infoBean.getBrowse());
        //success
        sucessTxt.setText("成单： " + infoBean.getSuccess());
        // Only the value 1 shows the collected icon; any other value shows the normal one.
        // collectShop later flips the same flag.
        if (infoBean.getIs_collect() == 1) {
            //已经点赞
            collectImg.setBackgroundResource(R.mipmap.collect_pree_icon);
        } else {
            collectImg.setBackgroundResource(R.mipmap.collect_nor_icon);
        }

        // True only on the first load, so the tab fragments are created once, from the first
        // infoBean.
        if (fragmentList.size()==0){
            fragmentList.add(ShopServiceLeftFragment.getInstance(infoBean));//服务详情
            fragmentList.add(ShopServiceCenterFragment.getInstance(serviceId));//成功案例
            fragmentList.add(ShopServiceRightFragment.getInstance(infoBean));
            mTabEntities.add(new TabEntity(mTitles[0], 0, 0));
            mTabEntities.add(new TabEntity(mTitles[1], 0, 0));
            mTabEntities.add(new TabEntity(mTitles[2], 0, 0));
            // Gives the fragments to the tab layout with fl_change as their container, so
            // selecting a tab shows the fragment at the same index.
            tableLay.setTabData(mTabEntities, this, R.id.fl_change, fragmentList);

            tableLay.setCurrentTab(0);
        }
    }


    /**
     * ShopServiceInfoActivity_ViewBinding attaches this method to all six views. Every action
     * except back returns early while infoBean is still null.
     */
    @OnClick({R.id.back_lay, R.id.online_lay, R.id.collect_lay, R.id.employ_lay, R.id.jump_lay, R.id.callphone_lay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_lay:
                finish();
                break;
            // Falls through, so the call button and the online-service button both dial the same
            // service_mob number; an empty number does nothing.
            case R.id.callphone_lay:
            case R.id.online_lay://联系在线客服
                if (infoBean == null)
                    return;
                String servicePhone = infoBean.getService_mob();
                if (TextUtils.isEmpty(servicePhone)) return;
                //拨打电话
                DialogUtils.callPhoneDialog(ShopServiceInfoActivity.this, servicePhone);

                break;
            case R.id.collect_lay://点赞
                if (infoBean == null)
                    return;
                // An is_owner value of 1 means the service is the user's own: a dialog explains
                // this and no request is sent. Hiring has the same check.
                if (infoBean.getIs_owner() == 1) {
                    //自己服务不可操作
                    DialogUtils.showMsgDialog(this, "您无法收藏自己的店铺服务", null, "确定", true);
                    return;
                }
                collectShop();
                break;
            case R.id.employ_lay://雇佣店铺
                if (infoBean == null)
                    return;
                if (infoBean.getIs_owner() == 1) {
                    //自己服务不可操作
                    DialogUtils.showMsgDialog(this, "您无法对自己的店铺下单", null, "确定", true);
                    return;
                }

                // The dialog starts filled with the user's login name and mobile. When the user
                // confirms, employShop gets the contact and the content that were entered.
                DialogUtils.employDialog(this, infoBean.getLogin_name(), infoBean.getLogin_mob(), new DialogUtils.OnSureClick() {
                    @Override
                    public void onSureBtn(String linkman, String content) {
                        employShop(linkman, content);
                    }
                });
                break;
            case R.id.jump_lay: //店铺信息
                if (infoBean == null)
                    return;
                // The shop's store_id is passed to ShopInfoActivity under the same "shopId" extra
                // key that this activity reads its own serviceId from.
                String storeId = infoBean.getStore_id();
                Intent intent = new Intent(this, ShopInfoActivity.class);
                intent.putExtra("shopId", storeId);
                startActivity(intent);
                break;
        }
    }


    /**
     * Stays null until a reply is accepted with service_info, and is replaced by each later load.
     * The click actions and collectShop read it.
     */
    private  ShopServiceInfoBean infoBean;
    private void getList(){
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_SERVICE_INfO)
                .params("token", App.getUsers(this).getToken())
                .params("service_id",serviceId)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        // The body is used only when CodeUtils.compareCode accepts the code; the
                        // code and msg are passed to it along with the activity.
                        if (CodeUtils.compareCode(ShopServiceInfoActivity.this, response.body().code, response.body().msg)) {
                            // Set as soon as a reply is accepted, even if service_info is missing,
                            // so connectedNet stops retrying.
                            mIsCompleteInit=true;
                            infoBean=response.body().getData().getService_info();
                            if (infoBean!=null){
                                initViewData();
                            }

                        }
                        // Cleared whether or not the response passes or carries service_info.
                        // unbind nulls swipeLayout, so a reply after the screen is gone skips it.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });

    }
    /**
     * Reloads only while the activity is not finishing and no reply has yet been accepted.
     */
    @Override
    public void connectedNet() {
        super.connectedNet();
        if (isFinishing() || mIsCompleteInit)
            return;
        getList();
    }

    /**
     * Sends one request and, on an accepted reply, flips the icon and is_collect from the previous
     * local value. For example, is_collect 1 becomes 0 and shows the normal icon.
     */
    private void collectShop() {
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.COLLECT_SHOP)
                .params("token", App.getUsers(this).getToken())
                .params("item_id", serviceId)
                .params("type", 2)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        // Closed before the code check, so the loading dialog also goes away when
                        // the code is rejected.
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(ShopServiceInfoActivity.this, response.body().code, response.body().msg)) {
                            showToast(response.body().msg);
                            if (infoBean.getIs_collect() == 1) {
                                //已经点赞
                                collectImg.setBackgroundResource(R.mipmap.collect_nor_icon);
                                infoBean.setIs_collect(0);
                            } else {
                                collectImg.setBackgroundResource(R.mipmap.collect_pree_icon);
                                infoBean.setIs_collect(1);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        // As in employShop, the loading dialog is closed on failure too.
                        hideLoadingDialogCancle();
                    }
                });
    }

    /**
     * Sends the hire request with the contact and content entered in the dialog; serviceId
     * identifies the service.
     */
    private void employShop(String linkman, String content) {
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.EMPLOY_SHOP)
                .params("token", App.getUsers(this).getToken())
                .params("service_id", serviceId)
                .params("linkman", linkman)
                .params("content", content)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(ShopServiceInfoActivity.this, response.body().code, response.body().msg)) {
                            showToast(response.body().msg);
                            BaseBean baseBean = response.body().getData();
                            // The toast is shown either way, but the screen is refreshed only when
                            // the reply carries data.
                            if (baseBean == null)
                                return;
                            //刷新一下界面
                            onRefresh();

                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_service_info_layout;
    }



    @Override
    public void onRefresh() {
        getList();
        //通知页面刷新关键字
        EventBus.getDefault().post(new EventModel(EventKey.REFRESH_SHOP_SERVICE_KW, ""));
    }
}

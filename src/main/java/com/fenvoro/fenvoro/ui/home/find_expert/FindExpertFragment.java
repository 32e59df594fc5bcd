/*
 * Shows a paged, pull-to-refresh list of shops from the server, filtered by category, by a region
 * chosen in a dropdown with a confirm button, and by a sort order chosen in a second dropdown.
 * initView binds the region list from a bundled area file, requests the sort options, and sets up
 * the adapter, whose setup loads the first page. The fields cate_id, provinceId, sort and page are
 * shared state: getList sends all four, and every filter change goes through onRefresh, which
 * resets page to 1. show and hide close the other dropdown when one opens, and place a mask behind
 * it that closes the menus when tapped.
 */
package com.fenvoro.fenvoro.ui.home.find_expert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.AreaDateBean;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.DropdownItemObject;
import com.fenvoro.fenvoro.bean.ShopListBean;
import com.fenvoro.fenvoro.bean.ShopOrderBean;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.adapter.ExpertShopListAdapter;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.GetJsonDataUtil;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.fenvoro.fenvoro.utils.RequestParamUtil;
import com.fenvoro.fenvoro.utils.menu.DropdownButton;
import com.fenvoro.fenvoro.utils.menu.DropdownListView;
import com.fenvoro.fenvoro.utils.menu.DropdownSureListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description：相关专家
 */

//首页选择地区和推荐地区
public class FindExpertFragment extends BaseFragment implements DropdownListView.Container,
        DropdownSureListView.Container, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Every context-needing call in this class goes through here, and getActivity returns null
     * once the fragment is detached.
     */
    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    @BindView(R.id.myRecle)
    RecyclerView mRecyclerView;

    @BindView(R.id.mask)
    View mask;

    @BindView(R.id.location_btn)
    DropdownButton locationBtn;

    @BindView(R.id.orderby_btn)
    DropdownButton orderbyBtn;

    @BindView(R.id.loactionList)
    DropdownSureListView loactionList;

    @BindView(R.id.orderbyList)
    DropdownListView orderbyList;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.sure_btn)
    LinearLayout sureBtn;

    /**
     * Sort options appended from the order response and bound to orderbyList in initDropMenu;
     * empty until that response is accepted.
     */
    private List<DropdownItemObject> orderByDate = new ArrayList<>();

    /**
     * The plain dropdown now open, or null; hide clears it, and the mask fade's end listener
     * checks it to decide whether to reset.
     */
    private DropdownListView currentDropdownList;

    /**
     * The region dropdown now open, or null; only this menu shows the confirm button.
     */
    private DropdownSureListView currentDropdownSureList;


    /**
     * Loaded only in initDropMenu, so all three stay null until the sort options have arrived.
     */
    Animation dropdown_in;
    Animation dropdown_out;
    Animation dropdown_mask_out;

    /**
     * Starts as the user's province from initJsonData, is replaced by the confirmed region, and is
     * sent as "a".
     */
    private String provinceId = "";   //省的id
    /**
     * Name of the chosen sort option, sent as "o"; empty until the user picks one.
     */
    private String sort = "";

    /**
     * Next page to request, counting from 1; onRefresh resets it and each accepted response
     * advances it by one.
     */
    private int page = 1;

    /**
     * Category sent with every request; set from the arguments or refreshShop, and blanked by
     * getList when isRecomend is set.
     */
    private String cate_id = "";

    /**
     * Position from the arguments; refreshShop compares it with pos + 1 to decide whether a
     * category change applies to this fragment.
     */
    private int selPosition;

    private ExpertShopListAdapter mAdapter;

    /**
     * Shown through setEmptyView only when the adapter holds no rows after a response.
     */
    View noDateView;
    boolean isRecomend;

    @Override
    protected int getLayoutId() {
        return R.layout.expert_service_layout;
    }

    @Override
    public String getFragTag() {
        return null;
    }

    /**
     * Values go into the arguments Bundle so they outlive a framework re-creation of the fragment;
     * onAttach reads them back under the same keys.
     */
    public static FindExpertFragment getInstance(String c_id, int position, boolean isRecomend) {
        FindExpertFragment sf = new FindExpertFragment();
        Bundle b = new Bundle();
        b.putString("c_id", c_id);
        b.putInt("pio", position);
        b.putBoolean("isRecomend", isRecomend);
        sf.setArguments(b);
        return sf;
    }

    /**
     * Runs before initView, so the filters are set before the first request; without arguments the
     * empty category, position 0 and false remain.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cate_id = bundle.getString("c_id");
            selPosition = bundle.getInt("pio");
            isRecomend = bundle.getBoolean("isRecomend");
        }
    }

    @Override
    protected void initView(View mContentView){
        // The region list is bound synchronously, the sort request only starts here, and
        // initAdapter ends by loading page 1, so the first list request goes out before the sort
        // options return.
        this.initJsonData();
        this.getOrdelByList();
        this.initAdapter();
    }

    private void initAdapter() {
        setSwipeLayout(swipeLayout);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        // 创建线性布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getSelfActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 给RecyclerView设置布局管理器
        mRecyclerView.setLayoutManager(mLayoutManager);

        //添加分割线
        mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayout.VERTICAL, 30));
        mAdapter = new ExpertShopListAdapter(getSelfActivity());
        mRecyclerView.setAdapter(mAdapter);



        /***************************************************自动上拉加载*******************************************/
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //自动上拉加载
                getList();
            }
        });

        //缺省页
        noDateView = getLayoutInflater().inflate(R.layout.no_collect_layout,
                (ViewGroup) mRecyclerView.getParent(), false);
        TextView showName = noDateView.findViewById(R.id.show_name);
        showName.setText("暂无数据");


        /************************************************item进入店铺详情****************************************/
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopListBean item = (ShopListBean) adapter.getData().get(position);
                if (item != null) {
                    String shopId = item.getStore_id();
                    Intent intent = new Intent(getSelfActivity(), ShopInfoActivity.class);
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                }
            }
        });

        // Runs last, once mAdapter and noDateView exist, because getList's callback writes into
        // both.
        onRefresh();
    }

    /**
     * Runs only after the sort options are accepted: loads the three animations, closes every menu
     * through reset, then binds the filled sort list.
     */
    private void initDropMenu() {
        dropdown_in = AnimationUtils.loadAnimation(getSelfActivity(), R.anim.dropdown_in);
        dropdown_out = AnimationUtils.loadAnimation(getSelfActivity(), R.anim.dropdown_out);
        dropdown_mask_out = AnimationUtils.loadAnimation(getSelfActivity(), R.anim.dropdown_mask_out);

        // 点击取消弹框
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        this.reset();
        orderbyList.bind(orderByDate, orderbyBtn, this, 0);
        // When the mask fade ends with no plain dropdown reopened meanwhile, reset hides
        // everything; if show ran during the fade, currentDropdownList is set again and the menu
        // stays.
        dropdown_mask_out.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (currentDropdownList == null) {
                    reset();
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }

        });
    }

    /**
     * 获取店铺列表
     */
    private void getList() {
        // Recommended mode always sends an empty category, even right after refreshShop stored
        // one.
        if (isRecomend){
            cate_id = "";
            Logger.d("isRecomend");
        }
        HashMap<String, String> params = new HashMap<>();//创建参数集对象
        UserBean users = App.getUsers(getSelfActivity());
        // Without a stored user the request carries no token key at all.
        if (users != null) {
            params.put("token", users.getToken());
        }
        // Example: category "5", provinceId "12", sort "price" and page 3 send cate_id=5, a=12,
        // o=price, page=3.
        params.put("cate_id", cate_id);
        params.put("a", provinceId);
        params.put("o", sort);
        params.put("page", String.valueOf(page));

        // 日志中不输出token
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Logger.d("获取店铺列表params: " + App.getGsonStr(logParams));

        PostRequest<BaseResultEntity<BaseBean>> okgo_post = OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_SHOPSERVICE_LIST)
                .params(params);

        okgo_post.execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                Logger.d("获取店铺列表result: " + App.getGsonStr(response.body()));
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // compareCode receives the code and message and decides acceptance; a rejected
                // answer only marks load-more as failed, leaving page unchanged.
                if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {

                    List<ShopListBean> shopList = response.body().getData().getStore_list();
                    // A missing list counts as an empty one, so paging ends and the empty view
                    // shows.
                    if (shopList == null) {
                        shopList = new ArrayList<>();
                    }

                    if (shopList != null) {
                        // Page 1 replaces the list and scrolls to the top; later pages append.
                        // The views are unbound when the screen has closed before the answer.
                        if (page == 1) {
                            mAdapter.setNewData(shopList);
                            if (mRecyclerView != null) {
                                mRecyclerView.scrollToPosition(0);
                            }
                        } else {
                            mAdapter.addData(shopList);
                        }

                        // page is advanced only after an accepted answer, so a failed response
                        // repeats the same page next time.
                        page++;
                        // Fewer than 10 rows is taken as the last page: 10 rows keep load-more
                        // active, 7 rows end it.
                        if (shopList.size() < 10) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.loadMoreComplete();
                        }

                        // Checks the whole adapter, so an empty later page never replaces existing
                        // rows with the empty view.
                        if (mAdapter.getData().size() == 0) {
                            mAdapter.setEmptyView(noDateView);
                        }
                    }
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Response<BaseResultEntity<BaseBean>> response) {
                super.onError(response);
                mAdapter.loadMoreFail();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }



    //获取json地址数据
    private void initJsonData() {
        GetJsonDataUtil jsonUtil = new GetJsonDataUtil();
        String JsonData = jsonUtil.getJson(getSelfActivity(), "all_area.json");//获取assets目录下的json文件数据
        ArrayList<AreaDateBean> jsonBean = RequestParamUtil.parseData(JsonData);//转成实体

        //是否定位当前的位置
        final String currentCity = App.getUsers(getSelfActivity()).getCity();
        // Assigned before initAdapter runs, so the first page request already filters by the
        // user's province.
        provinceId = App.getUsers(getSelfActivity()).getProvinceID();

        if (!TextUtils.isEmpty(currentCity)) {
            AreaDateBean dateBean1 = new AreaDateBean();
            dateBean1.setFullName(currentCity + " （当前定位）");
            dateBean1.setId(provinceId);
            dateBean1.setSelect(true);
            jsonBean.add(0, dateBean1);

            AreaDateBean dateBean2 = new AreaDateBean();
            dateBean2.setFullName("全国");
            dateBean2.setId("0");
            jsonBean.add(1, dateBean2);
        } else {
            AreaDateBean dateBean3 = new AreaDateBean();
            dateBean3.setFullName("全国");
            dateBean3.setId("0");
            dateBean3.setSelect(true);
            jsonBean.add(0, dateBean3);
        }
        // Bound with the selected entry already at index 0, so the menu opens on the default.
        loactionList.bind(jsonBean, locationBtn, this, 0);
    }

    /**
     * Fetches sort options; on acceptance it marks initialization complete, turns each option into
     * a dropdown item from its order name and order id, and only then builds the menus, which need
     * the filled list.
     */
    private void getOrdelByList() {
        PostRequest<BaseResultEntity<BaseBean>> postRequest = OkGo.<BaseResultEntity<BaseBean>>post(Urls.EXPERT_ORDERBY)
                .params("token", App.getUsers(getSelfActivity()).getToken());
        postRequest.execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                hideLoadingDialogCancle();
                if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                    // The only place this flag becomes true; connectedNet checks it.
                    mIsCompleteInit = true;
                    List<ShopOrderBean> shopTypeList = response.body().getData().getStore_order();
                    for (ShopOrderBean item : shopTypeList) {
                        orderByDate.add(new DropdownItemObject(item.getOrder_name(), 0, item.getOrder_id()));
                    }
                    // The views are unbound when the screen has closed before the answer.
                    if (mask != null) {
                        initDropMenu();
                    }
                }
            }
        });
    }


    /**
     * When the connection returns while the activity is alive and the sort options were never
     * accepted, page 1 of the list is reloaded; the sort request is not repeated here.
     */
    @Override
    public void connectedNet() {
        super.connectedNet();
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!mIsCompleteInit) {
                onRefresh();
            }
        }
    }


    /**
     * Pull-down, filter changes and category changes all end here; resetting page first makes the
     * response replace the list instead of appending to it.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getList();
    }



    /**
     * Hides both dropdowns and the mask at once without animation, clearing running animations so
     * none keeps drawing a hidden view.
     */
    private void reset() {
        locationBtn.setChecked(false);
        orderbyBtn.setChecked(false);

        loactionList.setVisibility(View.GONE);
        orderbyList.setVisibility(View.GONE);

        mask.setVisibility(View.GONE);

        loactionList.clearAnimation();
        orderbyList.clearAnimation();
        mask.clearAnimation();
    }


    /**
     * Opens the plain dropdown: closes the previous plain one, shows the mask without the confirm
     * button, animates the new one in, then closes any open region list.
     */
    @Override
    public void show(DropdownListView currentDropdownList) {
        // 设置选中显示
        if (this.currentDropdownList != null) {
            // 关闭当前菜单，然后开启新的菜单
            this.currentDropdownList.clearAnimation();
            this.currentDropdownList.startAnimation(dropdown_out);
            this.currentDropdownList.setVisibility(View.GONE);
            this.currentDropdownList.button.setChecked(false);
        }

        this.currentDropdownList = currentDropdownList;

        mask.clearAnimation();
        mask.setVisibility(View.VISIBLE);
        sureBtn.setVisibility(View.GONE);

        this.currentDropdownList.clearAnimation();
        this.currentDropdownList.startAnimation(dropdown_in);
        this.currentDropdownList.setVisibility(View.VISIBLE);
        this.currentDropdownList.button.setChecked(true);

        if (currentDropdownSureList != null) {
            currentDropdownSureList.clearAnimation();
            currentDropdownSureList.startAnimation(dropdown_out);
            currentDropdownSureList.setVisibility(View.GONE);
            currentDropdownSureList.button.setChecked(false);
        }
    }

    @Override
    public void show(DropdownSureListView currentDropdownSureList) {
        if (this.currentDropdownSureList != null) {
            // 关闭当前菜单，然后开启新的菜单
            this.currentDropdownSureList.clearAnimation();
            this.currentDropdownSureList.startAnimation(dropdown_out);
            this.currentDropdownSureList.setVisibility(View.GONE);
            this.currentDropdownSureList.button.setChecked(false);
        }

        this.currentDropdownSureList = currentDropdownSureList;

        mask.clearAnimation();
        mask.setVisibility(View.VISIBLE);
        sureBtn.setVisibility(View.VISIBLE);
        this.currentDropdownSureList.clearAnimation();
        // The animations load in initDropMenu, after the order list arrives; until then the list
        // opens without one.
        if (dropdown_in != null) {
            this.currentDropdownSureList.startAnimation(dropdown_in);
        }
        this.currentDropdownSureList.setVisibility(View.VISIBLE);
        this.currentDropdownSureList.button.setChecked(true);

        if (currentDropdownList != null) {
            currentDropdownList.clearAnimation();
            currentDropdownList.startAnimation(dropdown_out);
            currentDropdownList.setVisibility(View.GONE);
            currentDropdownList.button.setChecked(false);
        }
    }

    @Override
    public void hide() {
        // 设置选中隐藏
        if (this.currentDropdownList != null) {
            currentDropdownList.clearAnimation();
            currentDropdownList.startAnimation(dropdown_out);
            currentDropdownList.button.setChecked(false);

            mask.clearAnimation();
            mask.startAnimation(dropdown_mask_out);
        }

        // Cleared before the fade ends so the end listener sees null and runs reset.
        this.currentDropdownList = null;

        sureBtn.setVisibility(View.GONE);

        if (currentDropdownSureList != null) {
            currentDropdownSureList.clearAnimation();
            if (dropdown_out != null) {
                currentDropdownSureList.startAnimation(dropdown_out);
            }
            currentDropdownSureList.button.setChecked(false);

            mask.clearAnimation();
            // Without the animations there is no fade whose end calls reset(), so it runs now.
            if (dropdown_mask_out != null) {
                mask.startAnimation(dropdown_mask_out);
            } else {
                reset();
            }
        }

        // Cleared so the next show of a region list finds nothing to close.
        this.currentDropdownSureList = null;
    }


    @Override
    public void onSelectionChanged(DropdownListView container, String selectionName) {
        if (container == orderbyList) {
            sort = selectionName;
        }
        onRefresh();
    }


    @OnClick({R.id.sure_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.sure_btn:
                hide();
                provinceId = loactionList.getSelData();
                onRefresh();
                break;
        }
    }

    @Override
    public void refreshShop(String cate_id, int pos) {
        if (selPosition == pos + 1 || isRecomend) {
            this.cate_id = cate_id;
            onRefresh();
        }
    }

    @Override
    public void hideShow() {
        hide();
    }
}

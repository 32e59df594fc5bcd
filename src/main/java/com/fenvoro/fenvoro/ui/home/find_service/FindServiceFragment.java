/*
 * Shows a paged, pull-to-refresh list of shop services, filtered by category, region and sort
 * order, with two dropdown filter panels over a shared mask. initView builds the region panel from
 * bundled area data and sets provinceId. It then asks the server for the sort options; when they
 * arrive, initDropMenu loads the animations and binds the sort panel. Finally it sets up the
 * adapter and starts the first load. Every load goes through getList, which posts cate_id,
 * provinceId, sort and page. onRefresh restarts at page 1, while load-more reuses the current
 * page, so filter changes update these fields and then call onRefresh.
 */
package com.fenvoro.fenvoro.ui.home.find_service;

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
import com.fenvoro.fenvoro.bean.ShopOrderBean;
import com.fenvoro.fenvoro.bean.ShopServiceBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.adapter.FindServiceAdapter;
import com.fenvoro.fenvoro.ui.expert.service.ShopServiceInfoActivity;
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

import java.util.ArrayList;
import java.util.List;

public class FindServiceFragment extends BaseFragment implements DropdownListView.Container, DropdownSureListView.Container
        , SwipeRefreshLayout.OnRefreshListener {
    /**
     * All three animations stay null until initDropMenu runs, which happens only after the sort
     * options arrive.
     */
    Animation dropdown_in;
    Animation dropdown_mask_out;
    Animation dropdown_out;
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
    private FindServiceAdapter mAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.sure_btn)
    LinearLayout sureBtn;
    /**
     * Open panel of each kind, or null when closed; the mask fade-out listener resets the panels
     * only while currentDropdownList is null.
     */
    private DropdownListView currentDropdownList;
    private DropdownSureListView currentDropdownSureList;
    /**
     * Filled from the sort-options response and then bound to orderbyList.
     */
    private List<DropdownItemObject> orderByDate = new ArrayList<>();
    /**
     * Sent as "a": the user's province from initJsonData at first, replaced by the region panel's
     * selection when the confirm button is pressed.
     */
    private String provinceId = "";
    private String sort = "";
    /**
     * Next page to request, counted from 1; onRefresh sets it to 1 and each accepted response
     * advances it.
     */
    private int page = 1;
    /**
     * Sent as the category filter; getList empties it before every request when isRecomend is set.
     */
    private String cate_id = "";
    View noDateView;
    /**
     * Position read from the arguments; refreshShop acts only when it equals the given pio plus
     * one.
     */
    private int selPosition;
    /**
     * 是否是推荐
     */
    boolean isRecomend;

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    /**
     * The keys written here must match those read in onAttach.
     */
    public static FindServiceFragment getInstance(String id, int pio,boolean isRecomend) {
        FindServiceFragment fragment = new FindServiceFragment();
        Bundle args = new Bundle();
        args.putString("c_id", id);
        args.putInt("pio", pio);
        args.putBoolean("isRecomend",isRecomend);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: empty category, position 0, not
        // recommended.
        if (bundle != null) {
            cate_id = bundle.getString("c_id");
            selPosition = bundle.getInt("pio");
            isRecomend=bundle.getBoolean("isRecomend");
        }
    }

    @Override
    protected void initView(View view) {
        // initJsonData must run first because it sets provinceId, which initAdapter's first
        // onRefresh sends. The sort request is asynchronous, so the first list load may go out
        // with sort still empty.
        initJsonData();
        getOrdelByList();
        initAdapter();

    }

    private void initAdapter() {
        setSwipeLayout(swipeLayout);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getSelfActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 30));
        mAdapter = new FindServiceAdapter(getSelfActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Load-more calls getList without changing page, because onSuccess already advanced it
        // after the previous response.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList();
            }
        });
        // Inflated once here and attached as the empty view only when a response leaves the
        // adapter with no data.
        noDateView = getLayoutInflater().inflate(R.layout.no_collect_layout, (ViewGroup) mRecyclerView.getParent(), false);
        TextView showName = (TextView) noDateView.findViewById(R.id.show_name);
        showName.setText("暂无数据");
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds the ShopServiceBean items that getList supplies; the service
                // id is passed under the key "shopId".
                ShopServiceBean bean = (ShopServiceBean) adapter.getData().get(position);
                if (bean != null) {
                    String serviceId = bean.getService_id();
                    Intent intent=new Intent(getSelfActivity(), ShopServiceInfoActivity.class);
                    intent.putExtra("shopId", serviceId);
                    startActivity(intent);
                }
            }
        });
        // Starts the first load from page 1.
        onRefresh();
    }

    private void initDropMenu() {
        dropdown_in = AnimationUtils.loadAnimation(getSelfActivity(), R.anim.dropdown_in);
        dropdown_out = AnimationUtils.loadAnimation(getSelfActivity(), R.anim.dropdown_out);
        dropdown_mask_out = AnimationUtils.loadAnimation(getSelfActivity(), R.anim.dropdown_mask_out);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Hides both panels and the mask and unchecks both buttons before the sort panel is bound.
        reset();
        orderbyList.bind(orderByDate, orderbyBtn, this, 0);
        // When the mask has faded out, everything is hidden. This is skipped if a list panel was
        // opened again during the fade, because currentDropdownList is then non-null.
        dropdown_mask_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (currentDropdownList == null) {
                    reset();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void getList() {
        // The recommended tab always requests without a category.
        if (isRecomend){
            cate_id="";
        }
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_SERVICE_LIST)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .params("cate_id", cate_id)
                .params("a", provinceId)
                .params("o", sort)
                .params("page", page)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        // swipeLayout is null once the views are unbound, which can happen before
                        // a late response arrives.
                        if (swipeLayout!=null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // When compareCode rejects the response, the list stops in a load-more
                        // failure state instead of showing data.
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            List<ShopServiceBean> serviceList = response.body().getData().getService_list();
                            // Marks that a load succeeded, so connectedNet no longer reloads.
                            mIsCompleteInit = true;
                            // A missing list counts as an empty one, so paging ends and the empty
                            // view shows.
                            if (serviceList == null) {
                                serviceList = new ArrayList<>();
                            }
                            if (serviceList != null) {
                                // Page 1 replaces the data and scrolls to the top; later pages are
                                // appended.
                                if (page == 1) {
                                    mAdapter.setNewData(serviceList);
                                    if (mRecyclerView != null) {
                                        mRecyclerView.scrollToPosition(0);
                                    }
                                } else {
                                    mAdapter.addData(serviceList);
                                }
                                // page advances only on an accepted answer, so a failed call
                                // retries the same page.
                                page++;
                                // A short page is taken as the last one. For example, 7 items ends
                                // load-more, while exactly 10 allows another request for the next
                                // page.
                                if (serviceList.size()<10){
                                    mAdapter.loadMoreEnd(false);
                                }else{
                                    mAdapter.loadMoreComplete();
                                }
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
                        // page is not advanced here, so the next load-more asks for the same page
                        // again.
                        mAdapter.loadMoreFail();
                        if (swipeLayout!=null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 网络重新连接后，若列表尚未加载完成则刷新
     */

    @Override
    public void connectedNet() {
        super.connectedNet();
        // Reloads only while the activity is alive and no load has succeeded yet.
        if (!(getActivity() == null || getActivity().isFinishing())) {
            if (!mIsCompleteInit) {
                onRefresh();
            }
        }
    }

    /**
     * 初始化地区筛选列表
     */
    private void initJsonData() {//解析数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        // Reads all_area.json through GetJsonDataUtil and parses it into area entries for the
        // region panel.
        String JsonData = getJsonDataUtil.getJson(getSelfActivity(), "all_area.json");
        ArrayList<AreaDateBean> areaList = RequestParamUtil.parseData(JsonData);
        String city = App.getUsers(getSelfActivity()).getCity();
        provinceId = App.getUsers(getSelfActivity()).getProvinceID();
        // With a located city, index 0 is that city (id provinceId, selected) and index 1 is the
        // all-country entry with id "0". Without a city, only the all-country entry is added, at
        // index 0 and selected. The parsed areas follow in both cases.
        if (!TextUtils.isEmpty(city)) {
            AreaDateBean area = new AreaDateBean();
            area.setFullName(city + " （当前定位）");
            area.setId(provinceId);
            area.setSelect(true);
            areaList.add(0, area);
            AreaDateBean areaAll = new AreaDateBean();
            areaAll.setFullName("全国");
            areaAll.setId("0");
            areaList.add(1, areaAll);
        } else {
            AreaDateBean areaAll = new AreaDateBean();
            areaAll.setFullName("全国");
            areaAll.setId("0");
            areaAll.setSelect(true);
            areaList.add(0, areaAll);
        }
        loactionList.bind(areaList, locationBtn, this, 0);
    }

    private void getOrdelByList() {
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.EXPERT_ORDERBY)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            List<ShopOrderBean> list = response.body().getData().getService_order();
                            for (ShopOrderBean shopOrderBean : list) {
                                // Each option keeps its display name and its order id; the entries
                                // are appended to orderByDate.
                                DropdownItemObject itemObject = new DropdownItemObject(shopOrderBean.getOrder_name(), 0, shopOrderBean.getOrder_id());
                                orderByDate.add(itemObject);
                            }
                            // The binding is cleared when the screen has closed before the answer.
                            if (mask != null) {
                                initDropMenu();
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.expert_service_layout;
    }

    @Override
    public String getFragTag() {
        return null;
    }

    @Override
    public void onRefresh() {
        page = 1;
        getList();
    }

    /**
     * Puts both panels and the mask back to hidden, unchecked and not animating.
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


    @Override
    public void show(DropdownListView container) {
        if (currentDropdownList != null) {
            currentDropdownList.clearAnimation();
            currentDropdownList.startAnimation(dropdown_out);
            currentDropdownList.setVisibility(View.GONE);
            currentDropdownList.button.setChecked(false);
        }
        currentDropdownList = container;
        mask.clearAnimation();
        mask.setVisibility(View.VISIBLE);

        // The confirm button belongs to the region panel only.
        sureBtn.setVisibility(View.GONE);
        currentDropdownList.clearAnimation();
        currentDropdownList.startAnimation(dropdown_in);
        currentDropdownList.setVisibility(View.VISIBLE);
        currentDropdownList.button.setChecked(true);
        if (currentDropdownSureList != null) {
            currentDropdownSureList.clearAnimation();
            currentDropdownSureList.startAnimation(dropdown_out);
            currentDropdownSureList.setVisibility(View.GONE);
            currentDropdownSureList.button.setChecked(false);
        }
    }

    @Override
    public void show(DropdownSureListView container) {
        if (currentDropdownSureList != null) {
            currentDropdownSureList.clearAnimation();
            currentDropdownSureList.startAnimation(dropdown_out);
            currentDropdownSureList.setVisibility(View.GONE);
            currentDropdownSureList.button.setChecked(false);
        }
        currentDropdownSureList = container;
        mask.clearAnimation();
        mask.setVisibility(View.VISIBLE);
        sureBtn.setVisibility(View.VISIBLE);
        if (currentDropdownSureList != null) {
            currentDropdownSureList.clearAnimation();
            // The animations load in initDropMenu, after the order-by options arrive; until then
            // the list opens without one.
            if (dropdown_in != null) {
                currentDropdownSureList.startAnimation(dropdown_in);
            }
            currentDropdownSureList.setVisibility(View.VISIBLE);
            currentDropdownSureList.button.setChecked(true);
        }
        if (currentDropdownList != null) {
            currentDropdownList.clearAnimation();
            currentDropdownList.startAnimation(dropdown_out);
            currentDropdownList.setVisibility(View.GONE);
            currentDropdownList.button.setChecked(false);
        }
    }

    /**
     * Lists and mask are only animated out here. Their visibility becomes GONE later, through
     * reset in the mask animation end listener, which requires currentDropdownList to be null.
     * Before initDropMenu has loaded the animations, reset runs at once.
     */
    @Override
    public void hide() {
        if (currentDropdownList != null) {
            currentDropdownList.clearAnimation();
            currentDropdownList.startAnimation(dropdown_out);
            currentDropdownList.button.setChecked(false);
            mask.clearAnimation();
            mask.startAnimation(dropdown_mask_out);
        }
        // Clearing this lets the mask fade-out listener call reset.
        currentDropdownList = null;
        if (sureBtn != null) {
            sureBtn.setVisibility(View.GONE);
        }
        if (currentDropdownSureList != null) {
            currentDropdownSureList.clearAnimation();
            if (dropdown_out != null) {
                currentDropdownSureList.startAnimation(dropdown_out);
            }
            currentDropdownSureList.button.setChecked(false);
            mask.clearAnimation();
            // dropdown_mask_out is loaded only in initDropMenu, which runs after the order-by
            // options arrive. Without it there is no fade whose end calls reset, so it runs now.
            if (dropdown_mask_out != null) {
                mask.startAnimation(dropdown_mask_out);
            } else {
                reset();
            }
        }
        currentDropdownSureList = null;
    }

    @Override
    public void onSelectionChanged(DropdownListView parentGroup, String name) {

        if (parentGroup == orderbyList) {
            sort = name;
        }
        onRefresh();
    }

    @OnClick(R.id.sure_btn)
    public void click(View v) {
        if (v.getId() == R.id.sure_btn) {
            hide();
            provinceId = loactionList.getSelData();
            onRefresh();
        }
    }

    /**
     * 刷新制定的栏目的列表
     */
    @Override
    public void refreshShop(String cId, int pio) {
        // Responds only to its own position. For example, with selPosition 3 a call with pio 2
        // sets the category and reloads, while any other pio is ignored.
        if (selPosition == pio + 1) {
            cate_id = cId;
            onRefresh();
        }
    }

    /**
     * 点击其他地方标志消失的方法
     * 通知DropdownList隐藏
     */
    @Override
    public void hideShow() {
        hide();
    }

}

/*
 * Home screen fragment showing the user's city, a banner carousel and a horizontal list of
 * recommended stores, plus shortcut buttons into other screens. initView leads to initAdapter,
 * which sets up the refresh layout and the list, then starts getSystemAbout and getRecommenDate.
 * Each request sets its own flag on success, and connectedNet reruns only the requests whose flag
 * is still false. Pull-to-refresh reruns both requests; refreshShop reruns only the
 * recommendations. getSystemAbout also stores offline_url, which the find_ofline button later
 * opens.
 */
package com.fenvoro.fenvoro.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.AboutBean;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.HomeRecommenBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.ShowWebActivity;
import com.fenvoro.fenvoro.ui.expert.search.SearchExpertsActivity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.ui.home.adapter.HomeRecomdAdapter;
import com.fenvoro.fenvoro.ui.home.find_case.FindCaseActivity;
import com.fenvoro.fenvoro.ui.home.find_expert.FindExpertActivity;
import com.fenvoro.fenvoro.ui.home.find_service.FindServiceActivity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.location_txt)
    TextView locationTxt;

    //专家推荐
    @BindView(R.id.topRecle)
    RecyclerView topRecle;

    @BindView(R.id.mz_view_pager)
    MZBannerView mMZBannerView;
    /**
     * Latest about data from getSystemAbout; it supplies offline_url and the banner list.
     */
    AboutBean aboutBean;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Set by getSystemAbout and read when find_ofline is tapped.
     */
    String offline_url;

    /**
     * Set after a successful code check and never reset here, so connectedNet retries only loads
     * that have not yet succeeded.
     */
    private boolean mInitRecommenDate;
    private boolean mInitSystemAbout;

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_home_layout;
    }


    @Override
    protected void initView(View view) {
        initAdapter();

    }

    HomeRecomdAdapter recomdAdapter;

    private void initAdapter() {
        setSwipeLayout(swipeLayout);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getSelfActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecle.setLayoutManager(linearLayoutManager);
        topRecle.addItemDecoration(new RVItemDecoration(LinearLayoutManager.HORIZONTAL, 20));
        recomdAdapter = new HomeRecomdAdapter(getSelfActivity());
        topRecle.setAdapter(recomdAdapter);
        // The last item is the placeholder that getRecommenDate appends, so it is skipped. E.g. 3
        // stores plus the placeholder make 4 items, and position 3 does nothing.
        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == adapter.getData().size() - 1) {
                    return;
                }

                HomeRecommenBean homeRecommenBean = (HomeRecommenBean) adapter.getData().get(position);
                if (homeRecommenBean != null) {
                    String store_id = homeRecommenBean.getStore_id();
                    Intent intent = new Intent(getSelfActivity(), ShopInfoActivity.class);
                    // The store id is passed to the shop screen as "shopId".
                    intent.putExtra("shopId", store_id);
                    startActivity(intent);
                }


            }
        });

        // The city is shown only when non-empty; otherwise the layout's own text stays.
        String city = App.getUsers(getSelfActivity()).getCity();
        if (!TextUtils.isEmpty(city)) {
            locationTxt.setText(city);
        }


        // Both requests run independently, and whichever succeeds first stops the refresh
        // indicator.
        getSystemAbout();
        getRecommenDate();
    }

    /**
     * Posts the token and, on success, marks the load done. A non-empty list gets one placeholder
     * appended and replaces the adapter data; a null or empty list leaves the old data in place.
     */
    private void getRecommenDate() {
        ((PostRequest) OkGo.post(Urls.GET_HOME_DATE).params("token", App.getUsers(getSelfActivity()).getToken())).execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                swipeLayout.setRefreshing(false);
                if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                    mInitRecommenDate = true;
                    List<HomeRecommenBean> recommen_list = response.body().getData().getRecommen_list();
                    if (recommen_list != null && recommen_list.size() > 0) {
                        //末尾追加一个占位项
                        HomeRecommenBean placeholder = new HomeRecommenBean();
                        // The placeholder is told apart by its position in the click listener, not
                        // by this id.
                        placeholder.setStore_id("-999");
                        recommen_list.add(placeholder);
                        recomdAdapter.setNewData(recommen_list);
                    }

                }
            }
        });
    }

    /**
     * Posts the token and, on success, stores aboutBean and offline_url, then fills the banner
     * when it has pages.
     */
    private void getSystemAbout() {
        ((PostRequest) OkGo.post(Urls.SYSTEM_ABOUT).params("token", App.getUsers(getSelfActivity()).getToken())).execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                swipeLayout.setRefreshing(false);
                if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                    mInitSystemAbout = true;
                    aboutBean = response.body().getData().getAbout();
                    if (aboutBean != null) {
                        offline_url = aboutBean.getOffline_url();
                        final List<AboutBean.IndexBannerBean> index_banner = aboutBean.getIndex_banner();
                        // Shows the banner only when pages exist; otherwise its visibility stays
                        // as the layout set it.
                        if (index_banner.size() > 0) {
                            mMZBannerView.setVisibility(View.VISIBLE);
                            mMZBannerView.setIndicatorRes(R.drawable.dot_unselect_image, R.drawable.dot_select_image);
                            // Each holder is created with the full list, but onBind receives the
                            // data for its own page.
                            mMZBannerView.setPages(index_banner, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder(index_banner);
                                }
                            });
                        }
                    }

                }
            }
        });
    }

    /**
     * 轮播图
     */
    public class BannerViewHolder implements MZViewHolder<AboutBean.IndexBannerBean> {
        /**
         * createView assigns this and onBind loads into it, so createView must run first.
         */
        private ImageView mImageView;
        private List<AboutBean.IndexBannerBean> list;

        public BannerViewHolder(List<AboutBean.IndexBannerBean> list) {
            this.list = list;
        }

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Loads the picture with the application context. On tap, type "h5" is checked first and
         * opens the web screen with the item's url whatever the target is. Otherwise target
         * store_list or service_list picks a screen, and any other value does nothing.
         */
        @Override
        public void onBind(Context context, int position, final AboutBean.IndexBannerBean data) {
            // 数据绑定
            GlideUtils.displayFormNet(App.getContext(), data.getPic(), mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = data.getType();
                    String target = data.getTarget();

                    if ("h5".equals(type)) {
                        Intent showWeb = new Intent(getSelfActivity(), ShowWebActivity.class);
                        showWeb.putExtra("jumpUrl", data.getUrl());
                        showWeb.putExtra("from", 4);
                        startActivityLeft(showWeb);

                    } else if ("store_list".equals(target)) {
                        startActivityLeft(new Intent(getSelfActivity(), FindExpertActivity.class));

                    } else if ("service_list".equals(target)) {
                        startActivityLeft(new Intent(getSelfActivity(), FindServiceActivity.class).putExtra("sel", 4));
                    }
                }
            });

        }

    }

    @Override
    public String getFragTag() {
        return null;
    }

    @Override
    public void connectedNet() {
        super.connectedNet();
        if (getActivity() != null && !getActivity().isFinishing() && mInitRecommenDate!=true){
            getRecommenDate();
        }

        if (getActivity() != null && !getActivity().isFinishing() && mInitSystemAbout!=true){
            getSystemAbout();
        }
    }

    @OnClick({R.id.click_weituo, R.id.search_lay, R.id.find_expert, R.id.find_service, R.id.find_case, R.id.click_tuo, R.id.find_ofline, R.id.click_phone})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.click_phone:
                DialogUtils.callPhoneDialog(getSelfActivity());

                break;

            //委托
            case R.id.click_weituo:
                startActivityLeft(new Intent(getSelfActivity(), EntrustedActivity.class));
                break;

            case R.id.search_lay:
                startActivityLeft(new Intent(getSelfActivity(), SearchExpertsActivity.class));
                break;
            //寻找专家
            case R.id.find_expert:
                startActivityLeft(new Intent(getSelfActivity(), FindExpertActivity.class));
                break;
            //查找服务
            case R.id.find_service:
                startActivityLeft(new Intent(getSelfActivity(), FindServiceActivity.class));
                break;
            case R.id.find_case:
                //案例
                startActivityLeft(new Intent(getSelfActivity(), FindCaseActivity.class));
                break;

            case R.id.click_tuo:
                startActivityLeft(new Intent(getSelfActivity(), TrusteeshipofFundsActivity.class));
                break;
            case R.id.find_ofline:
                Intent showWeb = new Intent(getSelfActivity(), ShowWebActivity.class);
                showWeb.putExtra("from", 4);
                showWeb.putExtra("jumpUrl", offline_url);
                startActivityLeft(showWeb);
                break;

        }
    }


    @Override
    public void onRefresh() {
        getSystemAbout();
        getRecommenDate();
    }

    @Override
    public void refreshShop(String storeId, int collesta) {
        getRecommenDate();
    }
}

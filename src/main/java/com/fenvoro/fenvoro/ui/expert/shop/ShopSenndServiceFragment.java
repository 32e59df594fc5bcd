/*
 * Lists one shop's services as a paged, pull-to-refresh list and opens a detail screen for a
 * tapped item. initView sets up the list and sends the first request. Later requests come from the
 * adapter's load-more callback, from a pull or keyword refresh that resets page to 1, or from
 * connectedNet while no reply has been accepted. getServicsList posts the token, store id, keyword
 * and page, applies only the newest reply, and replaces the list on page 1 or appends to it
 * otherwise.
 */
package com.fenvoro.fenvoro.ui.expert.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.ShopServiceBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.adapter.ShopSendServiceAdapter;
import com.fenvoro.fenvoro.ui.expert.service.ShopServiceInfoActivity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class ShopSenndServiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.myRecle)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private ShopSendServiceAdapter mAdapter;
    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh, and advances only after an
     * accepted reply.
     */
    private int page = 1;
    /** Counts the list requests, so that getServicsList can tell the latest one. */
    private int reqCount;
    private String shopId;
    /**
     * Passes shopId through the arguments bundle, which onAttach reads back. shopId stays null if
     * the fragment is created without arguments.
     */
    public static ShopSenndServiceFragment getInstance(String shopId) {

        Bundle bundle = new Bundle();
        bundle.putString("shopId",shopId);
        ShopSenndServiceFragment fragment = new ShopSenndServiceFragment();
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle != null) {
            shopId = bundle.getString("shopId");
        }
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.shop_send_layout;
    }

    @Override
    protected void initView(View view) {
        setSwipeLayout(swipeLayout);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getSelfActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 30));
        mAdapter = new ShopSendServiceAdapter(getSelfActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Inflated once here without being attached, and handed to the adapter only when a reply
        // leaves it with no items.
        noDateView = getLayoutInflater().inflate(R.layout.no_collect_layout, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tw = (TextView)noDateView.findViewById(R.id.show_name);
        tw.setText("暂无数据");
        // Load-more reuses the current page, which the last accepted reply has already advanced,
        // so each scroll to the end asks for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getServicsList();
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopServiceBean bean = (ShopServiceBean)  adapter.getData().get(position);
                // A null item at the tapped position opens nothing.
                if (bean != null) {
                    String serviceId= bean.getService_id();
                    Intent intent = new Intent(getSelfActivity(), ShopServiceInfoActivity.class);
                    intent.putExtra("shopId", serviceId);
                    startActivity(intent);
                }
            }
        });
        getServicsList();
    }

    private void getServicsList() {
        // Only the reply to the latest request is applied: a load-more still out when a refresh
        // starts would otherwise land on the reset page.
        final int req = ++reqCount;
        // keyword stays null until refreshService sets it.
        PostRequest request = OkGo.<BaseBean>post(Urls.GET_SERVICE_LIST)
            .params("token", App.getUsers(getSelfActivity()).getToken())
            .params("store_id", shopId)
            .params("kw", keyword)
            .params("page", page);
        request.execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                // A stale reply is dropped before it touches the spinner or the adapter, leaving
                // that state to the newer request's reply.
                if (req != reqCount) {
                    return;
                }
                hideLoadingDialogCancle();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // compareCode decides from the reply's code and message whether the reply is
                // accepted. A rejected reply only marks load-more as failed and leaves page
                // unchanged.
                if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                    // Once this is set, connectedNet no longer refetches on reconnection.
                    mIsCompleteInit = true;

                    List<ShopServiceBean> lstService = response.body().getData().getService_list();
                    // A missing list counts as an empty one, so paging ends and the empty view
                    // shows.
                    if (lstService == null) {
                        lstService = new ArrayList<>();
                    }
                    if (lstService != null) {
                        // Page 1 replaces the adapter data, so a refresh or keyword search
                        // discards earlier pages; later pages are appended.
                        if (page == 1) {
                            mAdapter.setNewData(lstService);
                        } else {
                            mAdapter.addData(lstService);
                        }
                        page++;
                        // Fewer than 10 items is taken as the last page. A reply of 7 ends
                        // load-more, while exactly 10 keeps it open, and the next scroll asks for
                        // another page that may come back empty.
                        if (lstService.size() < 10) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.loadMoreComplete();
                        }

                        // Checks the adapter's whole data, so an empty later page does not show
                        // the empty view while earlier items remain.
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
                // Unlike onSuccess, this path leaves page unchanged, so a retry asks for the same
                // page again.
                super.onError(response);
                // The load-more row offers a retry, and the spinner stops as on success.
                mAdapter.loadMoreFail();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public String getFragTag() {
        return null;
    }

    View noDateView;

    @Override
    public void connectedNet() {
        super.connectedNet();
        // Refetches after a reconnect only while no reply has been accepted, so a list already
        // shown is not reloaded.
        if (getActivity() == null || getActivity().isFinishing() || mIsCompleteInit) {
            return;
        }
        getServicsList();
    }

    @Override
    public void onRefresh() {
        // Resetting page before the request makes its reply replace the list instead of appending
        // to it.
        page =1;
        getServicsList();
    }

    private String keyword;
    @Override
    public void refreshService(String kw){
        // The keyword is kept for later load-more requests as well, so paging stays within the
        // same search.
        this.keyword = kw;
        onRefresh();
    }
}

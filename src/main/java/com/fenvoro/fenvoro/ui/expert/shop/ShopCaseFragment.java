/*
 * Shows a store's success cases as a paged list with pull-to-refresh. The store id arrives in the
 * arguments Bundle under "shopId". initView sets up the swipe layout and the list, then requests
 * the first page through getCaseList. Scroll-to-end load-more, onRefresh and connectedNet call
 * getCaseList again. They share page, which moves forward only on an accepted reply, and reqCount,
 * which lets only the newest reply through.
 */
package com.fenvoro.fenvoro.ui.expert.shop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.CaseListBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.adapter.ShopCaseAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ShopCaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.myRecle)
    RecyclerView mRecyclerView;
    private ShopCaseAdapter mAdapter;
    private String shopId;
    /**
     * Next page to request, starting at 1. onRefresh resets it to 1.
     */
    private int page = 1;
    /** Counts the case requests, so that getCaseList can tell the latest one. */
    private int reqCount;
    /**
     * Empty-state view with the "no cases" text, handed to the adapter only when an accepted reply
     * leaves no rows.
     */
    View noDateView;

    /**
     * The key "shopId" must match the one read in onAttach.
     */
    public static ShopCaseFragment getInstance(String shopId){
        ShopCaseFragment fragment = new ShopCaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId",shopId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // shopId stays null if the fragment was built without arguments. The request is still
            // sent, with store_id taken from it as it is.
            shopId = bundle.getString("shopId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_casef_layout;
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    @Override
    protected void initView(View view) {
        setSwipeLayout(swipeLayout);
        // The first load runs without the pull indicator. The indicator turns on only when the
        // user pulls, and every reply path turns it off again.
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 30));
        mAdapter = new ShopCaseAdapter(getSelfActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the list's parent for layout parameters only. It is not attached until
        // it is set as the empty view.
        noDateView = getLayoutInflater().inflate(R.layout.no_collect_layout, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = noDateView.findViewById(R.id.show_name);
        textView.setText("暂无成功案例");
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCaseList();
            }
        });
        // Unlike the evaluation fragments, this first request does not wait for any bean.
        getCaseList();
    }

    /**
     * Page 1 replaces the data and later pages append. Page advances only after an accepted reply.
     * Example: page 2 returns 10 items, so load-more stays on and page becomes 3.
     */
    private void getCaseList() {
        // Only the reply to the latest request is applied: a load-more still out when a refresh
        // starts would otherwise land on the reset page.
        final int req = ++reqCount;
        // Sends the user's token, store_id and the current page.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_CASE_LIST)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .params("store_id", shopId)
                .params("page", page)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        // A superseded reply returns before touching the spinner, the adapter or
                        // page.
                        if (req != reqCount) {
                            return;
                        }
                        // The view fields become null once the views are unbound, so a reply that
                        // arrives after that skips the spinner.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // compareCode decides from code and msg whether the reply is a success.
                        // The spinner has already stopped on either path.
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            List<CaseListBean> caseList = response.body().getData().getCase_list();
                            // A missing list counts as an empty one, so paging ends and the empty
                            // view shows.
                            if (caseList == null) {
                                caseList = new ArrayList<>();
                            }
                            mIsCompleteInit = true;
                            if (caseList != null) {
                                if (page == 1) {
                                    mAdapter.setNewData(caseList);
                                } else {
                                    mAdapter.addData(caseList);
                                }
                                page++;
                                // 10 is taken as the page size. Example: page 3 returns 3 items,
                                // which are appended, page becomes 4 and loadMoreEnd stops further
                                // requests.
                                if (caseList.size() < 10) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                                // The whole adapter list is checked, so the empty view appears
                                // only when no case has loaded at all.
                                if (mAdapter.getData().size() == 0) {
                                    mAdapter.setEmptyView(noDateView);
                                }
                            }
                        } else {
                            // page is not advanced here, so a retry from the load-more row asks
                            // for the same page again.
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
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
    public void connectedNet() {
        super.connectedNet();
        if (getActivity() != null) {
            // The first load is retried on reconnect only if no reply has been accepted yet and
            // the activity is not finishing.
            if (!getActivity().isFinishing() && !mIsCompleteInit) {
                getCaseList();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page makes the next accepted reply replace the list. The reqCount bump inside
        // getCaseList drops any load-more reply still in flight.
        page = 1;
        getCaseList();
    }

    @Override
    public String getFragTag() {
        return null;
    }
}

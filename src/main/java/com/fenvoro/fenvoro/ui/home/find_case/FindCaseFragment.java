/*
 * Lists the cases of one category in a pull-to-refresh list with paging, and opens a shop page
 * when a case with a store id is tapped. getInstance stores the category id in the arguments,
 * onAttach copies it into cate_id, and every request sends it with the user's token and the
 * current page. onRefresh resets page to 1 and calls getList, which the adapter's load-more
 * callback also drives; each reply either replaces or extends the adapter data and advances page.
 * connectedNet retries the first load when the network returns and no accepted answer has arrived
 * yet.
 */
package com.fenvoro.fenvoro.ui.home.find_case;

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
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.CaseListBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.adapter.FindCaseAdapter;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class FindCaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.myRecle)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private FindCaseAdapter mAdapter;
    /**
     * Next page to request; onRefresh resets it to 1, and only getList's success path advances it.
     */
    private int page = 1;
    /** Counts the list requests, so that getList can tell the latest one. */
    private int reqCount;
    View noDateView;
    /**
     * Category sent as cate_id; it keeps this initial value when getArguments returns null.
     */
    private String cate_id = "";


    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    /**
     * Builds a fragment for one category id, which travels in the arguments under the key c_id so
     * that it stays with the fragment if the fragment is recreated.
     */
    public static FindCaseFragment getInstance(String cateId) {
        FindCaseFragment fragment = new FindCaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("c_id", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null)
            cate_id = bundle.getString("c_id");
    }

    @Override
    protected void initView(View views) {
        initAdapter();
    }

    private void initAdapter() {
        setSwipeLayout(swipeLayout);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getSelfActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL
                , 30));
        mAdapter = new FindCaseAdapter(getSelfActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Scrolling to the end asks for the next page, using the current value of page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList();
            }
        });
        // Empty view; it is attached only when an accepted reply leaves the adapter with no items.
        noDateView = getLayoutInflater().inflate(R.layout.no_collect_layout, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvName = noDateView.findViewById(R.id.show_name);
        tvName.setText("暂无数据");
        // Taps on cases without a store id are ignored; other taps open ShopInfoActivity with the
        // id under shopId.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CaseListBean bean = (CaseListBean) adapter.getData().get(position);
                if (bean != null) {
                    String storeId = bean.getStore_id();
                    if (!TextUtils.isEmpty(storeId)) {
                        Intent intent = new Intent(getSelfActivity(), ShopInfoActivity.class);
                        intent.putExtra("shopId", storeId);
                        startActivity(intent);
                    }
                }
            }
        });
        // Starts the first load from page 1 as soon as the list is set up.
        onRefresh();
    }

    private void getList() {
        // Only the reply to the latest request is applied: a load-more still out when a refresh
        // starts would otherwise land on the reset page.
        final int req = ++reqCount;
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.FIND_CASE_LIST)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .params("cate_id", cate_id)
                .params("page", page)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        if (req != reqCount) {
                            return;
                        }
                        // swipeLayout is null if the view was unbound before the reply arrived.
                        if (swipeLayout != null)
                            swipeLayout.setRefreshing(false);
                        // Only responses that compareCode accepts touch the list. Otherwise page
                        // stays the same.
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            // Records that data has loaded, which stops connectedNet from
                            // refreshing again.
                            mIsCompleteInit = true;
                            List<CaseListBean> caseList = response.body().getData().getCase_list();
                            // A missing list counts as an empty one, so paging ends and the empty
                            // view shows.
                            if (caseList == null) {
                                caseList = new ArrayList<>();
                            }
                            if (caseList != null) {
                                // Page 1 replaces the list and later pages append. Page advances
                                // only after an accepted answer, e.g. refresh fetches 1 and then sets
                                // page to 2.
                                if (page == 1) {
                                    mAdapter.setNewData(caseList);
                                } else {
                                    mAdapter.addData(caseList);
                                }
                                page++;
                                // a short page means there is nothing more to load
                                if (caseList.size() < 10) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    // With 10 or more items, load-more stays active; for example,
                                    // 10 items on page 1 leave page at 2 for the next scroll.
                                    mAdapter.loadMoreComplete();
                                }
                                // The check uses the full adapter data, so an empty later page
                                // does not show the empty view when earlier pages had items.
                                if (mAdapter.getData().size() == 0)
                                    mAdapter.setEmptyView(noDateView);
                            }
                        } else {
                            // A rejected code leaves page unchanged, so the next load-more asks
                            // for the same page again.
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        // A network failure also leaves page unchanged; the refresh spinner stops
                        // and load-more shows its failure state.
                        mAdapter.loadMoreFail();
                        if (swipeLayout != null)
                            swipeLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_expert_service_layout;
    }

    @Override
    public void connectedNet() {
        super.connectedNet();
        // Refreshes only while the host activity is alive and no accepted reply has set
        // mIsCompleteInit.
        if (getActivity() != null && !getActivity().isFinishing() && !mIsCompleteInit) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page first makes the next reply replace the list instead of appending to it.
        page = 1;
        getList();
    }

    @Override
    public String getFragTag() {
        return null;
    }
}

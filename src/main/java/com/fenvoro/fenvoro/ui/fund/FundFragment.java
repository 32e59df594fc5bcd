/*
 * Shows a paged list of fund items for the signed-in user, pulling each page from the fund list
 * endpoint and opening a detail screen on tap. initView builds the list, swipe refresh and
 * load-more hooks, then fires the first request. Later requests come from pulling to refresh,
 * scrolling to the end, or regaining the network before any load has succeeded. Every path goes
 * through getFundList, which reads the shared page counter and advances it after each accepted
 * reply; onRefresh sets the counter back to 1 first.
 */
package com.fenvoro.fenvoro.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.FundBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class FundFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.myRecle)
    RecyclerView mRecyclerView;
    FundAdapter mAdapter;
    /**
     * Next page to request, starting at 1; a reply for page 1 replaces the list, and any later
     * page is appended.
     */
    int page=1;
    /** Counts the fund requests, so that getFundList can tell the latest one. */
    private int reqCount;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Shown by the adapter in place of the rows when no items have been loaded.
     */
    View noDateView;

    @Override
    protected int getLayoutId() {
        return R.layout.fund_layout;
    }

    @Override
    public String getFragTag() {
        return null;
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    @Override
    protected void initView(View view) {
        initAdapter();
    }

    private void initAdapter() {
        // Inflated against the list's parent so it gets layout params for that container, but not
        // attached; the adapter places it only once the data comes back empty.
        noDateView=getLayoutInflater().inflate(R.layout.no_fund_layout, (ViewGroup) mRecyclerView.getParent(),false);
        setSwipeLayout(swipeLayout);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getSelfActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RVItemDecoration( 1,20));
        mAdapter=new FundAdapter(getSelfActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Fires when the user scrolls to the end while paging is still open, and requests whatever
        // page the counter now holds.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getFundList();
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's live data, so the position matches what is on screen
                // even after a refresh has replaced the list.
                FundBean bean = (FundBean) adapter.getData().get(position);
                if(bean!=null) {
                    Intent intent = new Intent(getSelfActivity(), FundtInfoActivity.class);
                    // The detail screen is keyed by the item's bid id, not its task id.
                    intent.putExtra("bid_id", bean.getBid_id());
                    startActivityLeft(intent);

                }
            }
        });
        // First page load; page is still 1 here, so the reply replaces the empty list.
        getFundList();
    }
    private void getFundList() {
        // Only the reply to the latest request is applied: a load-more still out when a refresh
        // starts would otherwise land on the reset page.
        final int req = ++reqCount;
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_FUND_LIST)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .params("page",page)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        // A stale reply returns before touching the spinner or dialog; the newer
                        // request's own reply clears them.
                        if (req != reqCount) {
                            return;
                        }
                        hideLoadingDialogCancle();
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // compareCode decides from the server's code and message whether the reply
                        // is usable; on a rejected code the load-more row offers a retry and the
                        // list stays as it was.
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            // Records that a load has succeeded, which stops connectedNet from
                            // loading again.
                            mIsCompleteInit=true;
                            List<FundBean>fund_list=response.body().getData().getFund_list();
                            // A missing list counts as an empty one, so paging ends and the empty
                            // view shows.
                            if(fund_list==null){
                                fund_list=new ArrayList<>();
                            }
                            if(fund_list!=null) {
                                if(page==1){
                                    mAdapter.setNewData(fund_list);
                                }else{
                                    mAdapter.addData(fund_list);
                                }
                                // Advanced only on an accepted reply, so a failed or rejected
                                // request is retried with the same page number.
                                page++;
                                // Fewer than 10 items is read as the last page: a reply of 7 ends
                                // paging, while exactly 10 leaves load-more open, and if the next
                                // page then comes back empty, paging ends there.
                                if(fund_list.size()<10){
                                    mAdapter.loadMoreEnd(false);
                                }else{
                                    mAdapter.loadMoreComplete();
                                }
                                // Checks the whole adapter list, not this reply, so an empty later
                                // page does not replace rows already shown.
                                if(mAdapter.getData().size()==0){
                                    mAdapter.setEmptyView(noDateView);
                                }
                            }
                        }else{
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
        // Skips the reload when the host screen is gone or closing, since the request needs the
        // activity for the token and the code check.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Reloads only if no request has yet succeeded; once data is shown, regaining the
            // network leaves it as is.
            if (!mIsCompleteInit) {
                getFundList();

            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the reply replace the list instead of appending, and the request
        // counter drops any load-more reply still on its way.
        page=1;
        getFundList();

    }
}

/*
 * Shows a store's scores and paged customer evaluations, with pull-to-refresh. The ShopInfoBean
 * arrives in the arguments Bundle under "infobean". initView fills the four score views from it
 * and starts getEvalueList, which posts to the base URL with the action in MA, the store id as
 * item_id, type 1 and the current page. Load-more, onRefresh and connectedNet call getEvalueList
 * again and share page and reqCount with it. Without a bean, initView starts no request.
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
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.EvalueListBean;
import com.fenvoro.fenvoro.bean.ShopInfoBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.adapter.ShopServiceRightAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺客户评价
 */
public class ShopCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.myRecle)
    RecyclerView mRecyclerView;
    @BindView(R.id.score_txt)
    TextView scoreTxt;
    @BindView(R.id.score_q_txt)
    TextView scoreQTxt;
    @BindView(R.id.score_s_txt)
    TextView scoreSTxt;
    @BindView(R.id.score_a_txt)
    TextView scoreATxt;
    /**
     * The same adapter class as the service evaluation list, since both show EvalueListBean rows.
     */
    private ShopServiceRightAdapter mAdapter;

    private ShopInfoBean infoBean;

    /**
     * Next page to request, starting at 1. It advances only after an accepted reply, and onRefresh
     * resets it to 1.
     */
    private int page = 1;
    /** Counts the evaluation requests, so that getEvalueList can tell the latest one. */
    private int reqCount;
    /**
     * Empty-state view, built once in initView and used only when an accepted reply leaves no
     * rows.
     */
    View noDateView;

    /**
     * The key "infobean" must match the one read in onAttach.
     */
    public static ShopCommentFragment getInstance(ShopInfoBean infoBean) {
        ShopCommentFragment fragment = new ShopCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("infobean", infoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            infoBean = (ShopInfoBean) bundle.getSerializable("infobean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_comment_layout;
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    @Override
    protected void initView(View view) {
        setSwipeLayout(swipeLayout);
        // The first load starts without the pull indicator. Every reply path turns the indicator
        // off, so a pull that overlaps a load does not leave it spinning.
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 10));
        mAdapter = new ShopServiceRightAdapter(getSelfActivity());
        mRecyclerView.setAdapter(mAdapter);
        noDateView = getLayoutInflater().inflate(R.layout.no_collect_layout, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = noDateView.findViewById(R.id.show_name);
        textView.setText("暂无客户评价");
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getEvalueList();
            }
        });
        // The scores and the first request both depend on the bean. The request reads the store id
        // from it.
        if (infoBean != null) {
            scoreTxt.setText(infoBean.getScore());
            scoreATxt.setText(infoBean.getScore_a());
            scoreSTxt.setText(infoBean.getScore_s());
            scoreQTxt.setText(infoBean.getScore_q());
            getEvalueList();
        }
    }

    private void getEvalueList() {
        // Only the reply to the latest request is applied: a load-more still out when a refresh
        // starts would otherwise land on the reset page.
        final int req = ++reqCount;
        // The action name travels in the MA parameter against BaseUrl, whereas the service
        // evaluation list posts to the action URL itself. Type 1 here selects store evaluations,
        // where that list sends 2.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.BaseUrl)
                .params("MA", Urls.GET_EVALUE_LIST)
                .params("item_id", infoBean.getStore_id())
                .params("type", 1)
                .params("page", page)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        // A superseded reply returns before touching the dialog, the spinner, the
                        // adapter or page.
                        if (req != reqCount) {
                            return;
                        }
                        hideLoadingDialogCancle();
                        // The view fields are null after unbinding, so a late reply skips the
                        // spinner.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // compareCode decides from code and msg whether the reply counts as
                        // success. Otherwise load-more is marked failed with page unchanged.
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            // Marking init complete here stops connectedNet from reloading once
                            // any accepted reply has come in, even one with an empty list.
                            mIsCompleteInit = true;
                            List<EvalueListBean> evalue_list = response.body().getData().getEvalue_list();
                            // A missing list counts as an empty one, so paging ends and the empty
                            // view shows.
                            if (evalue_list == null) {
                                evalue_list = new ArrayList<>();
                            }
                            if (evalue_list != null) {
                                // Example: after onRefresh, page is 1 and 10 items replace the
                                // rows, making page 2. A load-more then returns 7 items, which are
                                // appended, page becomes 3 and paging ends.
                                if (page == 1) {
                                    mAdapter.setNewData(evalue_list);
                                } else {
                                    mAdapter.addData(evalue_list);
                                }
                                page++;
                                // 10 is taken as the page size, so a shorter page ends load-more.
                                // loadMoreEnd(false) keeps the end row visible.
                                if (evalue_list.size() < 10) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                                if (mAdapter.getData().size() == 0) {
                                    // Only an adapter with no rows at all gets the empty view, for
                                    // example when the first page returns zero items.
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
            // The first load is retried on reconnect only while no reply has been accepted and the
            // activity is still alive.
            if (!getActivity().isFinishing() && !mIsCompleteInit) {
                getEvalueList();
            }
        }
    }

    @Override
    public void onRefresh() {
        // page is reset before the request so that its reply replaces the list. The reqCount bump
        // drops any load-more reply that is still pending.
        page = 1;
        getEvalueList();
    }

    @Override
    public String getFragTag() {
        return null;
    }
}

/*
 * Shows a service's scores and a paged list of its customer evaluations. The ShopServiceInfoBean
 * arrives in the arguments Bundle under "infobean". initView fills the four score views from it
 * and calls getEvalueList, which posts the service id, type 2 and the current page, then feeds the
 * reply to the adapter. Load-more scrolling, refreshService and connectedNet call getEvalueList
 * again and share page and reqCount with it. Without a bean, initView starts no request and the
 * score views keep their layout text.
 */
package com.fenvoro.fenvoro.ui.expert.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.fenvoro.fenvoro.bean.EvalueListBean;
import com.fenvoro.fenvoro.bean.ShopServiceInfoBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.adapter.ShopServiceRightAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ShopServiceRightFragment extends BaseFragment {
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
    private ShopServiceInfoBean infoBean;
    private ShopServiceRightAdapter mAdapter;
    /**
     * Next page to request, starting at 1. It advances only after an accepted reply.
     */
    private int page = 1;
    /** Counts the evaluation requests, so that getEvalueList can tell the latest one. */
    private int reqCount;
    /**
     * Empty-state view with its own message, built once in initView. It is handed to the adapter
     * only when an accepted reply leaves no rows.
     */
    View noDateView;

    /**
     * The key "infobean" must match the one read in onAttach. ShopServiceLeftFragment uses a
     * different key.
     */
    public static ShopServiceRightFragment getInstance(ShopServiceInfoBean infoBean) {
        ShopServiceRightFragment fragment = new ShopServiceRightFragment();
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
            infoBean = (ShopServiceInfoBean) bundle.getSerializable("infobean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_right_layout;
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 10));
        mAdapter = new ShopServiceRightAdapter(getSelfActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the list's parent for layout parameters only, so it is not attached
        // until the adapter takes it as the empty view.
        noDateView = getLayoutInflater().inflate(R.layout.no_collect_layout, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = noDateView.findViewById(R.id.show_name);
        textView.setText("暂无客户评价");
        // The adapter calls this when the list reaches its end while load-more is on. The request
        // uses the page number already advanced by the previous accepted reply.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getEvalueList();
            }
        });
        // The scores and the first request both depend on the bean being present.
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
        // Sends the token from App.getUsers, the bean's service_id, type 2 and the current page.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_EVALUE_LIST)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .params("service_id", infoBean.getService_id())
                .params("type",2)
                .params("page", page)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        // A superseded reply returns before touching the dialog, the adapter or
                        // page, so only the newest request's outcome is shown.
                        if (req != reqCount) {
                            return;
                        }
                        hideLoadingDialogCancle();
                        // compareCode decides from code and msg whether the reply counts as
                        // success. Otherwise load-more is marked failed and page stays put, so a
                        // retry asks for the same page.
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            List<EvalueListBean> evalue_list = response.body().getData().getEvalue_list();
                            // A missing list counts as an empty one, so paging ends and the empty
                            // view shows.
                            if (evalue_list == null) {
                                evalue_list = new ArrayList<>();
                            }
                            mIsCompleteInit = true;
                            if (evalue_list != null) {
                                // Example: page 1 returns 10 items, which replace the data, page
                                // becomes 2 and load-more stays on. Page 2 then returns 4 items,
                                // which are appended, page becomes 3 and load-more ends.
                                if (page == 1) {
                                    mAdapter.setNewData(evalue_list);
                                } else {
                                    mAdapter.addData(evalue_list);
                                }
                                page++;
                                // 10 is taken as the page size, so a shorter page means no more
                                // pages. loadMoreEnd(false) keeps the end row visible instead of
                                // hiding it.
                                if (evalue_list.size() < 10) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                                // This checks the whole adapter list rather than this reply. The
                                // empty view therefore appears only when nothing at all has
                                // loaded, for example when page 1 returns zero items.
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
                        // The load-more row offers a retry.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void connectedNet() {
        super.connectedNet();
        // The request is retried on reconnect only while no reply has been accepted yet and the
        // activity is still alive.
        if (getActivity() != null&&!getActivity().isFinishing()&&!mIsCompleteInit) {
            getEvalueList();

        }
    }

    @Override
    public void refreshService(String kw) {
        // page is reset first so that the next accepted reply replaces the data instead of
        // appending. The kw argument is not used.
        page = 1;
        getEvalueList();
    }

    @Override
    public String getFragTag() {
        return null;
    }
}

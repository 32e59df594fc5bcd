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
import com.fenvoro.fenvoro.bean.CaseListBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.adapter.ShopServiceCenterAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab listing the success cases of one shop service, loaded page by page from the server. page
 * starts at 1 and advances only after an accepted reply.
 */
public class ShopServiceCenterFragment  extends BaseFragment{


    @BindView(R.id.myRecle)
    RecyclerView mRecyclerView;
    private ShopServiceCenterAdapter mAdapter;
    private  int page=1;
    /** Counts the case requests, so that getCaseList can tell the latest one. */
    private int reqCount;
    private String serviceId;


    /**
     * serviceId goes into the arguments Bundle so the fragment can be recreated with it. It is read
     * back in onAttach.
     */
    public static ShopServiceCenterFragment getInstance(String serviceId) {
        ShopServiceCenterFragment fragment = new ShopServiceCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId",serviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getFragTag() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs before initView sends the first request. Without arguments serviceId stays null
        // and is sent as is.
        Bundle b = getArguments();
        if (b != null) {
            serviceId=b.getString("shopId");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_center_layout;
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }
    View noDateView;

    @Override
    protected void initView(View v) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getSelfActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 30));
        mAdapter = new ShopServiceCenterAdapter(getSelfActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Inflated with the parent for its layout params but not attached. It is set as the empty
        // view only once the adapter holds no rows.
        noDateView = getLayoutInflater().inflate(R.layout.no_collect_layout, (ViewGroup) mRecyclerView.getParent(), false);
        TextView showName= (TextView) noDateView.findViewById(R.id.show_name);
        showName.setText("暂无成功案例");
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCaseList();
            }
        });


        getCaseList();
    }

    private void getCaseList(){
        // Only the reply to the latest request is applied: a load-more still out when a refresh
        // starts would otherwise land on the reset page.
        final int req = ++reqCount;
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_SERVICE_CASE_LIST)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .params("service_id", serviceId)
                .params("page", page)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        if (req != reqCount) {
                            return;
                        }
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            // Set on any passing response, even if the list turns out null, so
                            // connectedNet stops refetching.
                            mIsCompleteInit=true;
                            List<CaseListBean> list=response.body().getData().getCase_list();
                            // A missing list counts as an empty one, so paging ends and the empty
                            // view shows.
                            if (null==list)list=new ArrayList<>();

                            // Page 1, the first load or a refresh, replaces the rows. Later pages
                            // append.
                            if (page==1){
                                mAdapter.setNewData(list);
                            }else{
                                mAdapter.addData(list);
                            }
                            page++;

                            // A short page counts as the last one. For example, 7 rows end
                            // load-more, while 10 rows allow another request with page 3 after
                            // page 2.
                            if (list.size() < 10) {
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }

                            // Checked after replace or append, so it reflects the total row count.
                            if (mAdapter.getData().size()==0){
                                mAdapter.setEmptyView(noDateView);
                            }
                        }else{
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
        // Reloads on reconnect only while no load has passed and the host activity is alive.
        if (getActivity() == null || getActivity().isFinishing() || mIsCompleteInit)
            return;

        getCaseList();
    }

    @Override
    public void refreshService(String kw) {
        // Restarting at 1 makes the next response replace the list instead of appending.
        page=1;
        getCaseList();
    }

}

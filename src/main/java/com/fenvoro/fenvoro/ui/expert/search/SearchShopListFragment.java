/*
 * Shows a paged, pull-to-refresh list of shops that match a search keyword and the c1, c2, c3 and
 * t1 filters, loaded by POST from Urls.GET_SHOPSERVICE_LIST. getInstance packs the filters into
 * the arguments and onAttach copies them into fields. initView builds the list, its load-more
 * listener, empty view and click handling, then starts the first load through onRefresh. onRefresh
 * resets page to 1 and calls getList, while load-more calls getList at the current page; each
 * accepted reply replaces or appends rows and advances page. refreshShop swaps the keyword and
 * starts over.
 */
package com.fenvoro.fenvoro.ui.expert.search;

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
import com.fenvoro.fenvoro.bean.ShopListBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.adapter.ExpertShopListAdapter;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchShopListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Next 1-based page to request: onRefresh sets it to 1 and each accepted reply adds one, so
     * after page 1 is shown a load-more asks for page 2.
     */
    private int page=1;
    /** Counts the list requests, so that getList can tell the latest one. */
    private int reqCount;
    @BindView(R.id.myRecle)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private ExpertShopListAdapter mAdapter;
    /**
     * Request filters, empty until onAttach copies the arguments in; a null passed to getInstance
     * arrives here as null rather than as the empty default.
     */
    private String c1="",c2="",c3="",t1="",keyword="";
    public static SearchShopListFragment getInstance(String keyword, String c1, String c2, String c3, String t1){
        SearchShopListFragment fragment=new SearchShopListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("mc1",c1);
        bundle.putString("mc2",c2);
        bundle.putString("mc3",c3);
        bundle.putString("tp",t1);
        bundle.putString("kw",keyword);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.search_expert_service_layout;
    }
    @Override
    public void onAttach(Context context) {
        // getList reads these fields rather than the Bundle, which lets refreshShop change keyword
        // without touching the arguments; with no arguments the empty defaults stay.
        super.onAttach(context);
        Bundle bundle=getArguments();
        if(bundle!=null){
            c1=bundle.getString("mc1");
            c2=bundle.getString("mc2");
            c3=bundle.getString("mc3");
            t1=bundle.getString("tp");
            keyword=bundle.getString("kw");
        }
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    @Override
    protected void initView(View view) {
        initAdapter();
    }
    private void initAdapter(){
        setSwipeLayout(swipeLayout);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getSelfActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 30));
        mAdapter=new ExpertShopListAdapter(getSelfActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Load-more leaves page where the last accepted reply put it, so it fetches the page after
        // the rows already shown.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList();
            }
        });
        // Inflated once, using the list's parent only for layout parameters and without attaching
        // it; the reply handler sets it on the adapter when no rows are left.
        noDateView = getLayoutInflater().inflate(R.layout.no_collect_layout, (ViewGroup) mRecyclerView.getParent(), false);
        TextView showName=noDateView.findViewById(R.id.show_name);
        showName.setText("暂无数据");
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, and the row's store id goes to
                // ShopInfoActivity under the extra key shopId.
                ShopListBean bean=(ShopListBean) adapter.getData().get(position);
                if(bean!=null) {
                    String shopId = bean.getStore_id();
                    Intent intent = new Intent(getSelfActivity(), ShopInfoActivity.class);
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                }
            }
        });
    	// The first load runs last, after mAdapter, noDateView and the listeners exist, because
    	// the reply handler uses them.
    	onRefresh();
    }

    private void getList() {
        // Only the reply to the latest request is applied: a load-more still out when a refresh
        // starts would otherwise land on the reset page.
        final int req = ++reqCount;
        // Sends the current user's token, the four filters, the keyword and page as POST
        // parameters; page is read here, so a later change does not alter this request.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_SHOPSERVICE_LIST)
                .params("token",App.getUsers(getSelfActivity()).getToken())
                .params("c1",c1)
                .params("c2",c2)
                .params("c3",c3)
                .params("t1",t1)
                .params("kw",keyword)
                .params("page",page)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        // Example: a load-more takes number 2, then a pull-to-refresh takes 3;
                        // when reply 2 comes back, 2 differs from 3 and it is dropped.
                        if (req != reqCount) {
                            return;
                        }
                        // compareCode decides from the reply's code and message whether it is
                        // accepted; a rejected reply marks load-more failed and leaves page and
                        // rows as they were.
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            mIsCompleteInit=true;
                            List<ShopListBean> data=response.body().getData().getStore_list();
                            // A missing list counts as an empty one, so paging ends and the empty
                            // view shows.
                            if(data==null) {
                                data=new ArrayList<>();
                            }
                            if(data!=null) {
                                if (page == 1) {
                                    mAdapter.setNewData(data);
                                } else {
                                    mAdapter.addData(data);
                                }
                                // Advanced only when the reply is accepted, so a rejected reply
                                // leaves the page unchanged.
                                page++;
                                // Fewer than 10 rows marks the last page: 7 rows calls
                                // loadMoreEnd(false), which stops further load-more and keeps the
                                // end footer visible, while exactly 10 allows another request.
                                if (data.size() < 10) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                                // Checks the whole adapter rather than this page, so an empty
                                // later page keeps the rows already shown.
                                if(mAdapter.getData().size()==0){
                                    mAdapter.setEmptyView(noDateView);
                                }
                            }

                        } else {
                            mAdapter.loadMoreFail();
                        }
                        // The view fields are cleared when the bindings are undone, so a reply
                        // that arrives after that skips the spinner.
                        if(swipeLayout!=null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        // The load-more row offers a retry, and the spinner stops as on success.
                        mAdapter.loadMoreFail();
                        if(swipeLayout!=null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }

                });


    }

    @Override
    public void connectedNet() {
        super.connectedNet();
        // Retries only while the hosting activity is present and not finishing, and only until a
        // reply has set mIsCompleteInit.
        if(getActivity()!=null&&!getActivity().isFinishing()){
            if(!mIsCompleteInit)
            onRefresh();
        }
    }
    View noDateView;

    @Override
    public void onRefresh() {
        page=1;
        getList();
    }

    @Override
    public void refreshShop(String kw, int position) {
        // Only the keyword changes; the c1, c2, c3 and t1 filters from the arguments stay as they
        // were.
        keyword=kw;
        onRefresh();
    }

    @Override
    public String getFragTag() {
        return null;
    }
}

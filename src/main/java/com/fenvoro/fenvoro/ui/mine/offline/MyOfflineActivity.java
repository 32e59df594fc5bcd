/*
 * Shows a paged, pull-to-refresh list of records fetched from Urls.GET_OFF_LIST. initView sets up
 * the title bar and calls initAdapter, which wires the empty view, the swipe layout and the
 * RecyclerView, then asks getDate for the first page. getDate posts the user's token and the
 * shared page counter; its success callback writes rows into the adapter and advances page, and
 * its finish callback marks the load as failed when page did not move. Pulling down and regaining
 * the network both restart from page 1 through onRefresh.
 */
package com.fenvoro.fenvoro.ui.mine.offline;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.OffLineBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyOfflineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.myRecle)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    MyOfflineAdapter mAdapter;
    /**
     * Empty-state view, inflated once against the RecyclerView's parent without being attached,
     * and given to the adapter whenever a reply has no data or leaves the list with no rows.
     */
    View noDateView;
    /**
     * Next page to request, counted from 1. It moves forward only after a reply with a non-null
     * list, so a failed request leaves it where it was.
     */
    int page = 1;
    @Override
    protected int getLayoutResId() {
        return R.layout.my_offlinelayout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("线下对接");

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initAdapter();
    }

    private void initAdapter() {

        noDateView = getLayoutInflater().inflate(R.layout.no_collect_layout, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = noDateView.findViewById(R.id.show_name);
        textView.setText("暂无数据");

        // setRefreshing(false) clears any spinner before the first load; because this activity is
        // the listener, a pull gesture lands in onRefresh.
        setSwipeLayout(swipeLayout);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);

        LinearLayoutManager mLayoutManage = new LinearLayoutManager(this);
        mLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManage);
        mAdapter = new MyOfflineAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter calls this when the list reaches its load-more row; getDate then asks for
        // the page number the last accepted reply already advanced to.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDate();
            }
        });

        // First load, with page still at 1.
        getDate();
    }

    private void getDate() {
        // The page this request asks for. A reply that a refresh or another reply has overtaken
        // (page moved on meanwhile) is dropped, so it neither replaces the list nor repeats rows.
        final int reqPage = page;
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_OFF_LIST)
                .params("token",App.getUsers(this).getToken())
                .params("page", reqPage)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        // The loading dialog is hidden for every reply that reaches onSuccess,
                        // before the code is checked.
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(MyOfflineActivity.this, response.body().code, response.body().msg)) {
                            // Set for any accepted code, even when the data below turns out null,
                            // so connectedNet stops refreshing from then on.
                            mIsCompleteInit = true;
                            BaseBean bean = response.body().getData();
                            // No data object means the empty view is shown and page stays put, so
                            // onFinish then marks load-more as failed.
                            if(bean == null){
                                mAdapter.setEmptyView(noDateView);
                                return;
                            }
                            List<OffLineBean> buyitems = bean.getList();
                            if (buyitems != null && reqPage == page) {
                                // Page 1 replaces the rows (first load or refresh); later pages
                                // append.
                                if (page == 1) {
                                    mAdapter.setNewData(buyitems);
                                } else {
                                    mAdapter.addData(buyitems);
                                }
                                page++;
                                // Fewer than 10 rows is read as the last page: a reply of 7 rows
                                // ends load-more, while 10 rows keeps it open, and if the next
                                // reply is empty, 0 < 10 ends it then.
                                if (buyitems.size() < 10) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                                swipeLayout.setRefreshing(false);
                                // Checked after the update, so a first page with zero rows still
                                // shows the empty view.
                                List<OffLineBean> data = mAdapter.getData();
                                if(data.size() == 0){
                                    mAdapter.setEmptyView(noDateView);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // No page came (a rejected code, no data or list, or a failed call), so
                        // page did not move: the spinner stops here and the load-more row offers
                        // a retry.
                        if (reqPage == page) {
                            swipeLayout.setRefreshing(false);
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void connectedNet() {
        super.connectedNet();
        // Retries only while the activity is not finishing and no reply has been accepted yet.
        if (!isFinishing()) {
            if (!mIsCompleteInit) {
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Going back to 1 makes the next matching reply replace the list via setNewData; a reply
        // still pending for a later page no longer equals page and is dropped.
        page = 1;
        getDate();
    }
}

/*
 * Shows the user's collected services in a list that supports pull-to-refresh and load-more. In
 * edit mode the user can select entries and delete them, and a tap outside edit mode opens the
 * service's detail screen. onRefresh sets page back to 1 and getCollectList posts that page; an
 * accepted reply replaces or extends the data, advances page and decides whether more rows can
 * load. Edit mode is held twice, as mEditMode (passed to the adapter to show check images) and
 * editorStatus (read by the item tap handler), and updataEditMode changes both together. Selection
 * lives in each ShopServiceBean's isSelect flag, and getSelId joins the selected collect ids for
 * deletion and counting.
 */
package com.fenvoro.fenvoro.ui.mine.collect;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.ShopServiceBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.service.ShopServiceInfoActivity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class MyCollectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.myRecle)
    RecyclerView mRecyclerview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;


    TextView showName;
    /**
     * Inflated once in initView and set as the adapter's empty view whenever an accepted reply
     * leaves the list with no rows.
     */
    View    noDateView;
    @BindView(R.id.left_button)
    Button      leftButton;
    @BindView(R.id.right_text)
    TextView    rightText;
    @BindView(R.id.btn_delete)
    Button      btnDelete;
    @BindView(R.id.select_all)
    CheckBox    selectAll;
    @BindView(R.id.ll_bottom_lay)
    LinearLayout llBottomLay;
    @BindView(R.id.title_txt)
    TextView    titleTxt;

    private static final int        MYLIVE_MODE_CHECK = 0;    // 浏览模式
    private static final int        MYLIVE_MODE_EDIT  = 1;    // 编辑模式
    private              int        mEditMode         = MYLIVE_MODE_CHECK;  // 当前的模式
    private              MyCollectAdapter mAdapter;
    /**
     * The next page to request, starting at 1; onRefresh resets it and each accepted reply that
     * carries a list moves it forward.
     */
    private              int        page              = 1;

    //记录编辑页面
    private boolean editorStatus = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.my_collect_layout;
    }

    @Override
    protected void initView() {

        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleTxt.setText("我的收藏");
        setSwipeLayout(swipeLayout);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);

        // The layout is inflated against the list's parent with attachToRoot false, so its layout
        // params resolve but nothing is added to the screen until the adapter shows it.
        noDateView = getLayoutInflater().inflate(R.layout.no_collect_layout, (ViewGroup) mRecyclerview.getParent(), false);
        showName = (TextView) noDateView.findViewById(R.id.show_name);
        showName.setText("暂无相关收藏");
        mAdapter = new MyCollectAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 30));
        mRecyclerview.setAdapter(mAdapter);

        // The adapter asks for more rows near the end of the list; getCollectList then requests
        // page, which already points one past the last page loaded.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCollectList();
            }
        });

        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles that row's flag and keeps select-all in step. For
                // example, with 3 rows and 2 already selected, selecting the third makes getSelNum
                // 3, which equals the size, so select-all becomes checked.
                if(editorStatus) {
                    if (((MyCollectAdapter) adapter).getData().get(position).isSelect) {
                        ((MyCollectAdapter) adapter).getData().get(position).setSelect(false);
                        //当前的item 是选中的，点击之后变成未选中，就把selectall 状态改变
                        if(selectAll.isChecked())
                            selectAll.setChecked(false);

                    } else {
                        ((MyCollectAdapter) adapter).getData().get(position).setSelect(true);
                        //当前编辑界面数量和选中的数量相同，selectall 状态改变
                        if (mAdapter.getData().size() == getSelNum())
                            selectAll.setChecked(true);
                    }
                    // A full redraw repaints the tapped row's check image from its new isSelect
                    // value.
                    adapter.notifyDataSetChanged();
                }else{//非编辑状态跳转详情
                    ShopServiceBean item = ((MyCollectAdapter) adapter).getData().get(position);
                    if (item == null) {
                        return;
                    }
                    String id = item.getService_id();
                    // The detail screen receives the service_id under the extra key "shopId".
                    Intent serviceDetail = new Intent(MyCollectActivity.this, ShopServiceInfoActivity.class);
                    serviceDetail.putExtra("shopId", id);
                    startActivity(serviceDetail);
                }
            }
        });
    }

    /**
     * Counts the selected rows by splitting getSelId on commas, so "4,9" gives 2. An empty string
     * returns 0 early because "".split(",") would give a length of 1.
     */
    private int getSelNum(){
        String ids = getSelId();
        if(ids.length() == 0){
            return 0;
        }
        return ids.split(",").length;
    }

    @Override
    protected void onResume() {
        // Reloads page 1 every time the activity comes back to the front, so the list shows
        // changes made elsewhere.
        onRefresh();
        super.onResume();
    }

    @OnClick({R.id.left_button, R.id.right_text, R.id.btn_delete, R.id.select_all})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.left_button: // 返回键
                finish();
                break;
            case R.id.right_text: // 编辑、完成
                updataEditMode();
                break;
            case R.id.select_all: // 全选、全不选
                selectAllMain();
                break;
            case R.id.btn_delete: // 删除
                // Delete does nothing when nothing is selected; otherwise every selected id goes
                // to cancleCollect in a single request.
                String id = getSelId();
                if(id.length() == 0){
                    return;
                }
                cancleCollect(id);
                break;
        }
    }

    /**
     * 更新当前的编辑模式
     */
    private void updataEditMode() {

        // A flip between the two modes; the branch below updates the label, the bottom bar and
        // editorStatus to match the new value.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;

        if (mEditMode == MYLIVE_MODE_EDIT) {
            rightText.setText("完成");
            llBottomLay.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            rightText.setText("管理");
            llBottomLay.setVisibility(View.GONE);
            editorStatus = false;
            //完成清除所有选中状态
            clearAll();
        }
        //设置adapter模式
        mAdapter.setEditMode(mEditMode);
    }

    /**
     * Unselects every row without redrawing; it relies on the setEditMode call that follows in
     * updataEditMode to repaint.
     */
    private void clearAll() {

        int length = mAdapter.getData().size();
        for (int i = 0; i < length; i++) {
            //编辑完成后都设置为false
            mAdapter.getData().get(i).setSelect(false);
        }
    }

    /**
     * 全选、取消全选
     */
    private void selectAllMain() {
        if (mAdapter == null) {
            return;
        }
        //设置全部选中，或者全未选中功能
        if (selectAll.isChecked()) {
            // 全选
            for (int i = 0, length = mAdapter.getData().size(); i < length; i++) {
                mAdapter.getData().get(i).setSelect(true);
            }
        } else {
            for (int i = 0, length = mAdapter.getData().size(); i < length; i++) {
                mAdapter.getData().get(i).setSelect(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    // 获取选中的收藏id
    private String getSelId() {
        // Builds a string such as "12,15," and then trims the trailing comma to give "12,15"; with
        // no rows selected it returns "".
        String result = "";

        for (ShopServiceBean c: mAdapter.getData()) {
            if (c.isSelect) {
                result += c.getCollect_id() + ",";
            }
        }

        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    private void getCollectList() {
        // The page size is not sent; the check against 10 below depends on the server returning 10
        // per page. reqPage is the page this request asks for: a reply that a refresh or another
        // reply has overtaken (page moved on meanwhile) is dropped.
        final int reqPage = page;
        PostRequest request =  OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_MY_COLLECT)
                .params("token", App.getUsers(this).getToken())
                .params("page", reqPage);

        request.execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                // The reply is applied only when compareCode accepts its code and message.
                if (CodeUtils.compareCode(MyCollectActivity.this, response.body().code, response.body().msg)) {
                    // Set on the first accepted reply; connectedNet reads it to reload only when
                    // no load has succeeded yet.
                    mIsCompleteInit = true;
                    List<ShopServiceBean> list = response.body().getData().getCollect_list();

                    if (list != null && reqPage == page) {
                        if (page == 1)  //首次进入
                        {
                            // Page 1 replaces every row, so the old selection is gone and
                            // select-all is unchecked to match.
                            if(selectAll.isChecked()){
                                selectAll.setChecked(false);
                            }
                            mAdapter.setNewData(list);
                        } else  //列表已经显示数据后的
                            mAdapter.addData(list);

                        // Advances only when a list arrived, so a null list leaves page where it
                        // was (see onFinish).
                        page++;

                        if (list.size() < 10)   //如果服务端返回数量小于10，证明无更多数据
                            mAdapter.loadMoreEnd(false);
                        else   //否则可能有更多数据等待加载
                            mAdapter.loadMoreComplete();

                        swipeLayout.setRefreshing(false);
                    }

                    // This runs for every accepted reply, even one dropped by the page check. With
                    // no rows, the manage text and the bottom bar hide, so edit controls are not
                    // offered on an empty list.
                    if (mAdapter.getData().size() == 0) {
                        rightText.setVisibility(View.GONE);
                        llBottomLay.setVisibility(View.GONE);
                        mAdapter.setEmptyView(noDateView);
                    } else {
                        rightText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {
                // No page came (a rejected code, no list or a failed call), so page did not move:
                // the spinner stops here and the load-more row offers a retry.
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
        // A reconnect triggers a reload only while no page has been accepted yet and the activity
        // is not finishing.
        if (!isFinishing() && mIsCompleteInit == false) {
            onRefresh();
        }
    }

    private void cancleCollect(String ids){
        // All selected ids are sent in one request. On acceptance the activity shows the server's
        // message, toggles back out of edit mode (delete is only reachable while the bottom bar is
        // visible) and reloads from page 1.
        PostRequest request =  OkGo.<BaseResultEntity<BaseBean>>post(Urls.DEL_COLLECT)
                .params("token", App.getUsers(this).getToken())
                .params("type", 2)
                .params("collect_id", ids);

        request.execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                if (CodeUtils.compareCode(MyCollectActivity.this, response.body().code, response.body().msg)) {
                    showToast(response.body().msg);
                    updataEditMode();
                    onRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // page must be reset before the fetch; the reqPage check in getCollectList then drops any
        // replies still pending for later pages.
        page = 1;
        getCollectList();
    }
}

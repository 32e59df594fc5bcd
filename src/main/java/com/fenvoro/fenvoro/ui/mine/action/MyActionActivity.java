/*
 * Shows the user's followed shops as a paged list with pull-to-refresh and load-more, and offers
 * an edit mode for deleting several follows at once. Every refresh path, whether onResume, the
 * swipe gesture, a restored network connection or a completed delete, goes through onRefresh,
 * which sets page to 1 and calls getCollectList; a load-more request calls getCollectList with the
 * current page. Each accepted reply either replaces the list (page 1) or appends to it, and then
 * advances page. In edit mode, item taps toggle each ShopListBean's isSelect flag; the delete
 * button sends the selected collect ids joined with commas to cancleCollect, and its success
 * leaves edit mode and reloads page 1.
 */
package com.fenvoro.fenvoro.ui.mine.action;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.fenvoro.fenvoro.bean.ShopListBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * Description: 我的关注列表
 */

public class MyActionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.myRecle)
    RecyclerView mRecyclerview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Not bound by id; it is found inside noDateView in initView and shows the empty-list message.
     */
    TextView showName;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.select_all)
    CheckBox selectAll;
    private MyActionAdapter mAdapter;
    /**
     * Kept in step with editorStatus by updataEditMode, which is the only method that changes
     * either one.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;

    private final static int MYLIVE_MODE_CHECK = 0;   //非编辑模式

    private final static int MYLIVE_MODE_EDIT = 1;    //编辑模式
    /**
     * The empty-state view, inflated once and handed to the adapter whenever the list ends up with
     * no rows.
     */
    View noDateView;
    private boolean editorStatus = false;
    @BindView(R.id.ll_bottom_lay)
    LinearLayout llBottomLay;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * The next page to request; 1 means a refresh that replaces the list, and it rises by one
     * after each page a reply delivers.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.my_collect_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleTxt.setText("我的关注");
        setSwipeLayout(swipeLayout);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        // The inflation uses the RecyclerView's parent for layout params but does not attach the
        // view, because the adapter shows it as its empty view.
        noDateView = getLayoutInflater().inflate(R.layout.no_collect_layout, (ViewGroup) mRecyclerview.getParent(), false);
        showName = (TextView) noDateView.findViewById(R.id.show_name);
        showName.setText("暂无相关关注");
        mAdapter = new MyActionAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.addItemDecoration(new RVItemDecoration(OrientationHelper.VERTICAL, 30));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCollectList();
            }
        });
        // In edit mode a tap flips the row's isSelect flag and keeps the select-all box in step: a
        // deselect unchecks it, and a select checks it once the selected count equals the row
        // count (for example, with 3 rows, 2 already selected, tapping the third gives 3 == 3).
        // Outside edit mode a tap opens the shop's detail page.
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (editorStatus) {
                    if (((ShopListBean) adapter.getData().get(i)).isSelect) {
                        ((ShopListBean) adapter.getData().get(i)).setSelect(false);
                        if (selectAll.isChecked()) {
                            selectAll.setChecked(false);
                        }
                    } else {
                        ((ShopListBean) adapter.getData().get(i)).setSelect(true);
                        if (mAdapter.getData().size() == getSelNum()) {
                            selectAll.setChecked(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ShopListBean shopListBean = (ShopListBean) adapter.getData().get(i);
                    // A null row would have no store id to pass on, so the tap is ignored.
                    if (shopListBean == null) {
                        return;
                    }
                    String shopId = shopListBean.getStore_id();
                    Intent intent = new Intent(MyActionActivity.this, ShopInfoActivity.class);
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Counts the selected rows by splitting the joined id string. The empty-string check is needed
     * because "".split(",") returns one empty element, which would count as 1.
     */
    private int getSelNum() {
        String collect_ids = getSelId();
        if (collect_ids.length() == 0) {
            return 0;
        }
        return collect_ids.split(",").length;
    }

    @Override
    protected void onResume() {
        // Reloading on every resume means that coming back from a shop page shows the list fresh
        // from page 1.
        onRefresh();
        super.onResume();
    }

    /**
     * All four bound views share this handler, which tells them apart by id.
     */
    @OnClick({R.id.left_button, R.id.right_text, R.id.select_all, R.id.btn_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_text:
                updataEditMode();
                break;
            case R.id.btn_delete:
                String collect_ids = getSelId();
                // With nothing selected no delete request is sent.
                if (collect_ids.length() == 0) {
                    return;
                }
                cancleCollect(collect_ids);
                break;
            case R.id.select_all:
                selectAllMain();
                break;
        }
    }

    private void updataEditMode() {
        // Toggles between the two modes; cancleCollect relies on this to leave edit mode after a
        // delete.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK);
        if (mEditMode == MYLIVE_MODE_EDIT) {
            rightText.setText("完成");
            llBottomLay.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            rightText.setText("管理");
            llBottomLay.setVisibility(View.GONE);
            editorStatus = false;
            // The flags are cleared without a redraw here, because setEditMode on the next line
            // calls notifyDataSetChanged.
            clearAll();
        }
        mAdapter.setEditMode(mEditMode);
    }


    private void clearAll() {
        int size = mAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            mAdapter.getData().get(i).setSelect(false);
        }
    }

    /**
     * A CheckBox flips its checked state before click listeners run, so isChecked() here already
     * holds the new state, and every row's flag is set to match it.
     */
    private void selectAllMain() {
        if (mAdapter == null) {
            return;
        }
        if (selectAll.isChecked()) {
            int size = mAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                mAdapter.getData().get(i).setSelect(true);
            }
        } else {
            int size = mAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                mAdapter.getData().get(i).setSelect(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 获取所有选择了的collect_id;
     */
    private String getSelId() {
        // Joins the collect ids of the selected rows and trims the trailing comma; for example,
        // rows with ids 5 and 9 give "5,9," and then "5,9". An empty selection returns "".
        String ids = "";
        for (ShopListBean item : mAdapter.getData()) {
            if (item.isSelect) {
                ids += item.getCollect_id() + ",";
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    private void getCollectList() {
        // The page this request asks for. A reply that a refresh or another reply has overtaken
        // (page moved on meanwhile) is dropped, so it neither replaces the list nor repeats rows.
        final int reqPage = page;
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_MY_ACTION)//
                .params("token", App.getUsers(this).getToken())//
                .params("page", reqPage)//
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        // The reply is handled only when CodeUtils.compareCode accepts its code.
                        if (CodeUtils.compareCode(MyActionActivity.this, response.body().code, response.body().msg)) {
                            // Marks that a load has succeeded, so connectedNet does not trigger
                            // another refresh.
                            mIsCompleteInit = true;
                            BaseBean baseBean = response.body().getData();
                            List<ShopListBean> infoList = baseBean.getAttention_list();
                            if (infoList != null && reqPage == page) {
                                // A first-page reply replaces every row, so the select-all box is
                                // unchecked to match the new, unselected rows.
                                if (page == 1) {
                                    if(selectAll.isChecked()){
                                        selectAll.setChecked(false);
                                    }
                                    mAdapter.setNewData(infoList);
                                } else {
                                    mAdapter.addData(infoList);
                                }
                                page++;
                                // A page with fewer than 10 rows is taken as the last one; for
                                // example, 7 rows end load-more, while 10 rows let another request
                                // follow.
                                if (infoList.size() < 10) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                                swipeLayout.setRefreshing(false);
                            }
                            // This runs even for a dropped stale reply, so the Manage text and the
                            // empty view follow whatever the adapter currently holds.
                            if (mAdapter.getData().size() == 0) {
                                rightText.setVisibility(View.GONE);
                                llBottomLay.setVisibility(View.GONE);
                                mAdapter.setEmptyView(noDateView);
                            } else {
                                rightText.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // onFinish also runs after a successful call. In that case page has already
                    // moved on (for example, reqPage 2 leaves page at 3), so this block is
                    // skipped.
                    @Override
                    public void onFinish() {
                        // No page came (a rejected code, no list or a failed call): page did not
                        // move, so the spinner is stopped here and the load-more row offers a
                        // retry.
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
        // Retries the load when the network returns, but only if no load has succeeded yet and the
        // activity is not closing.
        if (!isFinishing() && !mIsCompleteInit) {
            onRefresh();
        }
    }

    /**
     * Sends the comma-joined collect ids in a single request.
     */
    private void cancleCollect(final String collect_ids) {
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.DEL_COLLECT)//
                .params("token", App.getUsers(this).getToken())//
                .params("type", 1)
                .params("collect_id", collect_ids)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        if (CodeUtils.compareCode(MyActionActivity.this, response.body().code, response.body().msg)) {
                            showToast(response.body().msg);
                            // Called from edit mode, the toggle switches back to normal mode and
                            // clears the selections; the refresh then reloads page 1 without the
                            // deleted rows.
                            updataEditMode();
                            onRefresh();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting page also makes any reply still pending for an older page fail the reqPage ==
        // page check, so that reply is dropped.
        page = 1;
        getCollectList();
    }
}

/*
 * Shows the shops recommended for one task as a list, and a tap on a row opens that shop's detail
 * page. The task id passes from getInstance through the arguments to onAttach. initView sets up
 * the list and calls onRefresh, which resets page to 1 and posts a HOME_SHOP request with that
 * page and the task id. A reply that passes the CodeUtils check fills or extends the adapter. It
 * also marks the first load as complete, so connectedNet stops retrying it.
 */
package com.fenvoro.fenvoro.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.ShopListBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.ui.home.adapter.RecommendedExpertsAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class RecommendedExpertsFragment extends BaseFragment {

  /**
   * Starts empty and is replaced in onAttach by the "task_id" argument whenever arguments exist.
   */
  private String task_id = "";
  private int page = 1;
  private RecommendedExpertsAdapter mAdapter;
  protected boolean isCreated = false;

  @BindView(R.id.myRecle)
  RecyclerView mRecyclerView;


  public static RecommendedExpertsFragment getInstance(String tid) {
    RecommendedExpertsFragment fragment = new RecommendedExpertsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("task_id", tid);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    Bundle args = getArguments();
    if (args != null) {
      task_id = getArguments().getString("task_id");
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.participants_layout;
  }

  @Override protected Activity getSelfActivity() {
    return getActivity();
  }

  @Override protected void initView(View view) {
    initAdapter();
  }

  private void initAdapter() {
    LinearLayoutManager manager = new LinearLayoutManager(getSelfActivity());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 30));
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 30));
    mAdapter = new RecommendedExpertsAdapter(getSelfActivity());
    mRecyclerView.setAdapter(mAdapter);
    // The OnItemClickListener is added as a touch listener and fires on whole-row taps. The row's
    // ShopListBean supplies the store id that is passed on as shopId.
    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopListBean bean = (ShopListBean) adapter.getData().get(position);
        if (bean != null){
          String store_id = bean.getStore_id();
          Intent intent = new Intent(getSelfActivity(), ShopInfoActivity.class);
          intent.putExtra("shopId", store_id);
          startActivity(intent);
        }
      }
    });

    // The first load runs only once the adapter is set, because the reply writes into mAdapter.
    onRefresh();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isCreated = true;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (!isCreated) {
      return;
    }
  }

  private void getList() {
    OkGo.<BaseResultEntity<BaseBean>>post(Urls.BaseUrl)
        .params("MA",Urls.HOME_SHOP)
        .params("page", page)
        .params("tid",task_id)
        .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
          @Override public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
            // When the code check fails, the method returns without changing page, the data or the
            // load-more state.
            if (!CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)){
              return;
            }
            mIsCompleteInit = true;
            BaseBean body = response.body().getData();
            List<ShopListBean> list = body.getRecom_list();
            // A null list leaves page and the data as they were. Otherwise page 1 replaces the
            // rows, later pages append, and a page with fewer than 10 rows ends paging.
            if (list != null){
              if (page == 1){
                mAdapter.setNewData(list);
              }else {
                mAdapter.addData(list);
              }
              page += 1;
              if (list.size() < 10) {
                mAdapter.loadMoreEnd(false);
              } else {
                mAdapter.loadMoreComplete();
              }

            }
          }
        });
  }

  @Override public void connectedNet() {
    super.connectedNet();
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    // The list is reloaded after reconnection only if no reply has been accepted yet.
    if (!mIsCompleteInit) {
      onRefresh();
    }
  }

  /**
   * Resets page to 1, so the next reply replaces the list instead of appending to it.
   */
  public void onRefresh() {
    page = 1;
    getList();
  }

  @Override public String getFragTag() {
    return null;
  }
}

/*
 * Shows the bids placed on one task as a paged list and handles the buttons on each bid row. The
 * task id travels from getInstance through the fragment arguments to onAttach. initView builds the
 * adapter and calls onRefresh, which resets page and calls getList, and the adapter's load-more
 * callback calls getList for later pages. getList, linkMe and depositMe all post to the same base
 * URL with a different MA value and check the reply code through CodeUtils. Depending on the
 * outcome they then fill the adapter, show a dialog or open another screen. page and reqCount are
 * shared by refresh, load-more and the deposit flow.
 */
package com.fenvoro.fenvoro.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.WorklistBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoEmptyActivity;
import com.fenvoro.fenvoro.ui.fund.ReportInfoActivity;
import com.fenvoro.fenvoro.ui.home.adapter.ParticipantsAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * The next page number to request, starting at 1. It rises by one after each accepted reply and
   * is reset to 1 by onRefresh and after a successful deposit.
   */
  private int page = 1;
  /** Counts the list requests, so that getList can tell the latest one. */
  private int reqCount;
  ParticipantsAdapter mAdapter;
  private String task_id;
  protected boolean isCreated = false;

  @BindView(R.id.myRecle)
  RecyclerView mRecyclerView;

  /**
   * The tid is stored in the arguments bundle under "task_id". The framework keeps that bundle
   * when the fragment is recreated, so onAttach can read the id back even after a restart.
   */
  public static ParticipantsFragment getInstance(String tid) {
    ParticipantsFragment fragment = new ParticipantsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("task_id", tid);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    Bundle args = getArguments();
    // A fragment built without getInstance has no arguments, and task_id then stays null.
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
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 30));
    mAdapter = new ParticipantsAdapter(getSelfActivity());
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // Requests the current page. page only moves forward after an accepted reply.
        getList();
      }
    });
    // Child clicks are told apart by view id. position indexes the adapter's data, so bean is the
    // WorklistBean of the tapped row.
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        WorklistBean bean = (WorklistBean) adapter.getData().get(position);
        switch (view.getId()) {
          case R.id.link_me:
            //联系我
            if (bean != null){
              linkMe(bean.getBid_id());
            }
            break;
          case R.id.trust_btn:
            //托管按钮
            if (bean == null){
              return;
            }
            final String tg_btn = bean.getTg_btn();
            // tg_btn chooses the action. "2" asks for confirmation and then starts a deposit for
            // this bid, and "1" opens the existing agreement using the row's fid. Any other value
            // only shows a notice that a deposit cannot go to several providers at once.
            if ("2".equals(tg_btn)){
              final String workId = bean.getBid_id();
              String msg = "确定对该服务商发起资金托管操作吗？";
              SpannableString format = new SpannableString(msg);
              DialogUtils.showMsgDialog(getSelfActivity(), format, new DialogUtils.OnClickClickListener() {
                @Override public void onSureBtn(String content) {
                    depositMe(workId,position);
                }
              }, "确定", true);

            }else if("1".equals(tg_btn)){
              String fid = bean.getFid();
              startActivityLeft(new Intent(getSelfActivity(), ReportInfoActivity.class).putExtra("agreeId", fid));
            }else{
                //您无法同时向多个服务商发起资金托管操作
              DialogUtils.showMsgDialog(getSelfActivity(), "您无法同时向多个服务商发起资金托管操作", null, "我知道了", false);
            }

            break;
          case R.id.bg_lay:
            //店铺详情，店铺未开通时进入空店铺页
            if (bean != null){
              // Only a store_status of "2" opens the real shop page with store_id. Every other
              // status opens the empty shop page, which gets no extras.
              if ("2".equals(bean.getStore_status())){
                String store_id = bean.getStore_id();
                Intent intent = new Intent(getSelfActivity(), ShopInfoActivity.class);
                intent.putExtra("shopId", store_id);
                startActivityLeft(intent);
              }else{
                Intent intent = new Intent(getSelfActivity(), ShopInfoEmptyActivity.class);
                startActivityLeft(intent);
              }
            }
            break;
          case R.id.call_txt:
            //拨打电话
            if (bean != null){
              DialogUtils.callPhoneDialog(getSelfActivity(), bean.getMobile());
            }
            break;
        }
      }
    });

    // The first load runs only after mAdapter exists, because getList's reply writes into it.
    onRefresh();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isCreated = true;
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (!isCreated) {
      return;
    }
  }

  private void getList() {
    // Only the reply to the latest request is applied: a load-more still out when a refresh
    // starts would otherwise land on the reset page.
    final int req = ++reqCount;
    OkGo.<BaseResultEntity<BaseBean>>post(Urls.BaseUrl)
        .params("MA", Urls.HOME_ACTOR)
        .params("page", page)
        .params("tid", task_id)
        .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {

          @Override public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
            // This drops stale replies. For example, a load-more for page 3 takes request number
            // 4, and then a refresh takes number 5. When the reply to 4 arrives, reqCount is
            // already 5, so the reply is ignored and page 3 rows never land on the refreshed list.
            if (req != reqCount) {
              return;
            }
            // When the code check fails, the load-more row switches to its retry state. page and
            // the data stay unchanged, so a retry asks for the same page again.
            if (!CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)){
              mAdapter.loadMoreFail();
              return;
            }
            // Marks that at least one list reply was accepted, so connectedNet no longer triggers
            // a refresh.
            mIsCompleteInit = true;
            BaseBean body = response.body().getData();
            List<WorklistBean> bid_list = body.getBid_list();
            // A missing list counts as an empty one, so paging ends.
            if (bid_list == null){
              bid_list = new ArrayList<>();
            }
            if (bid_list != null){
              // Page 1 replaces the data so a refresh clears the earlier rows, and later pages are
              // appended.
              if (page == 1){
                mAdapter.setNewData(bid_list);
              }else {
                mAdapter.addData(bid_list);
              }
              page += 1;
              // A page with fewer than 10 rows is treated as the last one. For example, 10 rows on
              // page 1 move page to 2 and allow another load-more, while 4 rows on page 2 stop
              // further load-more calls.
              if (bid_list.size() < 10) {
                mAdapter.loadMoreEnd(false);
              } else {
                mAdapter.loadMoreComplete();
              }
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

  /**
   * When the network returns, the first load is retried only if no reply has been accepted yet.
   * Nothing happens when the host activity is gone or finishing.
   */
  @Override public void connectedNet() {
    super.connectedNet();
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    if (!mIsCompleteInit) {
      onRefresh();
    }
  }

  private void linkMe(String bid){
    // The user's own number is read before the request is sent, because the success message quotes
    // it.
    final String phoneNum = App.getUsers(getSelfActivity()).getMobile();
    showLoadingDialogCancle();
    OkGo.<BaseResultEntity<BaseBean>>post(Urls.BaseUrl)
        .params("MA", Urls.HOME_LINK_ME)
        .params("bid", bid)
        .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
          @Override public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
            // The loading dialog is hidden before the code check, so it closes whether the check
            // passes or fails.
            hideLoadingDialogCancle();
            if (!CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)){
              return;
            }
            String format = "已将您的号码" + phoneNum +"发送给该用户，若该专家长时间未回复您，您也可以直接联系他。";
            SpannableString formatSpan = new SpannableString(format);
            // 号码紧跟在 6 个字的前缀之后
            formatSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF410F")), 6, phoneNum.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            DialogUtils.showMsgDialog(getSelfActivity(), formatSpan, null, "确定", false);
          }
          @Override
          public void onError(Response<BaseResultEntity<BaseBean>> response) {
            super.onError(response);
            hideLoadingDialogCancle();
          }
        });

  }


  private void depositMe(String bid,final int pos){
    OkGo.<BaseResultEntity<BaseBean>>post(Urls.BaseUrl)
        .params("MA", Urls.HOME_DEPOSIT_ME)
        .params("tid", task_id)
        .params("bid", bid)
        .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
          @Override public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
            hideLoadingDialogCancle();
            if (!CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)){
              return;
            }
            // page is reset before getList so the reply replaces the rows instead of appending
            // them. getList also takes a new request number, so any load-more reply still pending
            // is dropped.
            page = 1;
            getList();
            //刷新列表，并根据返回的fund_id跳转到资金协议页
            BaseBean data = response.body().getData();
            // The agreement screen opens only when the reply carries data, and it uses that data's
            // fund_id.
            if (data != null){
              String fund_id = data.getFund_id();
              startActivityLeft(new Intent(getSelfActivity(), ReportInfoActivity.class).putExtra("agreeId", fund_id));
            }

          }
        });
  }


  /**
   * This also serves as the initial load from initAdapter and as the retry from connectedNet.
   * Resetting page makes the reply replace the list.
   */
  @Override public void onRefresh() {
    page = 1;
    getList();
  }

  @Override public String getFragTag() {
    return null;
  }
}

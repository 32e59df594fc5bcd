/*
 * Shows the user's messages in a pull-to-refresh list that loads more pages on scroll, and marks a
 * message read when its row is tapped. initView builds the adapter and then requests the first
 * page. Each successful list reply goes through initDate, which posts the unread count on the
 * EventBus, fills the adapter and advances page. Pull-to-refresh resets page to 1 first, while
 * load-more requests whatever page currently holds.
 */
package com.fenvoro.fenvoro.ui.message;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.MsgBean;
import com.fenvoro.fenvoro.bean.MsgListBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.message.adapter.MessageAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * Latest list reply body, set in onSuccess and read by initDate, so it holds data only after a
   * successful load.
   */
  private MsgBean msgBean;
  @BindView(R.id.myRecle)
  RecyclerView mRecyclerView;
  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout swipeLayout;
  MessageAdapter mAdapter;
  View noDateView;
  /**
   * Next page to request. It starts at 1, goes up by one after each reply with a non-null list,
   * and onRefresh sets it back to 1.
   */
  int page = 1;
  private int unreadNum;

  @Override
  protected Activity getSelfActivity() {
    return getActivity();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.message_layout;
  }

  @Override
  protected void initView(View view) {
    // The adapter must exist before the first request, because the request callbacks call methods
    // on mAdapter.
    initAdapter();
    getMsgList();
  }

  private void initAdapter() {
    // Inflated against the list's parent for its layout params but not attached; it only shows
    // once it is passed to setEmptyView.
    noDateView = getLayoutInflater().inflate(R.layout.no_msg_layout, (ViewGroup) mRecyclerView.getParent(), false);
    setSwipeLayout(swipeLayout);
    swipeLayout.setRefreshing(false);
    swipeLayout.setOnRefreshListener(this);
    LinearLayoutManager manager = new LinearLayoutManager(getSelfActivity());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(manager);
    mAdapter = new MessageAdapter(getSelfActivity());
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        getMsgList();
      }
    });
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MsgListBean bean = (MsgListBean) adapter.getData().get(position);
        switch (view.getId()) {
          case R.id.bg_lay:
            // Only rows whose view_status is "0" start the detail request; tapping a read row does
            // nothing.
            if ((bean != null) && "0".equals(bean.getView_status())) getMsgInfo(bean, position);
            break;
        }
      }
    });
  }

  /**
   * The unread count is posted on every load. Page 1 replaces the rows and later pages append. If
   * msg_list is null, the rows and page are left as they are.
   */
  private void initDate() {
    unreadNum = msgBean.getUnread_num();
    EventBus.getDefault().post(new EventModel(EventKey.CHANGE_MSG_NUM, unreadNum));
    final List<MsgListBean> msg_list = msgBean.getMsg_list();
    if (msg_list != null) {
      if (page == 1) {
        mAdapter.setNewData(msg_list);
      } else {
        mAdapter.addData(msg_list);
      }
      page++;
      // Fewer than 10 rows counts as the last page. With 7 rows load-more ends. With 10 rows it
      // stays open, so the next scroll asks for the following page, and load-more ends when that
      // page comes back short or empty.
      if (msg_list.size() < 10) {
        mAdapter.loadMoreEnd(false);
      } else {
        mAdapter.loadMoreComplete();
      }

      swipeLayout.setRefreshing(false);
      // The empty view is set only when the adapter holds no rows after a non-null list, for
      // example a page-1 reply with an empty list.
      if (mAdapter.getData().size() == 0) {
        mAdapter.setEmptyView(noDateView);
      }
    }
  }

  @Override
  public String getFragTag() {
    return null;
  }

  private void getMsgList() {
    OkGo.<BaseResultEntity<MsgBean>>post(Urls.MSG_LIST)
            .params("token", App.getUsers(getSelfActivity()).getToken())
            .params("page", page)
            .execute(new JsonCallback<BaseResultEntity<MsgBean>>() {
              @Override
              public void onSuccess(Response<BaseResultEntity<MsgBean>> response) {
                hideLoadingDialogCancle();
                swipeLayout.setRefreshing(false);
                // When compareCode rejects the reply, load-more is marked failed so the adapter
                // can retry it, and the rows already shown stay.
                if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                  mIsCompleteInit = true;
                  msgBean = response.body().getData();
                  if (msgBean != null) initDate();
                } else {
                  mAdapter.loadMoreFail();
                }
              }

              @Override
              public void onError(Response<BaseResultEntity<MsgBean>> response) {
                super.onError(response);
                swipeLayout.setRefreshing(false);
                mAdapter.loadMoreFail();
              }
            });
  }

  @Override
  public void connectedNet() {
    super.connectedNet();
    // On reconnect, page 1 is requested again only while the host activity is alive and no list
    // reply has passed yet; mIsCompleteInit becomes true on the first passing reply.
    if (getActivity() != null && !getActivity().isFinishing() && !mIsCompleteInit) {
      onRefresh();
    }
  }

  private void getMsgInfo(final MsgListBean bean, final int position) {
    OkGo.<BaseResultEntity<MsgBean>>post(Urls.MSG_INFO)
            .params("token", App.getUsers(getSelfActivity()).getToken())
            .params("msg_id", bean.getMsg_id())
            .execute(new JsonCallback<BaseResultEntity<MsgBean>>() {
              @Override
              public void onSuccess(Response<BaseResultEntity<MsgBean>> response) {
                hideLoadingDialogCancle();
                if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                  // After a passing reply the row is set to "1" in place, which the adapter draws
                  // with the red dot hidden, and then the whole list is redrawn.
                  bean.setView_status("1");
                  mAdapter.getData().set(position, bean);
                  mAdapter.notifyDataSetChanged();
                  MsgBean info = response.body().getData();
                  // The unread count from this reply is posted under PUSH_MSG, not under the
                  // CHANGE_MSG_NUM key that list loads use.
                  if (info != null) EventBus.getDefault().post(new EventModel(EventKey.PUSH_MSG, info.getUnread_num()));
                }
              }
            });
  }

  @Override
  public void onRefresh() {
    // Setting page back to 1 makes the next successful reply replace the rows instead of appending
    // to them.
    page = 1;
    getMsgList();
  }

  @Override
  public void showRed(int count) {
    EventBus.getDefault().post(new EventModel(EventKey.CHANGE_MSG_NUM, count));
  }
}

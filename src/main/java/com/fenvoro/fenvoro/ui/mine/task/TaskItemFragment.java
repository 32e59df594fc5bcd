/*
 * Displays one of the user's published requirements: a header with its details, attachments, tags
 * and status-dependent buttons sits above a list that holds the response's like list followed by
 * its join list. The task id arrives through the arguments, and onAttach starts the detail request
 * before any view exists, so initInfo must tolerate header views that are not inflated yet.
 * getReleasedInfo is the single load path. On success it stores taskInfo, fills the header and
 * rebuilds dateList. Pull-to-refresh, reconnecting before the first successful load, matching-id
 * callbacks from the list adapter, and successful card or agreement requests all run that load
 * again.
 */
package com.fenvoro.fenvoro.ui.mine.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.FileBean;
import com.fenvoro.fenvoro.bean.TaskInfoBean;
import com.fenvoro.fenvoro.bean.TaskLikeBean;
import com.fenvoro.fenvoro.bean.Taskbean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.ImagePreviewActivity;
import com.fenvoro.fenvoro.ui.ShowVideoActivity;
import com.fenvoro.fenvoro.ui.fund.FundtInfoActivity;
import com.fenvoro.fenvoro.ui.home.ChooseExpertActivity;
import com.fenvoro.fenvoro.ui.home.adapter.HomePhotoAdapter;
import com.fenvoro.fenvoro.ui.mine.PerfectDemandActivity;
import com.fenvoro.fenvoro.ui.mine.task.adapter.TaskItemMultiAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.GlideImageFileLoader;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.donkingliang.labels.LabelsView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskItemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TaskItemMultiAdapter.OnBtnClickListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.myRecle)
    RecyclerView myRecle;
    /**
     * Rebuilt from the attachments on every successful load that has any; each ImageItem carries
     * only the file URL as its path.
     */
    ArrayList<ImageItem> urlList = new ArrayList<>();
    /**
     * Holds the like list followed by the join list, and is also the list handed to likeAdapter,
     * so it is cleared and refilled in place rather than replaced.
     */
    List<TaskLikeBean> dateList = new ArrayList<>();
    TaskItemMultiAdapter likeAdapter;
    private String taskId;
    View noDateView;
    View headView;
    TextView taskName, taskPrice, industryTxt, areaTxt, timeTxt, questCode, desTxt, refreshTxt, statusTxt, centerTxt, complieBtn;
    /**
     * Stays null until the first successful detail response whose base object is present; the
     * refresh button ignores clicks until then.
     */
    TaskInfoBean taskInfo;
    RecyclerView reclePage;
    LinearLayout enclosureLay;
    HomePhotoAdapter adapter;
    LinearLayout refreshBtn, bottomLay;
    LabelsView labels;

    protected boolean isCreated = false;


    /**
     * Stores the id under "task_id", the same key onAttach reads back, so the id survives in the
     * fragment arguments.
     */
    public static TaskItemFragment getInstance(String taskId) {
        TaskItemFragment sf = new TaskItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("task_id", taskId);
        sf.setArguments(bundle);
        return sf;
    }

    /**
     * Without arguments nothing loads here and taskId stays null, which connectedNet checks before
     * retrying.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            taskId = bundle.getString("task_id");
            // The request is started as soon as the fragment attaches, which is before initView
            // has bound or inflated the views, so its callback may run before the header exists.
            getReleasedInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated)
            return;
    }


    @Override
    public String getFragTag() {
        return null;
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_item_layout;
    }

    @Override
    protected void initView(View mRootView) {
        setSwipeLayout(swipeLayout);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        // ImagePicker is a shared singleton, so this loader also applies to every other image
        // picker screen in the process.
        ImagePicker.getInstance().setImageLoader(new GlideImageFileLoader());
        initAdapter();
    }

    private void initAdapter() {

        // The parent is passed only so layout params resolve (attachToRoot is false); the view is
        // attached later as a footer, and only when the list is empty.
        noDateView = getLayoutInflater().inflate(R.layout.no_like_layout, (ViewGroup) myRecle.getParent(), false);
        // The header is added to likeAdapter as its header view, so the task details scroll
        // together with the list items below them.
        headView = getLayoutInflater().inflate(R.layout.home_header_layout, (ViewGroup) myRecle.getParent(), false);
        taskName = headView.findViewById(R.id.task_name);
        taskPrice = headView.findViewById(R.id.task_price);
        industryTxt = headView.findViewById(R.id.industry_txt);
        areaTxt = headView.findViewById(R.id.area_txt);
        timeTxt = headView.findViewById(R.id.time_txt);
        questCode = headView.findViewById(R.id.quest_code);
        desTxt = headView.findViewById(R.id.des_txt);
        reclePage = headView.findViewById(R.id.recle_page);
        enclosureLay = headView.findViewById(R.id.enclosure_lay);
        refreshBtn = headView.findViewById(R.id.refresh_btn);
        refreshTxt = headView.findViewById(R.id.refresh_txt);
        statusTxt = headView.findViewById(R.id.status_txt);
        complieBtn = headView.findViewById(R.id.complie_btn);
        bottomLay = headView.findViewById(R.id.bottom_lay);
        centerTxt = headView.findViewById(R.id.center_txt);
        // The list's title opens the requirement's bidders and recommended experts.
        centerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityLeft(new Intent(getSelfActivity(), ChooseExpertActivity.class).putExtra("task_id", taskId));
            }
        });
        labels = headView.findViewById(R.id.labels);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before the details have loaded are ignored.
                if (taskInfo == null)
                    return;
                // An is_fresh of 0 means the day's single refresh has already been used, so only a
                // toast is shown; any other value sends the refresh request.
                if (taskInfo.getIs_fresh() == 0) {
                    showToast("一天只能刷新1次哦~");
                } else {
                    refreshReleased();
                }
            }
        });
        complieBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getSelfActivity(), PerfectDemandActivity.class);
                intent.putExtra("task_id", taskId);
                startActivityLeft(intent);
            }
        });
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getSelfActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        reclePage.setLayoutManager(layoutManager1);
        adapter = new HomePhotoAdapter(getSelfActivity());
        reclePage.setAdapter(adapter);
        // Attachment clicks branch on the URL: any URL containing "mp4" case-insensitively, e.g.
        // "x/clip.MP4" lowercased to "x/clip.mp4", opens the video screen, and every other URL
        // opens a one-item image preview.
        reclePage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean bean = (FileBean) adapter.getData().get(position);
                if (bean != null) {
                    if (bean.getFile_url().toLowerCase().contains("mp4")) {
                        Intent intent = new Intent(getSelfActivity(), ShowVideoActivity.class);
                        intent.putExtra("url", bean.getFile_url());
                        startActivityLeft(intent);
                    } else {
                        ArrayList<ImageItem> images = new ArrayList<>();
                        ImageItem item = new ImageItem();
                        item.path = bean.getFile_url();
                        images.add(item);
                        Intent intentPreview = new Intent(getSelfActivity(), ImagePreviewActivity.class);
                        intentPreview.putExtra("extra_image_items", images);
                        intentPreview.putExtra("extra_from_items", true);
                        startActivityForResult(intentPreview, 1003);

                    }
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecle.setLayoutManager(layoutManager);
        // Adds 20 units of spacing between vertical rows of the main list.
        myRecle.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 20));

        likeAdapter = new TaskItemMultiAdapter(getSelfActivity(), dateList, this);
        myRecle.setAdapter(likeAdapter);
        // Once the header is added it takes adapter position 0, so the data rows start at position
        // 1.
        likeAdapter.addHeaderView(headView);
    }

    /**
     * Returns early when the header has not been inflated yet, for example when the request
     * started in onAttach finishes before initView runs. taskInfo stays set in that case, and the
     * header is filled on the next successful load.
     */
    private void initInfo() {
        if (taskName == null)
            return;

        taskName.setText(taskInfo.getTitle());
        taskPrice.setText(taskInfo.getPrice());
        String cate_name = taskInfo.getCate_name();
        industryTxt.setText(cate_name);
        areaTxt.setText(taskInfo.getArea_name());
        timeTxt.setText("" + ShowUtils.timeStamp2Date(taskInfo.getPubtime(), "yyyy-MM-dd"));
        desTxt.setText(taskInfo.getDescribe());
        questCode.setText("需求号: " + taskInfo.getTask_id());
        // Both views are hidden first so that only statuses 2, 3 and 6 show the label and only
        // status 4 shows the refresh button; complieBtn and bottomLay are not reset here.
        refreshBtn.setVisibility(View.GONE);
        statusTxt.setVisibility(View.GONE);
        int status = taskInfo.getStatus();
        // Status mapping: 2 is under review, 3 is rejected and 6 is ended, and each shows the
        // matching label. Status 4 shows the refresh and complete buttons. Any other value hides
        // the bottom bar. The list title reads "guess you like" for 2 and 3, and "choose a
        // provider" for every other status.
        if (status == 2) {
            statusTxt.setVisibility(View.VISIBLE);
            statusTxt.setText("需求审核中");
            centerTxt.setText("猜你喜欢");
        } else if (status == 3) {
            statusTxt.setVisibility(View.VISIBLE);
            statusTxt.setText("需求未通过");
            centerTxt.setText("猜你喜欢");
        } else if (status == 6) {
            statusTxt.setVisibility(View.VISIBLE);
            statusTxt.setText("需求已结束");
            centerTxt.setText("挑选服务商");
        } else if (status == 4) {
            centerTxt.setText("挑选服务商");
            refreshBtn.setVisibility(View.VISIBLE);
            complieBtn.setVisibility(View.VISIBLE);
            // An already-used daily refresh greys out the button. Nothing restores the active look
            // when is_fresh is non-zero, so the look only changes in that direction.
            if (taskInfo.getIs_fresh() == 0) {
                refreshTxt.setTextColor(Color.parseColor("#ffffff"));
                refreshBtn.setBackgroundResource(R.drawable.shape_grey);
            }
            // complete_status 1 turns the button into a clickable "complete requirement" action.
            // Any other value shows a grey, non-clickable "under review" state.
            if (taskInfo.getComplete_status() == 1) {//1可以完善
                complieBtn.setText("完善需求");
                complieBtn.setTextColor(Color.parseColor("#FF410F"));
                complieBtn.setBackgroundResource(R.drawable.shape_blue_line);
                complieBtn.setClickable(true);
            } else {
                complieBtn.setText("审核中");
                complieBtn.setTextColor(Color.parseColor("#ffffff"));
                complieBtn.setBackgroundResource(R.drawable.shape_grey18ccc);
                complieBtn.setClickable(false);
            }
        } else {
            bottomLay.setVisibility(View.GONE);
            centerTxt.setText("挑选服务商");
        }
        List<FileBean> attach = taskInfo.getAttach();
        // When there are no attachments, the attachment section's visibility and adapter data are
        // left as they were. Tags below follow the same rule.
        if (attach != null && attach.size() > 0) {
            enclosureLay.setVisibility(View.VISIBLE);
            adapter.setNewData(attach);
            urlList.clear();
            for (FileBean bean : attach) {
                ImageItem item = new ImageItem();
                item.path = bean.getFile_url();
                urlList.add(item);
            }
        }
        List<String> tags = taskInfo.getTags();
        if (tags != null && tags.size() > 0) {
            labels.setLabels(tags);
        }

    }


    /**
     * Posts the user token and task id. Whether the request succeeds or fails, the pull-to-refresh
     * spinner is stopped.
     */
    private void getReleasedInfo() {
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.RELEASED_INFO)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .params("task_id", taskId)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        Logger.d("获取任务详情 onSuccess: ");
                        Logger.json(App.getGsonStr(response.body().getData()));
                        if (swipeLayout != null)
                            swipeLayout.setRefreshing(false);

                        // Nothing is updated unless compareCode accepts the response code.
                        // mIsCompleteInit becomes true only here, which stops connectedNet from
                        // reloading again.
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            mIsCompleteInit = true;
                            taskInfo = response.body().getData().getBase();
                            if (taskInfo != null)
                                initInfo();
                            List<TaskLikeBean> likes = response.body().getData().getLike_list();
                            List<TaskLikeBean> join = response.body().getData().getJoin_list();
                            dateList.clear();
                            // addAll requires both lists to be non-null. Example: 3 like items and
                            // 2 join items give 5 rows, with the likes listed first.
                            dateList.addAll(likes);
                            dateList.addAll(join);

                            likeAdapter.setNewData(dateList);
                            // The footer is removed on every load and re-added only when there are
                            // zero items, so the empty view never appears twice.
                            likeAdapter.removeAllFooterView();
                            if (likeAdapter.getData().size() == 0) {
                                likeAdapter.addFooterView(noDateView);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        if (swipeLayout != null)
                            swipeLayout.setRefreshing(false);
                    }
                });
    }


    @Override
    public void connectedNet() {
        super.connectedNet();
        // Reloads on reconnect only while the screen is alive, the first load has not yet
        // succeeded, and a task id is known.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (mIsCompleteInit)
            return;
        if (taskId == null)
            return;
        getReleasedInfo();

    }

    /**
     * Posts the token and task id to the refresh endpoint behind a cancellable loading dialog.
     */
    private void refreshReleased() {
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.REFERSH_RELEASED)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .params("task_id", taskId)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {

                            showToast(response.body().msg);
                            // Marks the refresh as used locally and greys the button, so a second
                            // click shows the once-a-day toast without calling the server.
                            taskInfo.setIs_fresh(0);
                            refreshTxt.setTextColor(Color.parseColor("#ffffff"));
                            refreshBtn.setBackgroundResource(R.drawable.shape_grey);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        hideLoadingDialogCancle();

                    }
                });
    }

    @Override
    public void onRefresh() {
        getReleasedInfo();
    }

    /*
        * 获取任务列表（首页刷新）*/
    private void getReleasedList() {
        // Fetches the user's published tasks. Only when has_task is 1 and the list is non-empty
        // does it post a HOME_CAN_REFRESH event carrying that list over EventBus.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.RELEASED_LIST)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            BaseBean baseBean = response.body().getData();
                            if (baseBean != null) {
                                if (baseBean.getHas_task() == 1) {//是否存在发布的需求
                                    List<Taskbean> taskList = baseBean.getTask_list();
                                    if (taskList != null && taskList.size() > 0) {
                                        EventBus.getDefault().post(new EventModel(EventKey.HOME_CAN_REFRESH, taskList));
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends the bid id to the card-change endpoint and reloads the whole detail on success so the
     * list reflects the change.
     */
    private void changeCard(String bidId) {
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.CHANGE_CARD)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .params("bid_id", bidId)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            getReleasedInfo();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        super.onError(response);
                    }
                });

    }

    /**
     * Sends the bid id to the agreement endpoint and, on an accepted response, reloads the detail.
     */
    private void sendAgreement(String bidId) {
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.SEND_AGREEMENT)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .params("bid_id", bidId)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            getReleasedInfo();
                        }
                    }
                });
    }

    /**
     * Ignores calls for other task ids and reloads only when the id equals this fragment's task.
     */
    @Override
    public void refreshHome(String taskId) {
        if (this.taskId.equals(taskId)) {
            getReleasedInfo();
        }
    }

    @Override
    public void onSendAgreement(String bidId) {
        sendAgreement(bidId);

    }

    @Override
    public void onSendCard(String bidId) {
        changeCard(bidId);

    }

    /**
     * Opens the fund information screen for the given bid.
     */
    @Override
    public void onShowProgress(String bidId) {
        Intent intent = new Intent(getSelfActivity(), FundtInfoActivity.class);
        intent.putExtra("bid_id", bidId);
        startActivityLeft(intent);
    }

    /**
     * Also matches on task id, then runs the same reload as pull-to-refresh.
     */
    @Override
    public void refreshTaskInfo(String taskId) {
        if (this.taskId.equals(taskId)) {
            onRefresh();
        }
    }
}

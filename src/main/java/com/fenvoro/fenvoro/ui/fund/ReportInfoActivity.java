/*
 * Shows one escrowed order, loaded by the agreeId extra, as a timeline list with a header for the
 * provider's name and phone, a footer for the order number and time, and a bottom bar of up to
 * three buttons. getInfo posts the request and rebuilds listDate as a contract row, an execution
 * header, one row per stage and an evaluation row. It then calls getProgress, which sets up the
 * buttons, stores leftFlag and rightFlag, and returns the step that the adapter highlights. click
 * dispatches on those flags to the cancel, refund, contract, pay, code and comment screens. Their
 * results, each resume, a swipe refresh, a successful cancel and a reconnect all run getInfo
 * again.
 */
package com.fenvoro.fenvoro.ui.fund;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.PlanResBean;
import com.fenvoro.fenvoro.bean.ReportInfoBean;
import com.fenvoro.fenvoro.bean.TraceBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.ShowWebActivity;
import com.fenvoro.fenvoro.ui.deposit.DepositCommentActivity;
import com.fenvoro.fenvoro.ui.deposit.DepositRefundActivity;
import com.fenvoro.fenvoro.ui.deposit.DepositRefundInfoActivity;
import com.fenvoro.fenvoro.ui.deposit.dialog.DepositCodeDialogActivity;
import com.fenvoro.fenvoro.ui.deposit.dialog.DepositPayDialogActivity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoEmptyActivity;
import com.fenvoro.fenvoro.ui.home.adapter.NewTraceListAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.myRecle)
    RecyclerView myRecle;
    @BindView(R.id.left_btn)
    LinearLayout leftBtn;
    @BindView(R.id.center_btn)
    LinearLayout centerBtn;
    @BindView(R.id.right_btn)
    LinearLayout rightBtn;
    @BindView(R.id.left_txt)
    TextView leftTxt;
    @BindView(R.id.right_txt)
    TextView rightTxt;
    @BindView(R.id.call_customer)
    TextView callCustomer;
    @BindView(R.id.bottom_lay)
    RelativeLayout bottomLay;
    /**
     * Draws listDate with the header and footer views; it gets the progress step and the pay type
     * before each setNewData.
     */
    private NewTraceListAdapter adapter;
    private View headerViw;
    TextView companyName;
    TextView callUser;
    /**
     * Order id from the launching intent; it is sent as fid when loading, and as bid_id or agreeId
     * to the child screens and the cancel request.
     */
    private String agreeId;
    /**
     * Rows in a fixed order: index 0 is the contract row, 1 the execution header, 2 to n+1 the n
     * stages (stage k at index k+1), and n+2 the evaluation row, so the size is n+3. getProgress
     * edits rows by these indexes.
     */
    private List<TraceBean> listDate = new ArrayList<>();
    private View bottomView;
    TextView orderIdTxt;
    TextView orderTimeTxt;
    /**
     * Last successful response; it is null until the first load passes, which the company-name
     * click and cancleOrder check before using it.
     */
    private ReportInfoBean reportInfoBean;
    private String callUserPhone;
    /**
     * Raw contract state string; getInfo and getProgress branch on "2", "3" and "4", and "2" alone
     * also turns on showNewsIcon.
     */
    private String signStatus;
    /**
     * True only when signStatus is "2"; showAgreeRed and the escrow branch of getProgress read it
     * to show the red dots.
     */
    private boolean showNewsIcon;
    /**
     * Payment mode string: "1" sends every stage to the pay screen and keeps status-3 stages out
     * of the moneyPay count, and "2" sends only the first waiting stage.
     */
    private String payType;
    @BindView(R.id.show_news_center)
    ImageView showNewsCenter;
    @BindView(R.id.show_news_right)
    ImageView showNewsRight;
    /**
     * Stages from the response with their raw statuses. The list rows map status 6 to 1, but this
     * list keeps 6, and getProgress counts statuses 1, 3 and 6 from it.
     */
    private List<PlanResBean> planResList = new ArrayList<>();
    /**
     * Picks the contract row text when no contract has been sent; only 1 and 2 set a text, and any
     * other value leaves the row without a description.
     */
    private int model_id;
    private String shopId;
    /**
     * Deposit amount kept as a string; it is parsed to a float only when the refund screen opens.
     */
    private String tgMoeny;
    /**
     * Order state that picks the getProgress branch (1 to 6 are handled); 3 and 5 also fill the
     * evaluation row.
     */
    private int orderStatus;
    private String agreementUrl;
    /**
     * Set to 1 by refreshReportInfo. The next successful load clears it and opens the pay dialog
     * by itself if getProgress left rightFlag at 2.
     */
    private int flagData;
    /**
     * Reset to false before each request; getProgress reads it to choose between a blue pay button
     * with rightFlag 4 and a grey one with rightFlag 5.
     */
    private boolean canPay;
    /**
     * Left button action set by getProgress: 1 cancels, 2 opens the refund form, and 3 and 4 open
     * the refund detail.
     */
    private int leftFlag;
    /**
     * Right button action set by getProgress: 1 contract, 2 escrow pay dialog, 3 toast, 4 code
     * dialog, 5 message dialog, 6 comment screen. It is not reset between loads, so a branch that
     * hides the button without setting it keeps the old value.
     */
    private int rightFlag;


    @Override
    protected int getLayoutResId() {
        return R.layout.report_info_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        agreeId = getIntent().getStringExtra("agreeId");
        adapter = new NewTraceListAdapter(this, listDate);
        // The header and footer are inflated against the list's parent without attaching, so their
        // layout params resolve while the adapter holds them.
        headerViw = getLayoutInflater().inflate(R.layout.report_info_header_layout, (ViewGroup) myRecle.getParent(), false);
        companyName = (TextView) headerViw.findViewById(R.id.company_name);
        callUser = (TextView) headerViw.findViewById(R.id.call_user);

        bottomView = getLayoutInflater().inflate(R.layout.report_info_bottom_layout, (ViewGroup) myRecle.getParent(), false);
        orderIdTxt = (TextView) bottomView.findViewById(R.id.order_id_txt);
        orderTimeTxt = (TextView) bottomView.findViewById(R.id.order_time_txt);

        setSwipeLayout(swipeLayout);
        // Starts without the spinner; both getInfo callbacks turn it off after each pull.
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);

        myRecle.setLayoutManager(new LinearLayoutManager(this));
        myRecle.setAdapter(adapter);
        adapter.addHeaderView(headerViw);
        adapter.addFooterView(bottomView);

        companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportInfoBean == null) return;
                // Store status "2" opens the shop page for the store id. Any other value, null
                // included, opens the empty-shop screen with no extras.
                if ("2".equals(reportInfoBean.getStore_status())) {
                    String store_id = reportInfoBean.getStore_id();
                    Intent intent = new Intent(ReportInfoActivity.this, ShopInfoActivity.class);
                    intent.putExtra("shopId", store_id);
                    startActivityLeft(intent);
                } else {
                    //获取不到
                    Intent intent = new Intent(ReportInfoActivity.this, ShopInfoEmptyActivity.class);
                    startActivityLeft(intent);
                }

            }
        });
        callUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dialog while the phone is null or empty, as before the first load.
                if (!TextUtils.isEmpty(callUserPhone)) {
                    DialogUtils.callPhoneDialog(ReportInfoActivity.this, callUserPhone);
                }
            }
        });
        // First load of the order; rows, buttons and flags stay empty until it succeeds.
        getInfo();
    }

    /**
     * One handler for the three bottom buttons, the service call and the back button; the left and
     * right actions come from leftFlag and rightFlag as getProgress last set them.
     */
    @OnClick({R.id.left_btn, R.id.center_btn, R.id.right_btn, R.id.call_customer, R.id.left_button})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.call_customer: {
                DialogUtils.callPhoneDialog(this, getString(R.string.service_phone));
            }
            break;
            case R.id.left_btn: {
                if (leftFlag == 1) {
                    cancleOrder();
                } else if (leftFlag == 2) {
                    Intent intent = new Intent(this, DepositRefundActivity.class);
                    // tgMoeny must hold a parseable number here; it is the deposit string from the
                    // last load.
                    intent.putExtra("tgMoeny", Float.parseFloat(tgMoeny));
                    intent.putExtra("bid_id", agreeId);
                    // getProgress runs again here only for its step result, and it also re-applies
                    // the bottom bar and row edits for the current state.
                    intent.putExtra("agreeStep", getProgress());
                    startActivityLeft(intent);
                } else if (leftFlag == 3||leftFlag==4) {
                    Intent intent = new Intent(this, DepositRefundInfoActivity.class);
                    intent.putExtra("bid_id", agreeId);
                    intent.putExtra("agreeStep", getProgress());
                    startActivityLeft(intent);
                }

            }
            break;
            case R.id.center_btn: {
                showAgreement();
            }
            break;
            case R.id.right_btn: {
                if (rightFlag == 1) {
                    showAgreement();
                } else if (rightFlag == 2) {
                    Intent intent = new Intent(this, DepositPayDialogActivity.class);
                    // Pay type "1" passes every stage and "2" only the first stage with status 1;
                    // any other type sends no WaitingReport extra.
                    List<PlanResBean> waitingList = new ArrayList<>();
                    //一次性付款
                    if ("1".equals(payType)) {
                        waitingList.addAll(planResList);
                        intent.putExtra("WaitingReport", (Serializable) waitingList);
                    } else if ("2".equals(payType)){
                        waitingList.add(getFirstWaitingReport());
                        intent.putExtra("WaitingReport", (Serializable) waitingList);
                    }
                    intent.putExtra("agreeId", agreeId);
                    // Request codes 10088, 10089 and 10090 are not told apart; onActivityResult
                    // reloads for any of them.
                    startActivityForResult(intent, 10088);
                } else if (rightFlag == 3) {
                    showToast("托管中");
                } else if (rightFlag == 4) {
                    Intent intent = new Intent(this, DepositCodeDialogActivity.class);
                    // The first stage with raw status 3, or null when there is none.
                    intent.putExtra("WaitingPay", getFirstWaitingPay());
                    intent.putExtra("bid_id", agreeId);
                    startActivityForResult(intent, 10089);
                } else if (rightFlag == 5) {
                    DialogUtils.showMsgDialog(this, "请等待供方发起验收申请", null, "确定", true);
                } else if (rightFlag == 6) {
                    Intent intent = new Intent(this, DepositCommentActivity.class);
                    intent.putExtra("companyName", companyName.getText().toString());
                    intent.putExtra("bid_id", agreeId);
                    startActivityForResult(intent, 10090);
                }
            }
            break;

            case R.id.left_button: {
                finish();
            }
            break;
        }

    }


    /**
     * Reloads the order. Rows are built first and getProgress runs last, because it edits rows by
     * index and sets the flags that the auto-open check reads.
     */
    private void getInfo() {
        //不能支付
        canPay = false;
        OkGo.<BaseResultEntity<ReportInfoBean>>post(Urls.BaseUrl)
                .params("MA", Urls.DESK_INFO)
                .params("fid", agreeId)
                .execute(new JsonCallback<BaseResultEntity<ReportInfoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<ReportInfoBean>> response) {
                        // The spinner stops before the code check, so it also stops when the
                        // server returns an error code.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        if (CodeUtils.compareCode(ReportInfoActivity.this, response.body().code, response.body().msg)) {
                            // The first load counts as done only after the code check passes, so
                            // connectedNet keeps retrying a screen that has never loaded.
                            mIsCompleteInit = true;
                            reportInfoBean = response.body().getData();
                            if (reportInfoBean == null) return;
                            // Cleared only after a good response, so a failed request keeps the
                            // old rows on screen.
                            listDate.clear();
                            String companyName = reportInfoBean.getSeller_name();//公司名字
                            ReportInfoActivity.this.companyName.setText(companyName);
                            callUserPhone = reportInfoBean.getSelelr_mob(); //电话
                            signStatus = reportInfoBean.getC_status(); //签署状态
                            payType = reportInfoBean.getPay_type();
                            //签署状态
                            showNewsIcon = "2".equals(signStatus);
                            model_id = reportInfoBean.getOriginate();
                            shopId = reportInfoBean.getStore_id();
                            tgMoeny = reportInfoBean.getDeposit_money();
                            orderStatus = reportInfoBean.getStatus();
                            agreementUrl = reportInfoBean.getContract_link();
                            planResList = reportInfoBean.getStages();
                            // -------------------------------签署合同----------------------------------------------------
                            TraceBean planBean_1 = new TraceBean();
                            planBean_1.setTitle("签署合同");
                            planBean_1.setTitle(true);
                            // Contract row: "4" gives the done text with state 4, "2" or "3" gives
                            // the new-contract text with state 1, and anything else gives the text
                            // for model_id.
                            if ("4".equals(signStatus)) {
                                planBean_1.setTitleDes("您签署了合同");
                                planBean_1.setShowDes("");
                                planBean_1.setShowDesStatus(4);
                            } else if ("2".equals(signStatus) || "3".equals(signStatus)) {
                                planBean_1.setTitleDes("服务商" + companyName + "发来新合同");
                                planBean_1.setShowDes("您签署合同后，将正式确定合作");
                                planBean_1.setShowDesStatus(1);

                            } else {
                                if (model_id == 1) {
                                    planBean_1.setTitleDes("您雇佣了服务商" + companyName);
                                    planBean_1.setShowDes("服务商正在为您草拟合同，请耐心等待");
                                    planBean_1.setShowDesStatus(1);
                                } else if (model_id == 2) {
                                    planBean_1.setTitleDes("服务商" + companyName + "意向与您签约！");
                                    planBean_1.setShowDes("服务商正在为您草拟合同,请耐心等待");
                                    planBean_1.setShowDesStatus(1);
                                }
                            }
                            planBean_1.setTitleTime(ShowUtils.timeStamp2Date(reportInfoBean.getShowtime(), ""));
                            listDate.add(planBean_1);
                            //-------------------------------项目执行-----------------------------------------------------------
                            TraceBean planBean_2 = new TraceBean();
                            planBean_2.setTitle("项目执行");
                            planBean_2.setTitle(true);
                            listDate.add(planBean_2);
                            // One row per stage; raw status 6 is shown as 1. For stage statuses 1,
                            // 6 and 3 the rows get 1, 1 and 3, while planResList keeps 1, 6 and 3.
                            if (planResList.size() != 0) {
                                for (PlanResBean bean : planResList) {
                                    TraceBean traceBean = new TraceBean();
                                    traceBean.setPlan_name(bean.getStage_name());
                                    traceBean.setPlan_money(bean.getStage_money());
                                    traceBean.setPlan_step(bean.getStage());
                                    int status = bean.getStatus();

                                    if (status == 6) {
                                        status = 1;
                                    }
                                    traceBean.setPlan_status(status);
                                    traceBean.setLimit_time(bean.getPeriod());
                                    traceBean.setPlan_time(bean.getPaytime());
                                    traceBean.setSpend_time(bean.getEndtime());
                                    traceBean.setInvate_time(bean.getAsktime());
                                    listDate.add(traceBean);
                                }
                            }
                            //      ------------------------------------评价-----------------------------------------------------
                            TraceBean planBean_3 = new TraceBean();
                            planBean_3.setTitle("评价");
                            planBean_3.setTitle(true);
                            // Evaluation row: order state 3 adds the prompt with state 1, and
                            // state 5 adds the done text, state 4 and the end time; other states
                            // leave only the title.
                            if (orderStatus == 3) {
                                planBean_3.setShowDes("项目圆满完成，给服务商一个中肯的评价吧！");
                                planBean_3.setShowDesStatus(1);
                            }
                            if (orderStatus == 5) {
                                planBean_3.setTitleDes("您已完成对服务商的评价");
                                planBean_3.setShowDes("");
                                planBean_3.setShowDesStatus(4);
                                planBean_3.setTitleTime(ShowUtils.timeStamp2Date(reportInfoBean.getEndtime(), ""));
                            }


                            listDate.add(planBean_3);
                            // getProgress has to run after listDate is fully built, because it
                            // edits items at fixed indexes (1, stage+1, i+2). It also has to run
                            // before setNewData and before the rightFlag check below.
                            adapter.setProgress(getProgress());
                            adapter.setType(payType);
                            adapter.setNewData(listDate);
                            orderIdTxt.setText(reportInfoBean.getOrder_id());
                            orderTimeTxt.setText(ShowUtils.timeStamp2Date(reportInfoBean.getAddtime(), ""));
                            getFirstWaitingReport();
                            // A pending refreshReportInfo is consumed once here. The pay dialog
                            // opens only when getProgress set rightFlag to 2, and it gets the same
                            // extras as the right-button click.
                            if (flagData == 1) {
                                flagData = 0;
                                if (rightFlag == 2) {
                                    Intent subintent = new Intent(ReportInfoActivity.this, DepositPayDialogActivity.class);
                                    List<PlanResBean> waitingList = new ArrayList<>();
                                    if ("1".equals(payType)) {
                                        waitingList.addAll(planResList);
                                        subintent.putExtra("WaitingReport", (Serializable) waitingList);
                                    } else if ("2".equals(payType)){
                                        waitingList.add(getFirstWaitingReport());
                                        subintent.putExtra("WaitingReport", (Serializable) waitingList);
                                    }
                                    subintent.putExtra("agreeId", agreeId);
                                    startActivityForResult(subintent, 10088);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Response<BaseResultEntity<ReportInfoBean>> response) {
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });

    }

    //网络重连
    @Override
    public void connectedNet() {
        super.connectedNet();
        // Reloads on reconnect only while the activity is alive and no load has yet passed the
        // code check.
        if (!this.isFinishing()) {
            if (!mIsCompleteInit) {
                getInfo();
            }
        }
    }

    /**
     * Sets up the bottom buttons for the current order state.
     *
     * @return the progress step to show in the trace list
     */
    private int getProgress() {
        // With the views not bound there is no bar to set up, so step 1 is returned without
        // touching the flags or rows.
        if (showNewsCenter == null) return 1;
        // Both red dots start hidden on each call, and only some branches turn them back on,
        // through showAgreeRed or directly.
        showNewsCenter.setVisibility(View.GONE);
        showNewsRight.setVisibility(View.GONE);
        bottomLay.setVisibility(View.VISIBLE);
        // State 1 has no return of its own and falls to the final return 1; a sent or signed
        // contract adds the contract button.
        if (orderStatus == 1) {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setBackgroundResource(R.drawable.shape_orange);
            leftTxt.setText("取消订单");
            leftFlag = 1;
            centerBtn.setVisibility(View.GONE);
            if ("2".equals(signStatus) || "3".equals(signStatus) || "4".equals(signStatus)) {
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setBackgroundResource(R.drawable.shape_blue);
                rightTxt.setText("查看合同");
                rightFlag = 1;
                showAgreeRed();
            } else {
                rightBtn.setVisibility(View.GONE);
            }
        } else if (orderStatus == 2) {
            // Contract sent but not signed: cancel plus contract, step 1.
            if ("2".equals(signStatus) || "3".equals(signStatus)) {
                leftBtn.setVisibility(View.VISIBLE);
                leftBtn.setBackgroundResource(R.drawable.shape_orange);
                leftTxt.setText("取消订单");
                leftFlag = 1;
                centerBtn.setVisibility(View.GONE);
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setBackgroundResource(R.drawable.shape_blue);
                rightTxt.setText("查看合同");
                rightFlag = 1;
                showAgreeRed();
                return 1;
            } else if ("4".equals(signStatus)) {
                // Signed contract: count the raw stage statuses, with waiting_num for 1, status
                // for 6, and moneyPay for 3 unless payType is "1".
                showAgreeRed();
                int status = 0;
                int moneyPay = 0;
                int waiting_num = 0;
                for (int i = 0; i < planResList.size(); i++) {
                    if (planResList.get(i).getStatus() == 1) {
                        waiting_num = waiting_num + 1;
                    }
                    if (planResList.get(i).getStatus() == 6) {
                        status = status + 1;
                    }
                    if (planResList.get(i).getStatus() == 3) {
                        if (!"1".equals(payType)) {
                            moneyPay = moneyPay + 1;
                        }
                    }
                }
                // All stages waiting, which includes an empty stage list (0 == 0), offers cancel
                // and escrow and marks the execution header, step 2.
                if (waiting_num == planResList.size()) {
                    leftBtn.setVisibility(View.VISIBLE);
                    leftBtn.setBackgroundResource(R.drawable.shape_orange);
                    leftTxt.setText("取消订单");
                    leftFlag = 1;
                    centerBtn.setVisibility(View.VISIBLE);
                    rightBtn.setVisibility(View.VISIBLE);
                    rightBtn.setBackgroundResource(R.drawable.shape_blue);
                    rightTxt.setText("托管资金");
                    rightFlag = 2;
                    listDate.get(1).setShowDes("您托管资金后，服务商将开始工作");
                    listDate.get(1).setShowDesStatus(1);
                    return 2;
                } else {
                    // getStage is 1-based, so stage 2 reads planResList index 1, and its row in
                    // listDate is getStage() + 1.
                    int stage = reportInfoBean.getStage() - 1;
                    if (planResList.get(stage).getStatus() == 1) {
                        leftBtn.setVisibility(View.VISIBLE);
                        leftBtn.setBackgroundResource(R.drawable.shape_orange);
                        leftTxt.setText("取消订单");
                        leftFlag = 1;
                        centerBtn.setVisibility(View.VISIBLE);
                        rightBtn.setVisibility(View.VISIBLE);
                        rightBtn.setBackgroundResource(R.drawable.shape_blue);
                        rightTxt.setText("托管资金");
                        rightFlag = 2;
                        if (waiting_num == planResList.size()) {
                            listDate.get(1).setShowDes("您托管资金后，服务商将开始工作");
                            listDate.get(1).setShowDesStatus(1);
                            return 2;
                        } else {
                            // Returns the row of the current stage, so getStage() of 2 gives 3.
                            return reportInfoBean.getStage() + 1;
                        }
                    } else if (planResList.get(stage).getStatus() == 2) {
                        leftBtn.setVisibility(View.VISIBLE);
                        leftBtn.setBackgroundResource(R.drawable.shape_orange);
                        leftTxt.setText("退款");
                        leftFlag = 2;
                        centerBtn.setVisibility(View.VISIBLE);
                        rightBtn.setVisibility(View.VISIBLE);
                        rightTxt.setText("验收付款");
                        rightBtn.setBackgroundResource(R.drawable.shape_grey18);
                        rightFlag = 5;
                        // The step goes one row past the current stage, so getStage() of 2 gives
                        // 4; the grey button with rightFlag 5 only shows a message.
                        return reportInfoBean.getStage() + 2;
                    } else if (planResList.get(stage).getStatus() == 3) {
                        leftBtn.setVisibility(View.VISIBLE);
                        leftBtn.setBackgroundResource(R.drawable.shape_orange);
                        leftTxt.setText("退款");
                        leftFlag = 2;
                        centerBtn.setVisibility(View.VISIBLE);
                        rightBtn.setVisibility(View.VISIBLE);
                        rightTxt.setText("验收付款");
                        rightBtn.setBackgroundResource(R.drawable.shape_blue);
                        // The current stage at status 3 enables the code dialog, which gets the
                        // first status-3 stage from planResList.
                        rightFlag = 4;
                        return reportInfoBean.getStage() + 2;
                    } else if (planResList.get(stage).getStatus() == 6) {
                        // The current stage at raw status 6 hides the left button and shows a grey
                        // escrow label; rightFlag 3 only shows a toast.
                        leftBtn.setVisibility(View.GONE);
                        centerBtn.setVisibility(View.VISIBLE);
                        rightBtn.setVisibility(View.VISIBLE);
                        rightBtn.setBackgroundResource(R.drawable.shape_grey18);
                        rightTxt.setText("托管中");
                        rightFlag = 3;
                        return reportInfoBean.getStage() + 2;
                    } else {
                        // The current stage has none of the statuses 1, 2, 3 or 6, so the totals
                        // decide. For example, statuses 4, 3, 3 with payType "2" give moneyPay 2
                        // and step 4.
                        if (moneyPay > 0) {
                            centerBtn.setVisibility(View.VISIBLE);
                            rightBtn.setVisibility(View.VISIBLE);
                            rightTxt.setText("验收付款");
                            if (canPay) {
                                rightBtn.setBackgroundResource(R.drawable.shape_blue);
                                rightFlag = 4;
                            } else {
                                rightBtn.setBackgroundResource(R.drawable.shape_grey18);
                                rightFlag = 5;
                            }
                            showAgreeRed();
                            return moneyPay + 2;
                        } else {
                            // With stages in escrow, the step is the row after the first waiting
                            // stage (index i sits at row i + 2, so i + 3). With none waiting,
                            // waiting_num is 0 and the code below returns 2.
                            if (status > 0) {
                                leftBtn.setVisibility(View.GONE);
                                centerBtn.setVisibility(View.VISIBLE);
                                rightBtn.setVisibility(View.VISIBLE);
                                rightBtn.setBackgroundResource(R.drawable.shape_grey18);
                                rightTxt.setText("托管中");
                                rightFlag = 3;
                                if (showNewsIcon) {
                                    showNewsCenter.setVisibility(View.VISIBLE);
                                }
                                for (int i = 0; i < planResList.size(); i++) {
                                    if (planResList.get(i).getStatus() == 1) {
                                        return i + 3;
                                    }
                                }
                            }
                            if (waiting_num > 0) {
                                leftBtn.setVisibility(View.VISIBLE);
                                leftBtn.setBackgroundResource(R.drawable.shape_orange);
                                leftTxt.setText("取消订单");
                                leftFlag = 1;
                                centerBtn.setVisibility(View.VISIBLE);
                                rightBtn.setVisibility(View.VISIBLE);
                                rightBtn.setBackgroundResource(R.drawable.shape_blue);
                                rightTxt.setText("托管资金");
                                rightFlag = 2;
                                showAgreeRed();
                                // Some stages waiting: with 3 stages and 2 of them waiting, the
                                // step is 2 + 2 = 4.
                                if (waiting_num == planResList.size()) {
                                    listDate.get(1).setShowDes("您托管资金后，服务商将开始工作");
                                    listDate.get(1).setShowDesStatus(1);
                                    return 2;
                                } else {
                                    return waiting_num + 2;
                                }
                            } else return 2;
                        }
                    }
                }
            }
        } else if (orderStatus == 3) {
            // State 3 offers the comment screen and returns listDate.size(), so every row shows as
            // reached.
            leftBtn.setVisibility(View.GONE);
            centerBtn.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setBackgroundResource(R.drawable.shape_blue);
            rightTxt.setText("去评价");
            rightFlag = 6;
            showAgreeRed();
            int end_reason = reportInfoBean.getEnd_reason();
            //退款
            if (end_reason == 2) {
                listDate.get(reportInfoBean.getStage() + 1).setPlan_time(ShowUtils.timeStamp2Date(reportInfoBean.getRefund_time(), ""));
                listDate.get(reportInfoBean.getStage() + 1).setPlan_status(6);
                leftBtn.setVisibility(View.VISIBLE);
                leftBtn.setBackgroundResource(R.drawable.shape_orange);
                leftTxt.setText("退款完成");
                leftFlag = 4;
            }
            return listDate.size();
        } else if (orderStatus == 4) {
            // State 4 opens the refund detail from the left button (leftFlag 3) and the contract
            // from the right one; the step stops at the current stage row.
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setBackgroundResource(R.drawable.shape_orange);
            leftTxt.setText("退款中");
            leftFlag = 3;
            centerBtn.setVisibility(View.GONE);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setBackgroundResource(R.drawable.shape_blue);
            rightTxt.setText("查看合同");
            rightFlag = 1;
            showAgreeRed();
            int end_reason = reportInfoBean.getEnd_reason();
            if (end_reason == 2) {//退款
                listDate.get(reportInfoBean.getStage() + 1).setPlan_time(ShowUtils.timeStamp2Date(reportInfoBean.getRefund_time(), ""));
                // End reason 2 marks the current stage row with row status 5.
                listDate.get(reportInfoBean.getStage() + 1).setPlan_status(5);
            }
            return reportInfoBean.getStage() + 1;
        } else if (orderStatus == 5) {
            // State 5 shows only the contract button, plus the refund-detail button when the end
            // reason is 2; all rows show as reached.
            leftBtn.setVisibility(View.GONE);
            centerBtn.setVisibility(View.GONE);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setBackgroundResource(R.drawable.shape_blue);
            rightTxt.setText("查看合同");
            rightFlag = 1;
            showAgreeRed();
            int end_reason = reportInfoBean.getEnd_reason();
            if (end_reason == 2) {//退款
                listDate.get(reportInfoBean.getStage() + 1).setPlan_time(reportInfoBean.getRefund_time());
                listDate.get(reportInfoBean.getStage() + 1).setPlan_status(6);
                leftBtn.setVisibility(View.VISIBLE);
                leftBtn.setBackgroundResource(R.drawable.shape_orange);
                leftTxt.setText("退款完成");
                leftFlag = 4;
            }
            return listDate.size();
        } else if (orderStatus == 6) {
            // State 6 hides the bottom bar, so the flags left from earlier loads cannot be reached
            // by a click; only the rows change.
            bottomLay.setVisibility(View.GONE);
            int waiting = 0;
            for (int i = 0; i < planResList.size(); i++) {
                if (planResList.get(i).getStatus() == 1) {
                    waiting = waiting + 1;
                }
            }
            // No stage started, which includes an empty list: the contract row gets state 2 and
            // the show time, step 1.
            if (waiting == planResList.size()) {
                listDate.get(0).setShowDesStatus(2);
                listDate.get(0).setTitleTime(ShowUtils.timeStamp2Date(reportInfoBean.getShowtime(), ""));
                return 1;
            } else {
                for (int i = 0; i < planResList.size(); i++) {
                    if (planResList.get(i).getStatus() == 1) {
                        // i is the planResList index of the first waiting stage, and i + 2 is its
                        // row in the list.
                        listDate.get(i + 2).setPlan_status(6);
                        listDate.get(i + 2).setPlan_time(reportInfoBean.getSigntime());
                        return i + 2;
                    }
                }
            }

        }
        // Reached by state 1, by state 2 without a sent or signed contract, by state 6 when no
        // stage is waiting, and by any other state. State 1 sets its buttons first; the other
        // cases leave the button flags as earlier calls set them.
        return 1;
    }

    /**
     * Only shows the right red dot, and only when signStatus was "2"; it never hides it.
     */
    private void showAgreeRed() {
        if (showNewsIcon) {
            showNewsRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks planResList in order and returns the first stage with raw status 1, or null when there
     * is none.
     */
    private PlanResBean getFirstWaitingReport() {
        for (PlanResBean bean : planResList) {
            if (bean.getStatus() == 1) return bean;
        }
        return null;
    }

    /**
     * Same walk for raw status 3; click passes the result, possibly null, to the code dialog.
     */
    private PlanResBean getFirstWaitingPay() {
        for (PlanResBean bean : planResList) {
            if (bean.getStatus() == 3) return bean;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the child screen returns RESULT_OK with a result intent; a cancel or a
        // result without data leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                getInfo();
            }
        }
    }

    /**
     * agreementUrl is null until the first load passes; from 1 and the order id go along with it.
     */
    private void showAgreement() {
        Intent intent = new Intent(this, ShowWebActivity.class);
        intent.putExtra("agreementUrl", agreementUrl);
        intent.putExtra("from", 1);
        intent.putExtra("bid_id", agreeId);
        startActivityLeft(intent);
    }

    @Override
    public void onRefresh() {
        getInfo();
    }

    @Override
    public void refreshReportInfo(int status) {
        flagData = 1;
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so coming back from any child screen refreshes even without a
        // result.
        onRefresh();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Posts the exit count for this screen before teardown; the response is ignored.
        reportInfoExit();
        super.onDestroy();
    }

    private void reportInfoExit() {
        // Only the success callback is overridden, and it does nothing.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.BaseUrl)
                .params("MA", Urls.EXIT_COUNT)
                .params("ma_name", "Desk.Info")
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {

                    }
                });
    }

    /**
     * 取消订单: closes the order with the SMS code sent to the provider's phone.
     */
    private void cancleOrder() {
        // Nothing to cancel before the first load; the dialog also needs the seller phone from the
        // response.
        if (reportInfoBean == null) return;
        DialogUtils.cancleOrderDialog(ReportInfoActivity.this, reportInfoBean.getSelelr_mob(), new DialogUtils.OnCancleFundListener() {
            @Override
            public void onSureBtn(String code) {
                // Confirm posts the user token, the order id and the typed code; a passing
                // response code reloads to show the new order state.
                OkGo.<BaseResultEntity<BaseBean>>post(Urls.DESK_CANCLE_ORDER)
                        .params("token", App.getUsers(ReportInfoActivity.this).getToken())
                        .params("bid_id", agreeId)
                        .params("code", code)
                        .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                            @Override
                            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                                // The loading dialog closes before the code check, so it also
                                // closes when the server rejects the code.
                                hideLoadingDialogCancle();
                                if (CodeUtils.compareCode(ReportInfoActivity.this, response.body().code, response.body().msg)) {
                                    onRefresh();
                                }
                            }
                        });
            }

            @Override
            public void onSendCode() {
                // The code goes to the seller phone from the last load. A passing response shows
                // the server message as a toast, and an error only closes the loading dialog.
                OkGo.<BaseResultEntity<BaseBean>>post(Urls.SEND_SMS)
                        .params("mob", reportInfoBean.getSelelr_mob())
                        .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                            @Override
                            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                                hideLoadingDialogCancle();
                                if (CodeUtils.compareCode(ReportInfoActivity.this, response.body().code, response.body().msg)) {
                                    showToast(response.body().msg);
                                }
                            }

                            @Override
                            public void onError(Response<BaseResultEntity<BaseBean>> response) {
                                super.onError(response);
                                hideLoadingDialogCancle();
                            }
                        });
            }
        });
    }


}

/*
 * Shows the details of one hire order, picked by the "bid_id" intent extra. It fetches the order
 * from the server, builds a list of timeline rows for FundInfoMultiAdapter, and sets up the bottom
 * action button. getFundInfo is the only loader. It runs on every resume, on pull-to-refresh, on
 * refreshReportInfo, on connectedNet while no successful response has arrived yet, and when a
 * child screen returns RESULT_OK with data. Each accepted response rebuilds listDate and stores
 * the order, phone, contract URL and stages in fields that the click handler reads later. A footer
 * view lets the user cancel the order after an SMS code check; the page then reloads.
 */
package com.fenvoro.fenvoro.ui.fund;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvoro.fenvoro.bean.FundInfoBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.ShowWebActivity;
import com.fenvoro.fenvoro.ui.deposit.DepositCommentActivity;
import com.fenvoro.fenvoro.ui.deposit.DepositRefundInfoActivity;
import com.fenvoro.fenvoro.ui.deposit.dialog.DepositCodeDialogActivity;
import com.fenvoro.fenvoro.ui.deposit.dialog.DepositPayDialogActivity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.ui.mine.task.adapter.FundInfoMultiAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * description:雇佣详情
 */


public class FundtInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Created over listDate in initView; getFundInfo fills that same list and passes it back
     * through setNewData after each rebuild.
     */
    private FundInfoMultiAdapter adapter;

    @BindView(R.id.myRecle)
    RecyclerView myRecle;
    @BindView(R.id.left_btn)
    TextView leftBtn;
    @BindView(R.id.right_btn)
    TextView rightBtn;


    /**
     * Phone number from the last load; the call_user click does nothing while it is null or empty.
     */
    private String callUserPhone;
    /**
     * Order id read once from the launching intent; it is sent with each request and passed to
     * every child screen that is opened.
     */
    private String bid_id;
    /**
     * Stages from the last load, kept in server order; getFirstWaitingReport and
     * getFirstWaitingPay scan it from the front.
     */
    private List<FundInfoBean.StagesBean> planResList = new ArrayList<>();
    /**
     * Last fetched order; null until the first accepted response, so the company_name click
     * returns early before that.
     */
    private FundInfoBean reportInfoBean;
    /**
     * Chooses what the right button does in click: 1 and 8 open the contract, 2 the deposit pay
     * dialog, 3 a toast, 4 the code dialog, 5 a waiting message, 6 the comment screen, 7 the
     * refund screen. getFundInfo never resets it, so a load that sets no flag keeps the old value
     * while the button is hidden.
     */
    private int rightFlag;
    private String agreementUrl;
    /**
     * Timeline rows built by getFundInfo; in every status branch the first row is the hire row,
     * which the closed branch later updates through index 0.
     */
    private List<FundInfoBean> listDate = new ArrayList<>();
    /**
     * Order status from the last load; it picks which branch of getFundInfo builds the rows and
     * the buttons.
     */
    private int orderStatus;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.bottom_lay)
    RelativeLayout bottomLay;
    @BindView(R.id.waitting_lay)
    LinearLayout waittingLay;

    /**
     * Cancel footer, inflated once and reused; getFundInfo removes all footers on each load and
     * adds this one back only in the case described there.
     */
    View colseView;

    /**
     * Static, so all instances of this activity share it; getFundInfo sets it on each load, e.g. 1
     * for status 1 or 2, 2 for status 7, 2 or 3 for status 8.
     */
    public static int step;


    @Override
    protected int getLayoutResId() {
        return R.layout.fund_info_layout;
    }

    /**
     * Only wires views here; the first data load comes from onResume, which runs after this setup.
     */
    @Override
    protected void initView() {
        hideHeadView();
        bid_id = getIntent().getStringExtra("bid_id");
        // Inflated against the RecyclerView's parent with attachToRoot false, so it gets layout
        // params but is not added to the screen until the adapter adds it as a footer.
        colseView = getLayoutInflater().inflate(R.layout.close_fund_layout,
                (ViewGroup) myRecle.getParent(), false);
        colseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleOrder();
            }
        });
        setSwipeLayout(swipeLayout);
        // Starts without a spinner; getFundInfo stops it again on both success and error.
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(this);
        adapter = new FundInfoMultiAdapter(FundtInfoActivity.this, listDate);
        myRecle.setLayoutManager(new LinearLayoutManager(FundtInfoActivity.this));
        myRecle.setAdapter(adapter);

    }

    /**
     * One handler for six views; the right button's action depends on rightFlag from the last
     * load.
     */
    @OnClick({R.id.right_btn, R.id.left_btn, R.id.call_customer, R.id.call_user, R.id.company_name, R.id.left_button})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                if (rightFlag == 1) {
                    showAgreement();
                } else if (rightFlag == 2) {
                    Intent intent = new Intent(FundtInfoActivity.this, DepositPayDialogActivity.class);
                    ArrayList<FundInfoBean.StagesBean> list = new ArrayList<>();
                    FundInfoBean.StagesBean firstWaitingReport = getFirstWaitingReport();
                    // No stage has status 1, so nothing opens.
                    if (firstWaitingReport == null) {
                        return;
                    }
                    list.add(firstWaitingReport);
                    // The list holds a single stage, the first one with status 1.
                    intent.putExtra("WaitingReport", list);
                    intent.putExtra("agreeId", bid_id);
                    // The request codes are not checked on return; onActivityResult reloads for
                    // any RESULT_OK result that carries data.
                    startActivityForResult(intent, 10088);
                } else if (rightFlag == 3) {
                    showToast("托管中");
                } else if (rightFlag == 4) {
                    // Looks for the first stage with status 3; without one nothing opens.
                    if (getFirstWaitingPay() == null) {
                        return;
                    }
                    Intent intent = new Intent(FundtInfoActivity.this, DepositCodeDialogActivity.class);
                    intent.putExtra("WaitingPay", getFirstWaitingPay());
                    intent.putExtra("bid_id", bid_id);
                    startActivityForResult(intent, 10089);
                } else if (rightFlag == 5) {
                    DialogUtils.showMsgDialog(FundtInfoActivity.this, "请等待供方发起验收申请", null, "确定", true);
                } else if (rightFlag == 6) {
                    Intent intent = new Intent(FundtInfoActivity.this, DepositCommentActivity.class);
                    intent.putExtra("bid_id", bid_id);
                    startActivityForResult(intent, 10090);
                } else if (rightFlag == 7) {
                    Intent intent = new Intent(FundtInfoActivity.this, DepositRefundInfoActivity.class);
                    intent.putExtra("bid_id", bid_id);
                    startActivityLeft(intent);
                } else if (rightFlag == 8) {
                    showAgreement();
                }
                break;

            case R.id.left_btn:
                showAgreement();
                break;


            case R.id.left_button:
                finish();
                break;


            case R.id.call_customer:
                // Uses the fixed service number from resources, not the order's phone.
                DialogUtils.callPhoneDialog(this, getString(R.string.service_phone));
                break;

            case R.id.call_user:
                if (!TextUtils.isEmpty(callUserPhone)) {
                    DialogUtils.callPhoneDialog(this, callUserPhone);
                }
                break;
            case R.id.company_name:
                if (reportInfoBean == null) {
                    return;
                }
                // A store id of 0 counts as no shop, so nothing opens.
                int store_id = reportInfoBean.getStore_id();
                if (store_id == 0) {
                    return;
                }
                Intent intent = new Intent(FundtInfoActivity.this, ShopInfoActivity.class);
                // ShopInfoActivity receives the id as a string, e.g. 42 becomes "42".
                intent.putExtra("shopId", "" + store_id);
                startActivityLeft(intent);

                break;
        }
    }

    /**
     * Posts the token and bid_id to Urls.DESK_INFO. On success it resets the views and rebuilds
     * listDate from the status in the response.
     */
    private void getFundInfo() {
        PostRequest<BaseResultEntity<BaseBean>> request = OkGo.<BaseResultEntity<BaseBean>>post(Urls.DESK_INFO)
                .params("token", App.getUsers(this).getToken())
                .params("bid_id", bid_id);
        request.execute(new JsonCallback<BaseResultEntity<BaseBean>>() {

            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                Logger.d("getFundInfo: ");
                Logger.json(App.getGsonStr(response.body().getData()));
                // Set on any successful HTTP response, even when the server code is then rejected,
                // so connectedNet stops refetching after this point.
                mIsCompleteInit = true;
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }


                // Only an accepted code and message lead to a rebuild; otherwise the previous rows
                // and fields stay as they are.
                if (CodeUtils.compareCode(FundtInfoActivity.this, response.body().code, response.body().msg)) {
                    reportInfoBean = response.body().getData().getFund_info();

                    // With no fund_info, the old rows, flag and footer are all left in place.
                    if (reportInfoBean == null) {
                        return;
                    }


                    // Cleared only after the null check, so the list passed to setNewData never
                    // holds rows from two loads.
                    listDate.clear();
                    String store_name = reportInfoBean.getStore_name();
                    companyName.setText(store_name);

                    callUserPhone = reportInfoBean.getMobile();
                    agreementUrl = reportInfoBean.getContract_url();

                    planResList = reportInfoBean.getStages();
                    // Footers are dropped on every load, so the cancel footer is shown only when
                    // the status-3 case below adds it again.
                    adapter.removeAllFooterView();

                    // Every bar and button is hidden and the blue background restored, because a
                    // stage awaiting confirmation may have set grey last time; each branch then
                    // shows only what it needs.
                    waittingLay.setVisibility(View.GONE);
                    bottomLay.setVisibility(View.GONE);

                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setVisibility(View.GONE);
                    rightBtn.setBackgroundResource(R.drawable.shape_blue);
                    step = 1;

                    // Counts stages with status 1; only the status 3-and-above branch uses it, for
                    // the footer check.
                    int waitReportCount = 0;
                    final List<FundInfoBean.StagesBean> stages = reportInfoBean.getStages();
                    orderStatus = reportInfoBean.getStatus();

                    // Statuses 1 and 2 get four fixed rows: hire, contract, work and evaluation,
                    // with empty end times.
                    if (orderStatus == 1 || orderStatus == 2) {
                        step = 1;
                        FundInfoBean fundInfoBean = new FundInfoBean();
                        fundInfoBean.setShowTitle("雇佣");
                        fundInfoBean.setStore_level(reportInfoBean.getStore_level());
                        fundInfoBean.setStore_name(reportInfoBean.getStore_name());
                        fundInfoBean.setHire_time(reportInfoBean.getHire_time());
                        fundInfoBean.setStatus(orderStatus);
                        // The hire row carries the real order status (1 or 2) in this branch.
                        fundInfoBean.setSTEP(1);
                        listDate.add(fundInfoBean);


                        FundInfoBean fundInfoBean1 = new FundInfoBean();
                        fundInfoBean1.setSTEP(3);
                        fundInfoBean1.setShowTitle("合同");
                        fundInfoBean1.setStore_name("签署完成后，立即开始工作。");
                        fundInfoBean1.setEnd_time("");
                        listDate.add(fundInfoBean1);


                        FundInfoBean fundInfoBean2 = new FundInfoBean();
                        fundInfoBean2.setSTEP(3);
                        fundInfoBean2.setShowTitle("工作");
                        fundInfoBean2.setStore_name("服务商正在工作中，为保障服务效果，请与服务商保持良好的沟通，跟进项目。");
                        fundInfoBean2.setEnd_time("");
                        listDate.add(fundInfoBean2);


                        FundInfoBean fundInfoBean3 = new FundInfoBean();
                        fundInfoBean3.setSTEP(4);
                        fundInfoBean3.setShowTitle("评价");
                        fundInfoBean3.setStore_name("项目完成，请进行评价。");
                        fundInfoBean3.setEnd_time("");
                        listDate.add(fundInfoBean3);

                        adapter.setNewData(listDate);

                        // Status 1 shows only the waiting layout. Status 2 shows the bottom bar
                        // with a single right button, "签署合同", and sets flag 8, which opens the
                        // contract.
                        if (orderStatus == 1) {
                            waittingLay.setVisibility(View.VISIBLE);
                        } else {
                            bottomLay.setVisibility(View.VISIBLE);
                            rightBtn.setVisibility(View.VISIBLE);
                            rightBtn.setText("签署合同");
                            rightFlag = 8;

                        }

                    } else if (orderStatus == 7) {//取消
                        // Status 7 gets a hire row and a second row with the end time and giveup
                        // reason; every bar and button stays hidden.
                        step = 2;
                        FundInfoBean fundInfoBean = new FundInfoBean();
                        fundInfoBean.setShowTitle("雇佣");
                        fundInfoBean.setStore_name(reportInfoBean.getStore_name());
                        fundInfoBean.setHire_time(reportInfoBean.getHire_time());
                        fundInfoBean.setStore_level(reportInfoBean.getStore_level());
                        fundInfoBean.setStatus(2);
                        fundInfoBean.setSTEP(1);
                        listDate.add(fundInfoBean);

                        FundInfoBean fundInfoBean2 = new FundInfoBean();
                        fundInfoBean2.setSTEP(2);
                        fundInfoBean2.setStore_name(reportInfoBean.getStore_name());
                        fundInfoBean2.setEnd_time(reportInfoBean.getEnd_time());
                        fundInfoBean2.setStore_level(reportInfoBean.getStore_level());
                        fundInfoBean2.setGiveup_reason(reportInfoBean.getGiveup_reason());

                        listDate.add(fundInfoBean2);

                        adapter.setNewData(listDate);
                    } else if (orderStatus == 8) {//关闭
                        FundInfoBean fundInfoBean = new FundInfoBean();
                        fundInfoBean.setShowTitle("雇佣");
                        fundInfoBean.setStore_name(reportInfoBean.getStore_name());
                        fundInfoBean.setHire_time(reportInfoBean.getHire_time());
                        fundInfoBean.setStore_level(reportInfoBean.getStore_level());
                        fundInfoBean.setStatus(1);
                        fundInfoBean.setSTEP(1);
                        listDate.add(fundInfoBean);


                        // A non-empty stage list is taken as a signed contract. It adds the
                        // contract row with the sign time, and step becomes 3 instead of 2.
                        if (reportInfoBean.getStages().size() != 0) {
                            step = 3;

                            FundInfoBean fundInfoBean2 = new FundInfoBean();
                            fundInfoBean2.setSTEP(3);
                            fundInfoBean2.setShowTitle("合同");
                            fundInfoBean2.setStore_name("您已与服务商签署合同，请您托管项目资金，服务商将立即开始工作。");
                            fundInfoBean2.setEnd_time(reportInfoBean.getSign_time());
                            listDate.add(fundInfoBean2);
                            // Index 0 is the hire row added just above; its status changes from 1
                            // to 2 once the contract row exists.
                            listDate.get(0).setStatus(2);
                        } else {
                            step = 2;
                        }

                        FundInfoBean fundInfoBean4 = new FundInfoBean();
                        fundInfoBean4.setSTEP(4);
                        fundInfoBean4.setShowTitle("结束");
                        fundInfoBean4.setStore_name("您已关闭订单。");
                        fundInfoBean4.setStatus(orderStatus);
                        fundInfoBean4.setStore_level(reportInfoBean.getStore_level());
                        fundInfoBean4.setEnd_time(reportInfoBean.getEnd_time());
                        listDate.add(fundInfoBean4);
                        adapter.setNewData(listDate);

                    } else {//3 托管或者已经开始
                        // Any other status (3, 4, 5, 6 or a value not listed) gets a hire,
                        // contract and work row, then one row per stage, then an evaluation row.
                        FundInfoBean fundInfoBean = new FundInfoBean();
                        fundInfoBean.setShowTitle("雇佣");
                        fundInfoBean.setStore_name(reportInfoBean.getStore_name());
                        fundInfoBean.setHire_time(reportInfoBean.getHire_time());
                        fundInfoBean.setStore_level(reportInfoBean.getStore_level());
                        fundInfoBean.setStatus(3);
                        fundInfoBean.setSTEP(1);
                        listDate.add(fundInfoBean);


                        FundInfoBean fundInfoBean0 = new FundInfoBean();
                        fundInfoBean0.setSTEP(3);
                        fundInfoBean0.setShowTitle("合同");
                        fundInfoBean0.setStore_name("您已与服务商签署合同，请您托管项目资金，服务商将立即开始工作。");
                        fundInfoBean0.setEnd_time(reportInfoBean.getSign_time());
                        listDate.add(fundInfoBean0);

                        FundInfoBean fundInfoBean2 = new FundInfoBean();
                        fundInfoBean2.setSTEP(3);
                        fundInfoBean2.setShowTitle("工作");
                        fundInfoBean2.setStore_name("服务商正在工作中，为保障服务效果，请与服务商保持良好的沟通，跟进项目。");
                        fundInfoBean2.setEnd_time("");
                        listDate.add(fundInfoBean2);


                        boolean hasConfirm = false;
                        boolean hasWaitingPay = false;

                        // Each stage gets its own row wrapping a one-element list, while the loop
                        // also notes which stage statuses appear.
                        for (int i = 0; i < stages.size(); i++) {
                            List<FundInfoBean.StagesBean> temp = new ArrayList<>();
                            FundInfoBean stageTip = new FundInfoBean();
                            temp.add(stages.get(i));
                            stageTip.setStages(temp);
                            stageTip.setSTEP(5);
                            stageTip.setBid_id(reportInfoBean.getBid_id());
                            stageTip.setStatus(orderStatus);
                            if (stages.get(i).getStatus() == 3) {//验收完成
                                hasWaitingPay = true;
                            }
                            if (stages.get(i).getStatus() == 2) {
                                hasConfirm = true;
                            }
                            if (stages.get(i).getStatus() == 1) {
                                waitReportCount++;
                            }

                            listDate.add(stageTip);
                        }

                        FundInfoBean fundInfoBean5 = new FundInfoBean();
                        fundInfoBean5.setSTEP(4);
                        fundInfoBean5.setShowTitle("评价");
                        fundInfoBean5.setStore_name("项目已完成，请对服务商进行评价。");
                        fundInfoBean5.setStatus(orderStatus);
                        fundInfoBean5.setEnd_time(reportInfoBean.getEnd_time());
                        fundInfoBean5.setEval(reportInfoBean.getEval());
                        listDate.add(fundInfoBean5);
                        adapter.setNewData(listDate);
                        // Derived from the server's stage number, e.g. stage 2 gives step 5;
                        // status 6 overrides it below.
                        step = reportInfoBean.getStage() + 3;

                        // The left button, which opens the contract, is shown for all of these
                        // statuses.
                        bottomLay.setVisibility(View.VISIBLE);
                        leftBtn.setVisibility(View.VISIBLE);

                        // Status 3 gives "资金托管" with flag 2, status 5 gives "查看退款" with flag 7,
                        // and status 4 gives "评价" with flag 6.
                        if (orderStatus == 3) {
                            rightBtn.setText("资金托管");
                            rightFlag = 2;
                            rightBtn.setVisibility(View.VISIBLE);
                            // The footer appears only when every stage still has status 1. For
                            // example, 3 stages all at status 1 give a count of 3, which equals
                            // the size. An empty stage list also matches, because 0 equals 0.
                            if (waitReportCount == stages.size()) {
                                adapter.addFooterView(colseView);
                            }
                        } else if (orderStatus == 5) {
                            rightBtn.setText("查看退款");
                            rightFlag = 7;
                            rightBtn.setVisibility(View.VISIBLE);
                        } else if (orderStatus == 4) {
                            rightBtn.setText("评价");
                            rightFlag = 6;
                            rightBtn.setVisibility(View.VISIBLE);
                        } else if (orderStatus == 6) {
                            // No right button here; step becomes the row count plus 1. For
                            // example, 2 stages give 3 + 2 + 1 = 6 rows, so step is 7.
                            step = listDate.size() + 1;
                        }

                        // These checks run after the status choice and override it in this order.
                        // If stages are at [3, 2], the grey button with flag 5 wins over the blue
                        // one with flag 4.
                        if (hasWaitingPay) {
                            rightBtn.setText("验收付款");
                            rightBtn.setBackgroundResource(R.drawable.shape_blue);
                            rightBtn.setVisibility(View.VISIBLE);
                            rightFlag = 4;
                        }

                        if (hasConfirm) {
                            rightBtn.setText("验收付款");
                            rightBtn.setBackgroundResource(R.drawable.shape_grey);
                            rightBtn.setVisibility(View.VISIBLE);
                            rightFlag = 5;
                        }

                        bottomLay.setVisibility(View.VISIBLE);

                    }
                }
            }


            // Only stops the spinner; mIsCompleteInit stays unchanged, so a later connectedNet
            // call can try again.
            @Override
            public void onError(Response<BaseResultEntity<BaseBean>> response) {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Reloads only if the activity is still running and no successful response has arrived yet.
     */
    @Override
    public void connectedNet() {
        super.connectedNet();
        if (!this.isFinishing() && !mIsCompleteInit) {
            getFundInfo();
        }

    }


    /**
     * Returns the first stage with status 1 in server order, or null if none match or the list is
     * empty.
     */
    private FundInfoBean.StagesBean getFirstWaitingReport() {
        for (FundInfoBean.StagesBean stagesBean : planResList) {
            if (stagesBean.getStatus() == 1) {
                return stagesBean;
            }
        }
        return null;
    }

    /**
     * Same scan as above, but for status 3; null when no stage matches.
     */
    private FundInfoBean.StagesBean getFirstWaitingPay() {
        for (FundInfoBean.StagesBean stagesBean : planResList) {
            if (stagesBean.getStatus() == 3) {
                return stagesBean;
            }
        }
        return null;
    }

    /**
     * requestCode is ignored; a missing data intent or a cancel result does not trigger a reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            getFundInfo();
        }
    }

    /**
     * 取消订单
     */
    private void cancleOrder() {
        // Reached only through the footer, which is added after an accepted load, so
        // reportInfoBean is set by then. The dialog sends the SMS code through onSendCode and the
        // cancel through onSureBtn.
        DialogUtils.cancleOrderDialog(FundtInfoActivity.this, reportInfoBean.getMobile(), new DialogUtils.OnCancleFundListener() {
            @Override
            public void onSureBtn(String code) {
                // Sends the token, bid_id and the code the user typed in the dialog.
                PostRequest<BaseResultEntity<BaseBean>> requestd = OkGo.<BaseResultEntity<BaseBean>>post(Urls.DESK_CANCLE_ORDER)
                        .params("token", App.getUsers(FundtInfoActivity.this).getToken())
                        .params("bid_id", bid_id)
                        .params("code", code);
                requestd.execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        // The loading dialog is closed before the code check, so it closes whether
                        // the server accepts or rejects.
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(FundtInfoActivity.this, response.body().code, response.body().msg)) {
                            // Reloads the page, which rebuilds the rows and drops the footer if
                            // the status has changed.
                            onRefresh();
                        }
                    }

                });
            }

            @Override
            public void onSendCode() {
                // Sends only the order's phone number, without the token.
                PostRequest<BaseResultEntity<BaseBean>> requestd = OkGo.<BaseResultEntity<BaseBean>>post(Urls.SEND_SMS)
                        .params("mob", reportInfoBean.getMobile());
                requestd.execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(FundtInfoActivity.this, response.body().code, response.body().msg)) {
                            // Shows the server's message when it accepts the request.
                            showToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        // The error path closes the loading dialog too, after the callback's own
                        // handling.
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });
            }
        });
    }


    /**
     * 查看合同
     */
    private void showAgreement() {
        // Passes the contract URL from the last load (null before the first one), a fixed from
        // value of 1, and bid_id.
        Intent intent = new Intent(FundtInfoActivity.this, ShowWebActivity.class);
        intent.putExtra("agreementUrl", agreementUrl);
        intent.putExtra("from", 1);
        intent.putExtra("bid_id", bid_id);
        startActivityLeft(intent);
    }

    /**
     * Pull-to-refresh and the cancel success both use this same full reload.
     */
    @Override
    public void onRefresh() {
        getFundInfo();
    }

    /**
     * The type argument is ignored; every request type causes a full reload.
     */
    @Override
    public void refreshReportInfo(int type) {
        getFundInfo();
    }

    /**
     * Reloads each time the screen comes to the front, including the first time after initView;
     * this runs before super.onResume.
     */
    @Override
    protected void onResume() {
        onRefresh();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

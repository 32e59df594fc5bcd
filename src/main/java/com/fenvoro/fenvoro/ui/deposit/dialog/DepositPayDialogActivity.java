/*
 * Bottom dialog that shows the deposit stages passed in by intent with their summed price, then
 * lets the user pay through Alipay or move to a public-account screen. onCreate reads agreeId and
 * the stage list, works out which stage id to pay, fills the adapter and sizes the list.
 * click(View) starts payment, opens SelectPayDialogActivity to choose a method, or closes the
 * dialog. The Alipay path asks the server for a signed order, runs the SDK off the main thread and
 * gets its result back through mHandler; a WX_PAY_RESULT event from EventBus goes through
 * payResult instead. On either path, success posts REFRESH_REPORT_INFO and closes the dialog.
 */
package com.fenvoro.fenvoro.ui.deposit.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.FundInfoBean;
import com.fenvoro.fenvoro.bean.WxPayBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.deposit.PublicAccountActivity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.PayResult;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.fenvoro.fenvoro.utils.WXPayUtil;
import com.lzy.imagepicker.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 保证金支付页面
 */
public class DepositPayDialogActivity extends Activity {
    @BindView(R.id.price_txt)
    TextView priceTxt;//阶段价格
    @BindView(R.id.select_pay)
    TextView selectPay;//选择支付方式
    @BindView(R.id.pay_btn)
    LinearLayout payBtn;//立即托管按钮
    @BindView(R.id.bottom_recyclerview)//添加的阶段
    RecyclerView recyclerView;
    /**
     * Labels for the chosen method, indexed by selectPosition minus one: 1 shows the Alipay label,
     * 2 the public-account label.
     */
    String[] titles = {"支付宝", "对公账号"};

    DepositPayAdapter mAdapter;
    ArrayList<FundInfoBean.StagesBean> planResList;
    /**
     * Only 1 and 2 lead anywhere in depositPay; the same value is sent to the server as
     * payment_method.
     */
    int selectPosition = 1;//选择支付方式：选择的是哪一个 ，默认：1==支付宝
    private static final int SDK_PAY_FLAG = 1;
    /**
     * This handler is created while the activity is built on the main thread, so its messages are
     * handled there; the pay thread uses it to bring the Alipay result back to the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Tells other screens to reload their report data before this dialog
                        // closes.
                        EventBus.getDefault().post(new EventModel(EventKey.REFRESH_REPORT_INFO, 0));
                        showToast("支付成功");
                        finish();
                    } else {
                        // Every status other than 9000, errors included, shows the cancel message
                        // and leaves the dialog open.
                        showToast("取消支付");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_dialog_lay);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives payment
        // results only while the dialog exists.
        EventBus.getDefault().register(this);
        agreeId = getIntent().getStringExtra("agreeId");
        // A missing or empty list skips all setup, which leaves the price blank and step null.
        planResList = (ArrayList<FundInfoBean.StagesBean>) getIntent().getSerializableExtra("WaitingReport");
        if (planResList != null && planResList.size() > 0) {
            // A single stage sends its own stage_id; several stages send "0" as step rather than
            // any one stage's id.
            if (planResList.size() == 1) {
                step = planResList.get(0).getStage_id();
            } else {
                step = "0";
            }
            setAddLay();//设置金额
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new DepositPayAdapter(this);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setNewData(planResList);
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();

            // The height grows by 35dp per row up to a limit of 122.5dp, which is three and a half
            // rows: 2 stages give 70dp, and 5 stages still give 122.5dp.
            if (planResList.size() > 3) {
                params.height = Utils.dp2px(this, 122.5f);
            } else {
                params.height = Utils.dp2px(this, 35f * planResList.size());
            }
            recyclerView.setLayoutParams(params);
        }
    }

    String agreeId;
    private String step;//选择的是哪一段

    private double totalPrice;//记录当前需要托管的总金额

    /**
     * Adds every stage's money to totalPrice, which starts at 0, so this must run only once per
     * dialog. For example, stages of 100.0 and 250.5 give 350.5, shown after a yuan sign in the
     * format ShowUtils.doubleToString produces.
     */
    private void setAddLay() {
        for (FundInfoBean.StagesBean info : planResList) {
            totalPrice += info.getStage_money();
        }
        priceTxt.setText("¥" + ShowUtils.doubleToString(totalPrice));
    }

    @OnClick({R.id.pay_btn,R.id.close_img,R.id.click_sel})
    public void click(View v) {
        // All three ids are wired here; the selection screen receives the current method so it can
        // mark it, and it replies under request code 10086.
        switch (v.getId()) {
            case R.id.pay_btn://立即托管
                Logger.d("立即托管");
                depositPay();
                break;
            case R.id.click_sel://选择支付方式
                Intent intent = new Intent(this, SelectPayDialogActivity.class);
                intent.putExtra("selectPosition", selectPosition);
                startActivityForResult(intent, 10086);
                break;
            case R.id.close_img://关闭
                finish();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns the activity window into a full-width panel pinned to the bottom with a
        // transparent background; this runs each time the dialog starts.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results are ignored, so backing out of either child screen keeps the
        // current method and leaves the dialog open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 10086) {
            Bundle extras = data.getExtras();
            // Falls back to 1 when the result extra is absent, then updates the method label to
            // match.
            selectPosition = extras.getInt("result", 1);
            selectPay.setText(titles[selectPosition - 1]);
        } else if (requestCode == 10090) {
            // The public-account screen returned RESULT_OK, so this dialog closes as well.
            finish();
        }
    }

    /**
     * Chooses the path from selectPosition; any value other than 1 or 2 does nothing.
     */
    private void depositPay() {
        if (selectPosition == 1) {
            aliPay();
        } else if (selectPosition == 2) {
            // The public-account screen receives agreeId and step and answers under request code
            // 10090, which onActivityResult handles.
            Intent intent = new Intent(DepositPayDialogActivity.this, PublicAccountActivity.class);
            intent.putExtra("agreeId", agreeId);
            intent.putExtra("step", step);

            startActivityForResult(intent, 10090);
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        }
    }

    /**
     * Requests payment data from the base URL with the action passed as MA; if the response is
     * accepted and carries data, that data goes to WXPayUtil.genPayEvent.
     */
    private void wxPay() {
        OkGo.<BaseResultEntity<WxPayBean>>post(Urls.BaseUrl)
                .params("MA", Urls.DEPOSIT_PAY)
                .params("payment_method", selectPosition)
                .params("agree_id", agreeId)
                .params("step", step)
                .params("payment_type", 1)
                .execute(new JsonCallback<BaseResultEntity<WxPayBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<WxPayBean>> response) {
                        if (CodeUtils.compareCode(DepositPayDialogActivity.this,
                                response.body().code,
                                response.body().msg)) {
                            WxPayBean info = response.body().getData();
                            if (info != null) {
                                new WXPayUtil(DepositPayDialogActivity.this).genPayEvent(info);
                            }
                        }
                    }
                });

    }


    /**
     * Posts the user's token, the chosen method and the stage id; an accepted response carries the
     * signed order string for the Alipay SDK.
     */
    public void aliPay() {
        Logger.d("payment_method: "+selectPosition);
        Logger.d("stage_id: "+step);
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.DEPOSIT_PAY)
                .params("token",App.getUsers(this).getToken())
                .params("payment_method", selectPosition)
                .params("stage_id", step)
                .params("from_android", 1)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(final Response<BaseResultEntity<BaseBean>> response) {
                        Logger.d("支付宝onSuccess: "+ App.getGsonStr(response.body().getData()));
                        // CodeUtils.compareCode decides from code and msg whether to go on, and
                        // payment starts only if it returns true.
                        if (CodeUtils.compareCode(DepositPayDialogActivity.this, response.body().code, response.body().msg)) {
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow ends, which is why it
                                    // runs on its own thread; the true flag asks the SDK to show
                                    // its loading indicator.
                                    PayTask alipay = new PayTask(DepositPayDialogActivity.this);
                                    Map<String, String> result = alipay.payV2(response.body().getData().getSign(), true);

                                    // The result map crosses back to the main thread through
                                    // mHandler, where the status is checked.
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 在子线程中发起支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        // Request failures are only logged, and the dialog stays open.
                        Logger.d("支付宝 onError: "+ response.code());
                    }

                });
    }


    /**
     * Shows a short toast built from the toast_style layout, centred with a small offset.
     */
    public void showToast(String text) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_style, null);
        TextView tv = (TextView) layout.findViewById(R.id.toast_text);
        tv.setText(text);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventModel event) {
        // Only WX_PAY_RESULT events are handled; the result code travels in the event's position
        // field.
        if (event.getEvent().equals(EventKey.WX_PAY_RESULT)) {
            payResult(event.getPosition());
        }
    }

    /**
     * Maps a result code to feedback. 9000 shows success, refreshes reports and closes the dialog;
     * 7000 and 6002 show the cancel and failure messages; any other code is only logged and the
     * dialog stays open.
     */
    public void payResult(int result) {
        if (result == 7000) {
            showToast("取消支付");
        } else if (result == 6002) {
            showToast("支付失败");
        } else if (result == 9000) {
            showToast("支付成功");
            EventBus.getDefault().post(new EventModel(EventKey.REFRESH_REPORT_INFO, 0));
            finish();
        } else {
            Logger.d("支付失败: " + result);
        }
    }


    @Override
    protected void onDestroy() {
        // Removes the subscription made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}

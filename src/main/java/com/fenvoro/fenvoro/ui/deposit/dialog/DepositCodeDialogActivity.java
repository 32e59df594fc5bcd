/*
 * Shows a bottom-anchored verification dialog that confirms one of two money actions with an SMS
 * code. initView picks the mode from the WaitingPay extra. With a stage bean it shows the stage
 * payment; without one it shows the amount from the monery extra and hides the stage row. The user
 * requests a code through sendSms, which starts a 60-second countdown on the send button, then
 * types it on PwdKeyboardView, which feeds the VerificationCodeView. When the code view reports
 * complete input, inputComplete sends it to the acceptance or refund endpoint by the same mode
 * check. Success finishes with RESULT_OK and result "00".
 */
package com.fenvoro.fenvoro.ui.deposit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.FundInfoBean;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtil;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.fenvoro.fenvoro.utils.view.PwdKeyboardView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tuo.customview.VerificationCodeView;

public class DepositCodeDialogActivity extends Activity implements VerificationCodeView.OnTextInputListener, VerificationCodeView.InputCompleteListener {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.price_des)
    TextView priceDes;
    @BindView(R.id.price_txt)
    TextView priceTxt;
    @BindView(R.id.step_txt)
    TextView stepTxt;
    @BindView(R.id.step_lay)
    LinearLayout stepLay;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.sendcode_txt)
    TextView sendcodeTxt;
    @BindView(R.id.sendcode_btn)
    LinearLayout sendcodeBtn;
    @BindView(R.id.close_img)
    LinearLayout closeImg;
    @BindView(R.id.icv)
    VerificationCodeView icv;
    @BindView(R.id.key_board)
    PwdKeyboardView keyBoard;
    @BindView(R.id.keyboard_lay)
    LinearLayout keyboardLay;
    @BindView(R.id.desplay_lay)
    LinearLayout desplayLay;
    /**
     * time is created in initView and cancelled in onDestroy, so it exists for the activity's
     * whole life.
     */
    private TimeCount time;
    UserBean userBean;
    String applyMonery;
    String bid_id;
    /**
     * Whether planResBean is null is the mode switch. initView and inputComplete both branch on
     * it, so the title and the request always match.
     */
    FundInfoBean.StagesBean planResBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_code_dialog);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userBean = App.getUsers(this);
        bid_id = getIntent().getStringExtra("bid_id");
        applyMonery = getIntent().getStringExtra("monery");
        planResBean = (FundInfoBean.StagesBean) getIntent().getSerializableExtra("WaitingPay");
        // In stage mode the amount and stage number come from the bean. Otherwise applyMonery, a
        // string, is both shown and later sent as amount.
        if (planResBean != null) {
            titleTxt.setText("验收付款");
            priceDes.setText("付款金额");
            priceTxt.setText("¥" + ShowUtils.doubleToString(planResBean.getStage_money()));
            stepTxt.setText("阶段" + planResBean.getStage());
        } else {
            titleTxt.setText("提交变更");
            priceDes.setText("退款金额");
            priceTxt.setText("¥" + ShowUtils.doubleToString(applyMonery));
            stepLay.setVisibility(View.GONE);
        }
        phoneNum.setText(userBean.getMobile());
        // The countdown runs 60000 ms in 1000 ms ticks, and sendSms starts it only after a
        // successful send.
        time = new TimeCount(60000, 1000);
        // With the edit text unfocusable, the system keyboard does not open, so digits arrive only
        // through keyBoard.
        icv.getEditText().setFocusable(false);
        icv.setOnTextInputListener(this);
        icv.setInputCompleteListener(this);
        // The custom keyboard drives the code view. Each digit is passed to icv, and deleting the
        // last digit swaps the keyboard back out for the display area.
        keyBoard.setOnKeyListener(new PwdKeyboardView.OnKeyListener() {
            @Override
            public void onInput(String number) {
                icv.setText(number);
            }

            @Override
            public void onDelete() {
                icv.onKeyDelete();
                // After icv.onKeyDelete, an empty input means no digits remain, so the display
                // area returns.
                if (icv.getInputContent().length() == 0) {
                    keyboardLay.setVisibility(View.GONE);
                    desplayLay.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @OnClick({R.id.close_img, R.id.sendcode_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.close_img:
                finish();
                break;
            case R.id.sendcode_btn:
                sendSms();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window mWindow = getWindow();//得到Dialog的Window
        WindowManager.LayoutParams attributes = mWindow.getAttributes();//得到布局属性
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//宽为屏幕宽度
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;//高是自适应
        attributes.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(attributes);//更改Dialog的布局属性
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//将Dialog背景设置为透明
    }

    /**
     * This stays empty: submission is triggered from inputComplete instead, so text input alone
     * sends nothing.
     */
    @Override
    public void onComplete(String content) {
    }

    /**
     * Tapping the code view swaps the display area for the custom keyboard. onDelete reverses this
     * once the input is empty.
     */
    @Override
    public void onClickView() {
        keyboardLay.setVisibility(View.VISIBLE);
        desplayLay.setVisibility(View.GONE);
    }

    @Override
    public void deleteContent() {

    }

    /**
     * The typed code is read again from icv inside the request method, so it is sent exactly as
     * the view holds it at completion.
     */
    @Override
    public void inputComplete() {
        if (planResBean != null) {
            deskAcceptance();
        } else {
            refundChange();
        }
    }

    private void deskAcceptance() {
        showLoadingDialog();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.DESK_ACCEPTANCE)
                .params("token", App.getUsers(this).getToken())
                .params("stage_id", planResBean.getStage_id())
                .params("code",icv.getInputContent())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialog();
                        if (CodeUtils.compareCode(DepositCodeDialogActivity.this,response.body().code,response.body().msg)){
                            showToast(response.body().msg);
                            Intent in=new Intent();
                            // Both request paths return the same "00" result, so the caller sees
                            // success the same way in either mode.
                            in.putExtra("result","00");
                            setResult(RESULT_OK,in);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialog();
                        showToast("服务器异常");
                    }
                });
    }

    private void refundChange(){
        showLoadingDialog();
        OkGo.<BaseResultEntity<UserBean>>post(Urls.DEFUND_CHANGE_SURE)
                .params("token", App.getUsers(this).getToken())
                .params("bid_id", bid_id)
                .params("code", icv.getInputContent())
                .params("amount", applyMonery)
                .execute(new JsonCallback<BaseResultEntity<UserBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<UserBean>> response) {
                        hideLoadingDialog();
                        if (CodeUtils.compareCode(DepositCodeDialogActivity.this, response.body().code, response.body().msg)) {
                            showToast(response.body().msg);
                            Intent in = new Intent();
                            in.putExtra("result", "00");
                            setResult(RESULT_OK, in);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<UserBean>> response) {
                        hideLoadingDialog();
                        showToast("服务器异常");
                    }
                });
    }

    /**
     * The code is requested for the mobile number shown on screen, so the number displayed and the
     * number texted come from the same userBean.
     */
    private void sendSms() {
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.SEND_SMS)
                .params("mob", userBean.getMobile())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        if (CodeUtils.compareCode(DepositCodeDialogActivity.this, response.body().code, response.body().msg)) {
                            showToast(response.body().msg);
                            // The button is greyed and the countdown started only when compareCode
                            // accepts the reply. A failed send leaves the button active.
                            sendcodeBtn.setBackgroundResource(R.drawable.shape_grey18ccc);
                            time.start();
                        }

                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        // Only the base callback's error handling runs here, so no message is
                        // shown and the countdown does not start.
                        super.onError(response);

                    }
                });
    }

    /**
     * This builds a toast from a custom layout, centred with a 12 by 20 offset, instead of using
     * the default text toast.
     */
    public void showToast(String text) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_style, null);
        TextView toastTxt = (TextView) layout.findViewById(R.id.toast_text);
        toastTxt.setText(text);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * The countdown drives the send button. Each tick keeps it unclickable and shows the seconds
     * left; onFinish restores the text, the click and the blue background.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // The update is skipped whenever the bound view field is null.
            if (sendcodeBtn != null) {
                sendcodeTxt.setText(getResources().getString(
                        R.string.send_sms_code_txt));
                sendcodeBtn.setClickable(true);
                sendcodeBtn.setBackgroundResource(R.drawable.shape_blue);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (sendcodeBtn != null) {
                sendcodeBtn.setClickable(false);
                // Integer division floors the remaining time, so 59999 ms shows 59.
                sendcodeTxt.setText(millisUntilFinished / 1000 + " 秒后重新发送");
            }
        }
    }

    Dialog mProgressDialog;

    /**
     * The dialog is created once and reused. show is called only when it is not already visible,
     * so repeated calls do not stack dialogs.
     */
    private void showLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtil.createProgressDiaolg(this,
                    "加载中...", false);
        }
        if (mProgressDialog != null && mProgressDialog.isShowing() == false) {
            mProgressDialog.show();
        }

    }

    /**
     * If no dialog exists yet, a new one is created and, not yet being shown, nothing is
     * dismissed.
     */
    private void hideLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtil.createProgressDiaolg(this,
                    "加载中...", false);
        }
        if (mProgressDialog != null && mProgressDialog.isShowing() == true) {
            mProgressDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views after the activity is gone.
        time.cancel();
        super.onDestroy();
    }
}

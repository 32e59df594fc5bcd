/*
 * Runs the first step of a password change: the stored user's mobile is prefilled, a verification
 * code is requested for it, and the typed code is checked with the server before moving on.
 * sendSms and checkSmsCode both validate locally first (checkSms reuses checkPhoneNum), show a
 * loading dialog, post with OkGo and hide the dialog in both the success and the error callback.
 * The time field is shared state: initView creates it, a successful send starts it, TimeCount
 * locks and relabels the send button while it runs, and onDestroy cancels it. Only a code the
 * server accepts opens SetPwdActivity.
 */
package com.fenvoro.fenvoro.ui.mine.edit;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.sms_edit)
    EditText smsEdit;
    @BindView(R.id.send_sms)
    TextView sendSms;
    @BindView(R.id.call_txt)
    TextView callTxt;
    @BindView(R.id.login_btn)
    LinearLayout loginBtn;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Read once in initView; when App.getUsers returns null the phone field stays empty and the
     * number must be typed by hand.
     */
    UserBean userBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.change_pwd_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("修改密码");
        userBean = App.getUsers(this);
        if (userBean != null) {
            phoneEdit.setText(userBean.getMobile());
        }
        // 60000 ms in total with 1000 ms ticks gives a 60-second resend lockout. Creating the
        // timer here means time is set before any click can start it.
        time = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.left_button, R.id.send_sms, R.id.call_txt, R.id.login_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.send_sms:
                sendSms();
                break;
            case R.id.call_txt:
                DialogUtils.callPhoneDialog(this, getString(R.string.service_phone));
                break;
            case R.id.login_btn:
                checkSmsCode();
                break;
            default:
                break;
        }
    }

    /**
     * Returns false after a toast for an empty number or one that ShowUtils.isPhone rejects, so
     * each caller can stop with a single check.
     */
    private boolean checkPhoneNum() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.login_phone_hit));
            return false;
        } else {
            if (!ShowUtils.isPhone(phone)) {
                showToast("手机号码格式错误");
                return false;
            }
            return true;
        }
    }

    private boolean checkSms() {
        if (!checkPhoneNum()) return false;
        // Any non-empty text passes, even spaces; whether the code is right is decided only by the
        // server.
        if (!(smsEdit.getText().toString().length() > 0)) {
            showToast("请先输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 发送验证码
     */
    private void sendSms() {
        if (!checkPhoneNum()) return;
        showLoadingDialogCancle();
        // The number is read from the field at send time, so if the user edited the prefilled
        // number, the edited one receives the code.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.SEND_SMS)
                .params("mob", phoneEdit.getText().toString())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        // The countdown starts only when CodeUtils.compareCode accepts the
                        // response, so after a rejected send the button stays clickable for
                        // another try.
                        if (CodeUtils.compareCode(ChangePwdActivity.this,
                                response.body().code, response.body().msg)) {
                            showToast(response.body().msg);
                            time.start();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });
    }

    /**
     * 校验验证码
     */
    private void checkSmsCode() {
        if (!checkSms()) return;
        showLoadingDialogCancle();
        // Posts to the base URL with Urls.CHECK_SMS in the MA parameter, carrying the same mob
        // value and the typed code.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.BaseUrl)
                .params("MA", Urls.CHECK_SMS)
                .params("mob", phoneEdit.getText().toString())
                .params("code", smsEdit.getText().toString())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(ChangePwdActivity.this,
                                response.body().code, response.body().msg)) {
                            // Finishing right after the launch removes this screen from the back
                            // stack, so going back from SetPwdActivity does not return to the code
                            // form.
                            startActivityLeft(new Intent(ChangePwdActivity.this, SetPwdActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });
    }


    /**
     * Shared by initView, the send callback and onDestroy.
     */
    private TimeCount time;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep running, and this screen referenced, after it closes.
        time.cancel();
    }

    /**
     * 倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * Passes both values straight to CountDownTimer; this screen uses 60000 and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 总时长,计时的时间间隔
        }

        @Override
        public void onFinish() {
            // unbind sets sendSms to null; onDestroy cancels the timer right after it, so no
            // tick reaches the released views.
            if (null != sendSms) {
                // Once the full minute has run out, the default label comes back and taps are
                // accepted again.
                sendSms.setText(getResources().getString(R.string.send_sms_code_txt));
                sendSms.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows "59 秒". Clickability is switched
            // off on every tick, so the button stays locked for the whole countdown.
            if (null != sendSms) {
                sendSms.setClickable(false);
                sendSms.setText(millisUntilFinished / 1000 + " 秒");
            }
        }
    }
}

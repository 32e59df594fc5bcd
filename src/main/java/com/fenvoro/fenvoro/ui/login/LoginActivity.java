/*
 * Runs the phone-number and SMS-code login screen. Tapping send_sms checks the number and starts a
 * two-round captcha. The listener's onButtonClick asks the backend for captcha init data
 * (geeTestAp1), and the SDK then shows the puzzle. onDialogResult posts the solved values back for
 * a second check (geeTestAp2), and a backend code of 200 starts a 60-second resend countdown.
 * Tapping login_btn posts the number and code to PHONE_LOGIN; on success it stores the user, binds
 * a push alias and opens profile completion, the agreement page or the main screen.
 * gt3GeetestUtils, gt3ConfigBean and time are shared across these steps, and the config bean must
 * exist before api1 data arrives.
 */
package com.fenvoro.fenvoro.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.GeeTestApi1ResultBean;
import com.fenvoro.fenvoro.bean.GeeTestApi2ParamsBean;
import com.fenvoro.fenvoro.bean.GeeTestDialogResultBean;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.service.MyIntentService;
import com.fenvoro.fenvoro.service.MyPushService;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.ShowWebActivity;
import com.fenvoro.fenvoro.ui.login.completeinfo.CompleteInfoStpOneActivity;
import com.fenvoro.fenvoro.utils.BGAPhotoPickerUtil;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.fenvoro.fenvoro.utils.SPUtils;
import com.fenvoro.fenvoro.utils.SharedPreferencesUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.fenvoro.fenvoro.utils.umeng.UmengUtils;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_btn)
    LinearLayout loginBtn;
    @BindView(R.id.jump_h5)
    TextView jumpH5;
    @BindView(R.id.send_sms)
    TextView sendSms;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.sms_edit)
    EditText smsEdit;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Resend countdown that keeps send_sms disabled for 60 s after the backend accepts the
     * captcha; it is created in initView and cancelled in onDestroy.
     */
    private TimeCount time;

    /**
     * Created once in initView and reused for every captcha run; it is released in onDestroy.
     */
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * Replaced with a fresh bean on every send_sms tap by showGeeTestGlidePic; geeTestStep1Result
     * later writes the api1 data into it.
     */
    private GT3ConfigBean gt3ConfigBean;

    /**
     * Handed to the SDK through setListener. Most callbacks only log. Two of them drive the flow:
     * onButtonClick starts api1, and onDialogResult starts the backend's second check.
     */
    private GT3Listener mGT3Listener = new GT3Listener() {
        /**
         * api1结果回调
         */
        @Override
        public void onApi1Result(String result) {
            Logger.d("(极验)api1结果回调: " + result);
        }

        /**
         * 验证码加载完成
         */
        @Override
        public void onDialogReady(String duration) {
        }
        /**
         * 验证结果
         */
        @Override
        public void onDialogResult(String result) {
            Logger.d("(极验)onDialogResult: " + result);
            // The SDK's result JSON carries the three values the backend needs to re-verify the
            // solved puzzle.
            GeeTestApi2ParamsBean step2Bean = App.getGson().fromJson(result, GeeTestApi2ParamsBean.class);
            HashMap<String, String> params = new HashMap<>();
            // The phone is read from the field at this moment, so any edit made after tapping
            // send_sms is what gets sent.
            String mobile = phoneEdit.getText().toString();
            params.put("service", "Common.User.Verifygeet");
            params.put("phone", mobile);
            // 提交验证结果进行二次验证
            params.put("geetest_challenge", step2Bean.getGeetest_challenge());
            params.put("geetest_validate", step2Bean.getGeetest_validate());
            params.put("geetest_seccode", step2Bean.getGeetest_seccode());
            params.put("type", "3");
            geeTestAp2(params);
        }
        /**
         * api2判断
         */
        public void geeTestAp2(HashMap<String, String> params) {
            Logger.d("(后台)api2验证params: " + App.getGsonStr(params));
            // Posts to the same BaseUrl as api1; the "service" parameter selects the backend
            // action.
            OkGo.<GeeTestDialogResultBean>post(Urls.BaseUrl)
                    .params(params)
                    .execute(new JsonCallback<GeeTestDialogResultBean>() {
                        @Override
                        public void onSuccess(Response<GeeTestDialogResultBean> response) {
                            hideLoadingDialog();
                            GeeTestDialogResultBean body = response.body();
                            Logger.d("(后台)api2验证result: " + App.getGsonStr(body));
                            geeTestStep2Result(body);
                        }

                        @Override
                        public void onError(Response<GeeTestDialogResultBean> response) {
                            hideLoadingDialog();
                            Logger.d("(后台)api2验证 onError: ");
                            showToast("网络故障,请稍后再试");
                            hideLoadingDialog();
                        }
                    });
        }

        /**
         * 解析第二步测试结果
         */
        public void geeTestStep2Result(GeeTestDialogResultBean step2) {
            // Only code 200 counts as passed: the SDK shows its success dialog, the countdown
            // starts and the toast reports the code as sent. Any other code shows the backend's
            // msg and closes the captcha dialog; send_sms stays clickable because no countdown was
            // started.
            if (step2.getCode() == 200) {
                gt3GeetestUtils.showSuccessDialog();
                time.start();
                showToast("验证码发送成功");
            } else {
                Logger.d("geeTestStep2Result  != 200," + step2.getMsg());
                showToast(step2.getMsg());
                gt3GeetestUtils.dismissGeetestDialog();
            }
        }

        /**
         * api2结果回调
         */
        @Override
        public void onApi2Result(String result) {
            Logger.d("(极验)api2回调: " + result);
        }
        /**
         * 统计信息
         */
        @Override
        public void onStatistics(String result) {
        }
        /**
         * 验证码被关闭
         */
        @Override
        public void onClosed(int num) {
            Logger.d("(极验)验证码被关闭: " + num);
        }
        @Override
        public void onSuccess(String result) {
            Logger.d("(极验)成功回调: " + result);
        }

        /**
         * 验证失败回调
         */
        @Override
        public void onFailed(GT3ErrorBean errorBean) {
            Logger.d("(极验)验证失败回调 errorCode: " + errorBean.errorCode
                    + ", challenge: " + errorBean.challenge
                    + ", errorDesc: " + errorBean.errorDesc
                    + ", duration: " + errorBean.duration);
        }
        @Override
        public void onButtonClick() {
            Logger.d("onButtonClick");
            // Uses whatever number is in the field now, which sendSms has already checked with
            // checkPhoneNum.
            geeTestAp1(phoneEdit.getText().toString());
        }
    };

    /**
     * api1:向后台请求极验初始化参数
     */
    public void geeTestAp1(String mobile) {
        // Asks the backend for captcha init data for this phone; on success the body goes to
        // geeTestStep1Result, and on network error only a toast is shown.
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Common.User.Captcha");
        params.put("phone", mobile);
        Logger.d("(后台)api1验证 params: " + App.getGsonStr(params));
        OkGo.<GeeTestApi1ResultBean>post(Urls.BaseUrl)
                .params(params)
                .execute(new JsonCallback<GeeTestApi1ResultBean>() {
                    @Override
                    public void onSuccess(Response<GeeTestApi1ResultBean> response) {
                        hideLoadingDialog();
                        GeeTestApi1ResultBean body = response.body();
                        Logger.d("(后台)api1验证result: " + App.getGsonStr(body));
                        geeTestStep1Result(body);
                    }

                    @Override
                    public void onError(Response<GeeTestApi1ResultBean> response) {
                        hideLoadingDialog();
                        Logger.d("(后台)api1验证 onError: " + App.getGsonStr(response.body()));
                        showToast("网络故障,请稍后再试");
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * 解析第一步测试结果
     */
    public void geeTestStep1Result(GeeTestApi1ResultBean step1) {
        try {
            // The bean is turned back into a JSON string by Gson and then into a JSONObject,
            // because setApi1Json takes a JSONObject.
            JSONObject jsonObject = new JSONObject(App.getGsonStr(step1));
            // Relies on showGeeTestGlidePic having built gt3ConfigBean earlier in the same
            // send_sms flow.
            gt3ConfigBean.setApi1Json(jsonObject);
            // Any exception while building the JSON lands in the catch below. It is only printed,
            // so no puzzle appears and the user gets no toast.
            gt3GeetestUtils.getGeetest();//调用极验启动接口
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.login_layout;
    }

    @Override
    protected void initView() {
        gt3GeetestUtils = new GT3GeetestUtils(this);
        hideHeadView();
        // ADJUST_PAN moves the window up when the keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleText.setText("登录");
        // 60000 ms in total with a tick every 1000 ms, so the label counts down roughly once a
        // second.
        time = new TimeCount(60000, 1000);
        // The push service and intent service are registered every time this screen is created;
        // login later binds an alias on this same PushManager.
        PushManager.getInstance().initialize(this, MyPushService.class);
        PushManager.getInstance().registerPushIntentService(this, MyIntentService.class);

        // Pre-fills the number saved by the last successful login and puts the cursor after its
        // last digit.
        String loginPhone = SharedPreferencesUtils.getValue(this, SharedPreferencesUtils.LOGIN_PHONE);
        if (!TextUtils.isEmpty(loginPhone)) {
            phoneEdit.setText(loginPhone);
            phoneEdit.setSelection(loginPhone.length());
        }
    }

    private void requestPermission() {
        if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //有读写sd权限
            Logger.d("有读写sd权限");
        } else {
            //没有读写sd权限，申请权限
            AndPermission.with(this).requestCode(100).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).send();
        }
    }

    /**
     * The binding routes all four views here, so each case below maps one view id to its action.
     */
    @OnClick({R.id.call_txt, R.id.send_sms, R.id.jump_h5, R.id.login_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.send_sms:
                sendSms();
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.jump_h5:
                Intent i = new Intent(LoginActivity.this, ShowWebActivity.class);
                // "from" tells ShowWebActivity which page to show; login success uses 7 for the
                // agreement page.
                i.putExtra("from", 0);
                startActivityLeft(i);
                break;
            case R.id.call_txt:
                DialogUtils.callPhoneDialog(LoginActivity.this, getString(R.string.service_phone));
                break;
            default:
                break;
        }
    }

    /**
     * An empty field shows the hint string; otherwise ShowUtils.isPhone alone decides whether the
     * format is accepted.
     */
    private boolean checkPhoneNum() {
        String phoneNum = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.login_phone_hit));
            return false;
        }
        if (!ShowUtils.isPhone(phoneNum)) {
            showToast("手机号码格式错误");
            return false;
        }
        return true;
    }

    /**
     * Runs the phone check first, so one failed tap shows only one toast. The code is only checked
     * for being non-empty, with no length or digit check.
     */
    private boolean checkSms() {
        if (!checkPhoneNum()) {
            return false;
        }
        String sms = smsEdit.getText().toString();
        if (sms.length() <= 0) {
            showToast("请先输入验证码");
            return false;
        }
        return true;
    }

    private void sendSms() {
        if (!checkPhoneNum()) {
            return;
        }
        showGeeTestGlidePic();
    }

    private void login() {
        if (!checkSms()) {
            return;
        }
        // The loading dialog is hidden in both onSuccess and onError.
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<UserBean>>post(Urls.PHONE_LOGIN)
                .params("mob", phoneEdit.getText().toString())
                .params("code", smsEdit.getText().toString())
                .execute(new JsonCallback<BaseResultEntity<UserBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<UserBean>> response) {
                        hideLoadingDialogCancle();
                        Logger.d("登录onSuccess: " + App.getGsonStr(response.body().getData()));
                        // compareCode decides whether the backend code means success; if it
                        // doesn't, nothing is stored and the screen stays open.
                        if (CodeUtils.compareCode(LoginActivity.this, response.body().code, response.body().msg)) {
                            // This saved number is what initView pre-fills on the next visit.
                            SharedPreferencesUtils.putValue(LoginActivity.this, SharedPreferencesUtils.LOGIN_PHONE, phoneEdit.getText().toString());
                            UserBean loginBean = response.body().getData();
                            if (loginBean != null) {
                                // The push alias is an md5 of a fixed string and the user id, made
                                // by BGAPhotoPickerUtil.md5; the same value is stored on the bean
                                // and bound in the push SDK.
                                loginBean.setAlias4GeTui(BGAPhotoPickerUtil.md5("dxueshi", loginBean.getUser_id()));
                                PushManager.getInstance().bindAlias(LoginActivity.this, BGAPhotoPickerUtil.md5("dxueshi", loginBean.getUser_id()));
                            }
                            // App.setUsers is called even when the data is null; only the alias,
                            // analytics and routing steps check for null.
                            App.setUsers(LoginActivity.this, loginBean);

                            //友盟统计登陆用户
                            if (loginBean != null) {
                                UmengUtils.onLogin(loginBean.getUser_id());
                            }
                            // need_complete == 1 sends the user to profile completion first.
                            // Otherwise the stored "isAgreeProtocol" flag chooses between the
                            // agreement page (from = 7) and MainActivity.
                            if (loginBean != null && loginBean.getNeed_complete() == 1) {
                                startActivityLeft(new Intent(LoginActivity.this, CompleteInfoStpOneActivity.class));
                            } else {
                                // 判断是否同意过用户协议
                                boolean isAgreeProtocol = SPUtils.getBoolean(LoginActivity.this, "isAgreeProtocol", false);
                                if (!isAgreeProtocol) {
                                    Intent intent = new Intent(LoginActivity.this, ShowWebActivity.class);
                                    intent.putExtra("from", 7);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    startActivityLeft(new Intent(LoginActivity.this, MainActivity.class));
                                }
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<UserBean>> response) {
                        // super.onError keeps JsonCallback's default error handling before the
                        // dialog is hidden.
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching views after destroy; destory releases the captcha
        // SDK.
        time.cancel();
        gt3GeetestUtils.destory();
    }

    /**
     * 显示极验验证
     */
    private void showGeeTestGlidePic() {
        // 配置bean文件
        gt3ConfigBean = new GT3ConfigBean();
        // 设置验证模式
        gt3ConfigBean.setPattern(1);
        // 设置点击灰色区域是否消失
        gt3ConfigBean.setCanceledOnTouchOutside(true);
        // 设置语言
        gt3ConfigBean.setLang(null);
        // 设置滑动超时
        gt3ConfigBean.setTimeout(20000);
        // 设置webview加载超时
        gt3ConfigBean.setWebviewTimeout(20000);
        // 导入监听回调
        gt3ConfigBean.setListener(mGT3Listener);
        // 初始化极验配置
        gt3GeetestUtils.init(gt3ConfigBean);
        // 开启验证
        gt3GeetestUtils.startCustomFlow();
    }

    /**
     * 验证码倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // sendSms is null once the binding's unbind has run, so this check keeps late timer
            // callbacks from touching a cleared view.
            if (sendSms != null) {
                sendSms.setText(getResources().getString(R.string.send_sms_code_txt));
                sendSms.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (sendSms != null) {
                sendSms.setClickable(false);
                // Integer division drops the remainder, for example 42300 ms left shows "42 秒";
                // clickable is set to false on every tick.
                sendSms.setText(millisUntilFinished / 1000 + " 秒");
            }
        }
    }


}

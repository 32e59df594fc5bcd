/*
 * Lets the user request a refund for one order: pick a reason on a separate dialog screen, enter
 * an amount capped by the value passed in as "tgMoeny", request an SMS code and submit. initView
 * reads that value and the order id from the launching intent, fills the hints and installs
 * CashierInputFilter on the amount field with that value as its limit. The chosen reason comes
 * back through onActivityResult, and applyBtn needs a reason, an amount and a code before it
 * posts. sendSms starts the TimeCount countdown on the send-code link; after a successful apply,
 * an EventBus event is posted and the refund detail screen opens.
 */
package com.fenvoro.fenvoro.ui.deposit;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.deposit.dialog.RefundReasonDialogActivity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class DepositRefundActivity extends BaseActivity {


    @BindView(R.id.select_txt)
    EditText selectTxt;
    @BindView(R.id.input_price)
    EditText inputPrice;
    @BindView(R.id.input_price_des)
    TextView inputPriceDes;
    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.send_code_des)
    TextView sendCodeDes;
    @BindView(R.id.send_code_txt)
    TextView sendCodeTxt;
    @BindView(R.id.send_code_btn)
    LinearLayout sendCodeBtn;
    @BindView(R.id.input_edit_code)
    EditText inputEditCode;
    @BindView(R.id.input_edit_code_des)
    TextView inputEditCodeDes;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * reasonId is the id sent to the server and reasionDate is the label shown in selectTxt. Both
     * stay null until a reason comes back, and applyBtn checks only the label.
     */
    String reasonId;
    String reasionDate;


    /**
     * Current user from App, read for the mobile number in the hint and in the SMS request; it
     * must be non-null for those calls.
     */
    UserBean userBean;

    //参数
    float tgMoeny;
    /**
     * Order id from the launching intent, sent with the refund and passed on to
     * DepositRefundInfoActivity.
     */
    String bid_id;


    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("申请退款");

        userBean = App.getUsers(this);
        // A missing extra leaves tgMoeny at 0, which skips the hints below and makes 0 the
        // filter's cap, so "0" can be typed but any amount above 0 is refused.
        tgMoeny = getIntent().getFloatExtra("tgMoeny", 0);
        bid_id = getIntent().getStringExtra("bid_id");

        // "@" in each string resource is replaced, once with the formatted amount and once with
        // the mobile number, whose middle four of eleven digits the regex masks, e.g. 12345678901
        // becomes 123****8901.
        if (tgMoeny != 0) {
            inputPriceDes.setText(getString(R.string.refund_price_hit).
                    replace("@", ShowUtils.doubleToString(tgMoeny)));
            inputEditCodeDes.setText(getString(R.string.refund_smscode_hit).
                    replace("@", userBean.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")));
        }
        InputFilter[] filters = {new CashierInputFilter(tgMoeny)};
        inputPrice.setFilters(filters);
        // Created here but started only after a successful SMS request: 60,000 ms in 1,000 ms
        // steps.
        time = new TimeCount(60 * 1000, 1000);
    }

    @OnClick({R.id.left_button, R.id.select_txt, R.id.send_code_txt, R.id.apply_btn})
    public void click(View view) {
        Intent in;
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.select_txt:
                // The current selectPosition, -1 before any choice, goes out as the "select"
                // extra; the reply arrives in onActivityResult.
                in=new Intent(this, RefundReasonDialogActivity.class);
                in.putExtra("select",selectPosition);
                startActivityForResult(in,10091);

                break;
            case R.id.send_code_txt:
                sendSms();
                break;
            case R.id.apply_btn:
                applyBtn();
                break;
        }
    }

    /**
     * Requests a code for the stored mobile number. Only on success is the link greyed and the
     * countdown started; on failure nothing changes here and the link stays clickable.
     */
    private void sendSms() {
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.SEND_SMS)
                .params("mob", userBean.getMobile())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        if (CodeUtils.compareCode(DepositRefundActivity.this, response.body().code,
                                response.body().msg)) {
                            showToast(response.body().msg);
                            sendCodeTxt.setTextColor(Color.LTGRAY);
                            time.start();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);

                    }
                });
    }


    /**
     * Checks run in the order reason, amount, code and stop at the first empty one. The amount is
     * sent as typed, already limited by CashierInputFilter, and the description in inputEdit may
     * be empty.
     */
    public void applyBtn() {
        if (TextUtils.isEmpty(reasionDate)) {
            showToast("请选择退款原因");
            return;
        }
        String price = inputPrice.getText().toString();
        if (price.length() == 0) {
            showToast("请填写退款金额");
            return;
        }
        if (inputEditCode.getText().toString().length() == 0) {
            showToast("请输入验证码");
            return;
        }
        showLoadingDialog();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.DEFUND_APPLY)
                .params("token", App.getUsers(this).getToken())
                .params("reason", reasonId)
                .params("amount", price)
                .params("content", inputEdit.getText().toString())
                .params("code", inputEditCode.getText().toString())
                .params("bid_id", bid_id)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialog();
                        if (CodeUtils.compareCode(DepositRefundActivity.this, response.body().code, response.body().msg)) {
                            showToast(response.body().msg);
                            // Posted before this screen finishes, so subscribers to
                            // REFRESH_REPORT_INFO hear of the new refund; the detail screen then
                            // opens for the same bid_id.
                            EventBus.getDefault().post(new EventModel(EventKey.REFRESH_REPORT_INFO,0));
                            Intent in = new Intent(DepositRefundActivity.this, DepositRefundInfoActivity.class);
                            in.putExtra("bid_id", bid_id);
                            startActivityLeft(in);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Keeps only the part before the first dot, e.g. "12.5" gives 12. A leading dot, as in ".5",
     * makes indexOf return 0, so the whole string goes to parseInt and throws
     * NumberFormatException, as any non-numeric text does.
     */
    public int stringToInt(String price) {
        if (price.indexOf(".") > 0) {
            return Integer.parseInt(price.substring(0, price.indexOf(".")));
        } else {
            return Integer.parseInt(price);
        }
    }

    /**
     * Index of the chosen reason, -1 until the dialog returns one; it is sent back to the dialog
     * on the next open.
     */
    int selectPosition = -1;

    /**
     * Any RESULT_OK result carrying data is taken as a reason choice, whatever the request code; a
     * missing "select" extra falls back to 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            reasionDate = data.getStringExtra("des");
            reasonId = data.getStringExtra("reasonId");
            selectPosition = data.getIntExtra("select",0);
            selectTxt.setText(reasionDate);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.deposit_refund_layout;
    }

    /**
     * Countdown that locks the send-code link after an SMS is sent: ticks show the seconds left,
     * and finish restores the text, colour and clickability.
     */
    private TimeCount time;

    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // sendCodeTxt becomes null once the binding's unbind runs, and the timer can still
            // fire after that, so both callbacks check for null.
            if (sendCodeTxt !=null)
            {
                sendCodeTxt.setText(getResources().getString(R.string.send_sms_code_txt));
                sendCodeTxt.setClickable(true);
                sendCodeTxt.setTextColor(0xFFFF410F);
            }


        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (sendCodeTxt !=null) {//计时过程显示
                sendCodeTxt.setClickable(false);
                // Integer division truncates, e.g. 59,400 ms left shows "59 秒".
                sendCodeTxt.setText(millisUntilFinished / 1000 + " 秒");
            }
        }
    }


    class CashierInputFilter implements InputFilter {
        /**
         * Accepts digits with at most one dot, including an empty string or a lone "."; it is
         * matched against the inserted text only, not against the whole field.
         */
        Pattern mPattern;
        private float MAX_VALUE = Integer.MAX_VALUE;//最大输入值
        private static final String POINTER = ".";//小数点
        private static final String ZERO = "0";
        private static final int POINTER_LENGTH = 1;//小数点后位数

        public CashierInputFilter(float maxValue) {
            mPattern = Pattern.compile("[0-9]*\\.?[0-9]*");
            // The Integer.MAX_VALUE default is always replaced by the constructor argument.
            MAX_VALUE = maxValue;
        }

        /**
         * Returning "" drops the inserted text. Returning dest.subSequence(dstart, dend) puts back
         * the characters being replaced, so the field stays unchanged. Returning sourceText
         * accepts the edit.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String sourceText = source.toString();//即将输入的值
            String destText = dest.toString();//输入框中原来的值
            //验证删除等按键
            if (TextUtils.isEmpty(sourceText)) {
                String newValue;
                if (destText.length() < dend) {
                    newValue = destText.substring(0, dstart);
                } else if (destText.length() == dend) {
                    if (dend == 1) {
                        newValue = ZERO;
                    } else {
                        newValue = destText.substring(0, dstart);
                    }
                } else {//当destText.length() > dend时，
                    newValue = destText.substring(0, dstart) + destText.substring(dend, destText.length());
                }
                if (newValue.length() == 0 || POINTER.equals(newValue)) {
                    newValue = ZERO;
                }
                Double.parseDouble(newValue);
                return "";
            }

            Matcher matcher = mPattern.matcher(source);
            //已经输入小数点的情况下，只能输入数字
            if (destText.contains(POINTER)) {
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (sourceText.contains(POINTER)) {  //只能输入一个小数点
                        return "";
                    }
                    //验证小数点精度，保证小数点后只能输入一位
                    int index = destText.indexOf(POINTER);
                    int length = dend - index;
                    if (length > (POINTER_LENGTH )) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            } else {

                if (!matcher.matches()) {
                    return "";
                } else {
                    if (POINTER.equals(sourceText) && dstart == 0) {
                        return "";//第一个字符不能是小数点
                    }
                    // A field holding only "0" takes nothing but a dot next, so "0" then "5" is
                    // refused while "0" then "." gives "0.".
                    if (ZERO.equals(destText) && !POINTER.equals(sourceText)) {
                        return "";
                    }
                }
            }
            // The cap is checked on the text the edit leaves, e.g. max 100, field "50", typing "1"
            // at the end gives 501 > 100, so it is refused with a toast.
            String resultText = destText.substring(0, dstart) + sourceText + destText.substring(dend);
            if (Double.parseDouble(resultText) > MAX_VALUE) {//判断最大值
                showToast("退款金额需少于平台托管资金余额");
                return dest.subSequence(dstart, dend);
            }
            // Accepts the input in place of the replaced range of dest.
            return sourceText;
        }
    }
}

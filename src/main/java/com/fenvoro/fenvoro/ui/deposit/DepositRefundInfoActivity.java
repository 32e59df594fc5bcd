/*
 * Shows one deposit refund negotiation, fetched by the "bid_id" intent extra, and lets the user
 * change the requested refund amount. initView starts getRefundInfo, whose success calls initDate.
 * initDate fills both parties' times and reasons, computes total from the two amounts and installs
 * CashierInputFilter on the amount field. It then sets the submit button according to the status.
 * The filter checks every keystroke against total and updates the remaining amount and submit
 * button as the user types. Submitting opens a code dialog, and a RESULT_OK return reloads the
 * page.
 */
package com.fenvoro.fenvoro.ui.deposit;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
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
import com.fenvoro.fenvoro.bean.RefundInfoBean;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.deposit.dialog.DepositCodeDialogActivity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.fenvoro.fenvoro.utils.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The amount field and submit button start disabled in initView; only initDate, after a successful
 * load, turns them on for statuses that allow editing.
 */
public class DepositRefundInfoActivity extends BaseActivity {

    @BindView(R.id.A_time)
    TextView ATime;
    @BindView(R.id.A_reasion)
    TextView AReasion;
    @BindView(R.id.A_reasion_des)
    TextView AReasionDes;
    @BindView(R.id.B_time)
    TextView BTime;

    @BindView(R.id.B_reasion_des)
    TextView BReasionDes;
    @BindView(R.id.submit_btn)
    LinearLayout submitBtn;
    @BindView(R.id.B_reasion)
    TextView BReasion;
    @BindView(R.id.apply_monery)
    EditText applyMonery;
    /**
     * 提交按钮文字
     */
    @BindView(R.id.submit_txt)
    TextView submitTxt;
    /**
     * 申请退款
     */
    @BindView(R.id.apply_price)
    TextView applyPrice;

    /**
     * Null until the first successful load, and replaced on every reload; initDate reads it
     * without a null check, so it must only run after the check in getRefundInfo.
     */
    RefundInfoBean infoBean;

    /**
     * 不显示底部按钮那块
     */
    @BindView(R.id.top_lay)
    LinearLayout topLay;
    /**
     * 显示底部按钮
     */
    @BindView(R.id.bottom_lay)
    LinearLayout bottomLay;
    /**
     * 注释文字
     */
    @BindView(R.id.change_edit)
    TextView changeEdit;
    /**
     * 惠付款
     */
    @BindView(R.id.des_txt)
    TextView desTxt;
    /**
     * 直接目标托管金额
     */
    @BindView(R.id.pay_price)
    TextView payPrice;
    /**
     * 需支付
     */
    @BindView(R.id.pay_monery)
    TextView payMonery;
    /**
     * 提示文字
     */
    @BindView(R.id.hit_txt)
    TextView hitTxt;
    /**
     * 完成文字
     */
    @BindView(R.id.finish_des)
    TextView finishDes;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;

    //状态 1、3=等待乙方回应 4=已完成 其余可提交变更
    private int refundStatus;
    /**
     * Sent with both the info request and the code dialog, so both refer to the same bid.
     */
    private String bid_id;
    /**
     * 存放甲方托管金额
     */
    private double total;


    @Override
    protected void initView() {
        // Uses the layout's own title bar (leftButton, titleText) in place of the base header.
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("协商调解");
        bid_id = getIntent().getStringExtra("bid_id");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Editing stays off until initDate decides from the status whether the amount may change.
        applyMonery.setFocusable(false);
        submitBtn.setClickable(false);
        getRefundInfo();
        initImmersionBar();
    }


    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    /**
     * 将String类型的数字转为int 类型
     *
     * @param data 数据
     * @return 对应的int类型的数字
     */
    public int stringToInt(String data) {
        // Only the digits before the first dot are parsed, so "12.99" gives 12. A string starting
        // with "." skips this branch, hits the parse failure and gives 0. Any other parse failure
        // also returns 0.
        if (data.indexOf(".") > 0) {
            return Integer.parseInt(data.substring(0, data.indexOf(".")));
        }
        try {
            return Integer.parseInt(data);
        } catch (Throwable w) {

        }
        return 0;
    }

    /**
     * Both amounts must parse as numbers or Double.parseDouble throws. The status branch runs last
     * and can override the waiting state set from an empty seller_time.
     */
    private void initDate() {

        ATime.setText(ShowUtils.timeStamp2Date(infoBean.getAddtime(), ""));
        AReasion.setText(infoBean.getReason());
        AReasionDes.setText(infoBean.getBuyer_content());
        String seller_time = infoBean.getSeller_time();
        // With no seller reply time, submission is blocked and the B time shows a waiting label.
        if (TextUtils.isEmpty(seller_time)) {
            submitBtn.setBackgroundResource(R.drawable.shape_grey18);
            submitBtn.setClickable(false);
            submitTxt.setText("等待乙方回应");
            submitTxt.setTextColor(0xFFFEFFFF);
            BTime.setText("等待乙方回应");

        } else {
            BTime.setText(ShowUtils.timeStamp2Date(seller_time, ""));
        }
        String seller_content = infoBean.getSeller_content();
        if (TextUtils.isEmpty(seller_content)) {
            BReasion.setVisibility(View.VISIBLE);
            BReasionDes.setVisibility(View.GONE);
            BReasion.setText("等待乙方回应");
        } else {
            BReasion.setVisibility(View.GONE);
            BReasionDes.setVisibility(View.VISIBLE);
            BReasionDes.setText(seller_content);
        }
        String refund_money = infoBean.getRefund_money();
        String seller_money = infoBean.getSeller_money();
        applyMonery.setText("¥" + ShowUtils.doubleToString(refund_money));
        payMonery.setText(ShowUtils.doubleToString(seller_money));
        applyPrice.setText("¥" + ShowUtils.doubleToString(refund_money));
        payPrice.setText("¥" + ShowUtils.doubleToString(seller_money));
        // Example: refund_money 30 and seller_money 70 give total 100, which becomes the most the
        // filter accepts.
        total = Double.parseDouble(refund_money) + Double.parseDouble(seller_money);
        CashierInputFilter filter = new CashierInputFilter(total);
        InputFilter[] filters = {filter};
        // Replaces any earlier filters, so a reload installs a filter built from the new total.
        applyMonery.setFilters(filters);
        refundStatus = infoBean.getStatus();
        // Statuses 1 and 3 wait for the other party: the button stays grey and unclickable.
        if (refundStatus == 1 || refundStatus == 3) {
            submitBtn.setBackgroundResource(R.drawable.shape_grey18);
            submitBtn.setClickable(false);
            submitTxt.setText("等待乙方回应");
            submitTxt.setTextColor(0xFFFEFFFF);
        } else if (refundStatus == 4) {//显示完成界面
            SpannableString string = new SpannableString("双方协调一致，退款完成！甲乙双方款项立即到账，请在“个人账户”查收。");
            StyleSpan span = new StyleSpan(Typeface.NORMAL);
            // The text gets a bold span over offsets 26 to 30 and normal spans over the rest. The
            // offsets are fixed, so changing the sentence requires changing them too.
            string.setSpan(span, 0, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan span2 = new StyleSpan(Typeface.BOLD);
            string.setSpan(span2, 26, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan span3 = new StyleSpan(Typeface.NORMAL);
            string.setSpan(span3, 31, "双方协调一致，退款完成！甲乙双方款项立即到账，请在“个人账户”查收。".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finishDes.setText(string);
            topLay.setVisibility(View.VISIBLE);
            bottomLay.setVisibility(View.GONE);
            // Here the button only closes the page, because click submits only for status 2.
            submitBtn.setClickable(true);
            submitBtn.setBackgroundResource(R.drawable.shape_blue);
            submitTxt.setText("我知道了");
            submitTxt.setTextColor(0xFFFEFFFF);
            desTxt.setVisibility(View.GONE);

        } else {
            // Any other status allows editing: focus the amount and pop up the keyboard after a
            // delay.
            showSoftInputFromWindow();
            submitBtn.setBackgroundResource(R.drawable.shape_blue);
            submitBtn.setClickable(true);
            submitTxt.setText("提交变更");
            submitTxt.setTextColor(0xFFFEFFFF);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.deposit_refund_info_layout;
    }

    @OnClick({R.id.left_button, R.id.submit_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // Only status 2 submits a change. Every other status, including the done state,
                // just closes the page.
                if (refundStatus == 2) {
                    refundChange();
                } else {
                    finish();
                }
                break;
            case R.id.left_button:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Focus and cursor move at once. The keyboard opens 600 ms later through myHandler's message
     * 1.
     */
    public void showSoftInputFromWindow() {
        applyMonery.setFocusable(true);
        applyMonery.setFocusableInTouchMode(true);
        applyMonery.requestFocus();
        // Puts the cursor after the existing "¥" amount, so typing appends.
        applyMonery.setSelection(applyMonery.getText().toString().length());
        Message message = Message.obtain();
        message.what = 1;
        myHandler.sendMessageDelayed(message, 600);

    }

    /**
     * Handles only message 1, by showing the keyboard for the amount field; other messages go
     * straight to the default handling.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {   //延迟弹出软键盘
            if (msg.what == 1) {
                showKeyBoard(applyMonery);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 获取退款详情
     */
    private void getRefundInfo() {
        showLoadingDialog();
        UserBean userBean = App.getUsers(this);
        PostRequest request = OkGo.post(Urls.GET_DEFUND_INFO)
                .params("token", userBean == null ? "" : userBean.getToken())
                .params("bid_id", bid_id);

        request.execute(new JsonCallback<BaseResultEntity<RefundInfoBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<RefundInfoBean>> response) {
                hideLoadingDialog();
                // mIsCompleteInit is set only when the response code passes, so connectedNet keeps
                // retrying after failed or rejected loads.
                if (CodeUtils.compareCode(DepositRefundInfoActivity.this, response.body().code, response.body().msg)) {
                    mIsCompleteInit = true;
                    infoBean = response.body().getData();
                    applyMonery.setFocusable(false);
                    if (infoBean != null) {
                        initDate();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResultEntity<RefundInfoBean>> response) {
                hideLoadingDialog();
                showToast("服务器异常");
            }
        });
    }

    /**
     * 恢复网络时重新刷新该页面
     */
    @Override
    public void connectedNet() {
        super.connectedNet();
        // Skips the reload if the page is closing or a load has already succeeded.
        if (isFinishing() || mIsCompleteInit) {
            return;
        }
        getRefundInfo();

    }

    /**
     * 提交退款变更，打开验证码弹窗
     */
    private void refundChange() {
        // The filter adds a "¥" prefix to the field, so it is removed before checking and sending
        // the amount.
        String amount = applyMonery.getText().toString().replaceAll("¥", "");
        if (amount.length() == 0) {
            showToast("请输入申请退款金额");
        } else if (stringToInt(amount) > total) {
            showToast("退款金额不能大于该阶段的托管金额");
        } else {
            Intent intent = new Intent(this, DepositCodeDialogActivity.class);
            intent.putExtra("bid_id", bid_id);
            intent.putExtra("monery", amount);
            // Request code 10090 is not checked on return; onActivityResult reloads on any
            // successful result that carries data.
            startActivityForResult(intent, 10090);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && data != null) {
            getRefundInfo();
        }
    }

    /**
     * Inner class, so it can reach the activity's views and total and update them on each accepted
     * or rejected keystroke.
     */
    class CashierInputFilter implements InputFilter {

        Pattern mPattern;
        private static final int POINTER_LENGTH = 2;

        private static final String POINTER = ".";

        private static final String ZERO = "0";

        //最大允许输入的数值，包含这个数值
        private double MAX_VALUE = Integer.MAX_VALUE;


        public CashierInputFilter(double max_value) {
            this.MAX_VALUE = max_value;
            // Accepts digits with at most one dot, including an empty or dot-only string; the
            // other rules in filter build on this.
            mPattern = Pattern.compile("[0-9]*\\.?[0-9]*");
        }


        /**
         * @param source 新输入的字符串
         * @param start  新输入的字符串起始下标，一般为0
         * @param end    新输入的字符串终点下标，一般为source长度
         * @param dest   输入之前文本框内容
         * @param dstart 被替换内容在dest中的起始下标
         * @param dend   被替换内容在dest中的终点下标
         * @return 返回的null表示接受新的输入内容，返回""表示不接受输入的内容。
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String sourceText = source.toString();
            String destText = dest.toString();
            //验证删除等按键
            if (TextUtils.isEmpty(sourceText)) {
                // For a deletion the source is empty, and returning "" lets the deletion go
                // through, because the range is replaced with nothing.
                return "";
            }
            //验证非数字或者小数点的情况
            Matcher matcher = mPattern.matcher(source);
            //已经存在小数点的情况下，只能输入数字
            if (destText.contains(POINTER)) {
                if (!matcher.matches()) {
                    return "";
                } else {

                    if (sourceText.contains(POINTER)) {  //只能输入一个小数点
                        return "";
                    }
                    //验证小数点精度，保证小数点后只能输入两位小数
                    int len = dend - destText.indexOf(".");
                    if (len > POINTER_LENGTH) {
                        // Returns the replaced range unchanged, so the text stays as it was.
                        return dest.subSequence(dstart, dend);
                    }
                }
            } else {
                //没有输入小数点的情况下，只能输入小数点和数字
                if (!matcher.matches()) {
                    return "";
                } else {
                    // A dot cannot be the first character after the "¥" prefix.
                    if ((POINTER.equals(source.toString())) && TextUtils.isEmpty(destText.substring(0, dstart).replaceAll("¥", ""))) { //首位不能输入小数点
                        return "";
                    }
                    if (!POINTER.equals(source.toString())) {
                        // After a lone "0", only a dot may follow, so numbers like "05" cannot
                        // form.
                        if (ZERO.equals(destText)) {
                            return "";
                        }
                    }
                }
            }
            if (!StringUtil.isEmpty(destText)) {
                // Same rule when the field holds "¥0": only a dot may follow the zero.
                if (destText.equals("¥0") || destText.equals("0")) {
                    if (!destText.contains(".") && !".".equals(sourceText)) {
                        return "";
                    }
                }
            }

            //验证输入金额的大小
            double sumText = Double.parseDouble((destText.substring(0, dstart) + sourceText + destText.substring(dend)).replaceAll("¥", ""));
            // Example: total 100 and a resulting 120 show the toast, grey out submit, set the
            // remaining amount to 0.00 and keep the old text.
            if (sumText > MAX_VALUE) {
                //超过指定值
                showToast(getString(R.string.refund_price_hit).replace("@", ShowUtils.doubleToString(total)));
                changeEdit.setVisibility(View.VISIBLE);
                submitBtn.setBackgroundResource(R.drawable.shape_grey18);
                submitBtn.setClickable(false);
                payMonery.setText("0.00");
                submitTxt.setText("提交变更");
                return dest.subSequence(dstart, dend);
            } else {
                // The other party's share is what is left of total: a 40 refund out of 100 shows
                // 60.
                payMonery.setText(ShowUtils.doubleToString(total - sumText));
                changeEdit.setVisibility(View.GONE);
                submitBtn.setBackgroundResource(R.drawable.shape_blue);
                submitBtn.setClickable(true);
                submitTxt.setText("提交变更");
            }
            // The first accepted character gets the "¥" prefix; later ones replace the edited range
            // as typed.
            if (destText.startsWith("¥")) {
                return sourceText;
            } else {
                // An empty field or a field without the prefix gets "¥" before the first accepted
                // text, e.g. typing 5 into an empty field gives "¥5".
                return "¥" + sourceText;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Sends an exit event naming this page before teardown; the response is ignored.
        refundInfoExit();
        super.onDestroy();
    }

    private void refundInfoExit() {
        PostRequest request = OkGo.post(Urls.EXIT_COUNT).params("ma_name", "Desk.RefundInfo");
        request.execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {


            }


        });
    }

}

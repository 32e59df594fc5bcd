/*
 * Shows a rating screen for the order passed in as the "bid_id" extra, with three star bars and a
 * free-text box, and posts the scores to the server. Each bar's listener writes its value plus "分"
 * into a paired text view. submitComment reads the scores back from those text views, not from the
 * bars, so the text views are the state that submission depends on. A successful post returns
 * RESULT_OK with "result" = "00" to the caller and closes the screen.
 */
package com.fenvoro.fenvoro.ui.deposit;

import android.app.Activity;
import android.content.Intent;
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
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.hedgehog.ratingbar.RatingBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class DepositCommentActivity extends BaseActivity {


    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.ratingbar1)
    RatingBar ratingbar1;
    @BindView(R.id.ratingbar1_txt)
    TextView ratingbar1Txt;
    @BindView(R.id.ratingbar2)
    RatingBar ratingbar2;
    @BindView(R.id.ratingbar2_txt)
    TextView ratingbar2Txt;
    @BindView(R.id.ratingbar3)
    RatingBar ratingbar3;
    @BindView(R.id.ratingbar3_txt)
    TextView ratingbar3Txt;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.submit_btn)
    LinearLayout submitBtn;

    /**
     * Id of the order being rated, read from the launching intent in initView and sent unchanged
     * as the "bid_id" parameter; it is null if the extra was not supplied.
     */
    private String bid_id;

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("评价");
        bid_id = getIntent().getStringExtra("bid_id");

        // The bars are reset before their listeners are attached below, so these calls cannot
        // update the score text views through them; those keep the layout's text until the user
        // changes a bar.
        ratingbar1.setStar(0.0f);
        ratingbar2.setStar(0.0f);
        ratingbar3.setStar(0.0f);

        // The float is concatenated as is, so a rating of 4.5 shows as "4.5分" and is later
        // submitted as "4.5".
        ratingbar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                ratingbar1Txt.setText(ratingCount+"分");
            }
        });
        ratingbar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                ratingbar2Txt.setText(ratingCount+"分");
            }
        });
        ratingbar3.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                ratingbar3Txt.setText(ratingCount+"分");
            }
        });
    }

    /**
     * One handler for both bound views; the binding class forwards each view's clicks here, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.left_button, R.id.submit_btn})
    public void click(View view){
        switch (view.getId()){
            case R.id.left_button:
                finish();
                break;
            case R.id.submit_btn:
                submitComment();
                break;
        }
    }

    /**
     * Checks the three scores in the order quality, efficiency, service and stops at the first
     * whose text, with "分" removed, is exactly "0", naming that score in a toast. Only that
     * literal is refused; any other text is sent as the score.
     */
    private void submitComment() {

        String quality = ratingbar1Txt.getText().toString().replace("分","");
        if ("0".equals(quality)) {
            showToast("请给完成质量打分！");
            return;
        }
        String efficiency = ratingbar2Txt.getText().toString().replace("分","");
        if ("0".equals(efficiency)) {
            showToast("请给工作效率打分！");
            return;
        }
        String service = ratingbar3Txt.getText().toString().replace("分","");
        if ("0".equals(service)) {
            showToast("请给服务态度打分！");
            return;
        }
        // The dialog is hidden in both callbacks below, before the result is checked.
        showLoadingDialog();
        // Mapping: ratingbar1 (完成质量) goes to score_q, ratingbar2 to score_s, ratingbar3 (服务态度) to
        // score_a, the fields FundInfoMultiAdapter shows under the same labels.
        OkGo.<BaseResultEntity<UserBean>>post(Urls.DESK_COMMENT)
                .params("token", App.getUsers(DepositCommentActivity.this).getToken())
                .params("bid_id", bid_id)
                .params("score_a", service)
                .params("score_s", efficiency)
                .params("score_q", quality)
                .params("evalue", inputEdit.getText().toString())
                .execute(new JsonCallback<BaseResultEntity<UserBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<UserBean>> response) {
                        hideLoadingDialog();
                        // compareCode judges success from the server's code and message. Only then
                        // does the screen report back and close; otherwise it stays open with the
                        // entered values.
                        if (CodeUtils.compareCode(DepositCommentActivity.this,
                                response.body().code,response.body().msg)) {
                            showToast(response.body().msg);
                            Intent in = new Intent();
                            // RESULT_OK with "result" = "00" is what the caller receives in
                            // onActivityResult.
                            in.putExtra("result","00");
                            setResult(Activity.RESULT_OK,in);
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

    @Override
    protected int getLayoutResId() {
        return R.layout.deposit_comment_layout;
    }
}

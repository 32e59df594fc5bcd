/*
 * Feedback form: the user types text, a counter shows the length out of 140, and the send text
 * posts the content with the user's token. On a passing reply it shows the server's message and
 * closes. initView sets up the header labels and the length watcher. click sends the back button
 * to finish and the send text to postFaceback.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.MsgBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class FaceBackActivity extends BaseActivity {

    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView rightText;

    @Override
    protected int getLayoutResId() {
        return R.layout.face_back_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("意见反馈");
        rightText.setText("发送");

        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int editLength = inputEdit.getText().length();
                // Up to 139 characters the counter is grey, for example "139/140". At 140 or more
                // it turns red, and a toast appears after every further change.
                if (editLength < 140) {
                    totalNum.setTextColor( 0xff999999);
                } else {
                    totalNum.setTextColor( 0xfff43530);
                    showToast("已超过最大输入限制");
                }
                totalNum.setText(editLength + "/140");
            }
        });
    }

    @OnClick({R.id.left_button, R.id.right_text})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_text:
                postFaceback();
                break;

        }
    }

    private void postFaceback() {
        String content = inputEdit.getText().toString();
        // Empty input shows a prompt and sends nothing. Text made only of spaces has a length
        // above zero, so it is sent.
        if (content.length() == 0) {
            showToast("请输入您的建议");
            return;
        }
        // The dialog is hidden only in onSuccess.
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<MsgBean>>post(Urls.POST_FACEBACK)
                .params("token", App.getUsers(this).getToken())
                .params("content", content)
                .execute(new JsonCallback<BaseResultEntity<MsgBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<MsgBean>> response) {
                        hideLoadingDialogCancle();
                        // On a rejected code the screen stays open with the typed text kept.
                        if (CodeUtils.compareCode(FaceBackActivity.this, response.body().code, response.body().msg)) {
                            showToast(response.body().msg);
                            finish();
                        }
                    }
                });


    }
}

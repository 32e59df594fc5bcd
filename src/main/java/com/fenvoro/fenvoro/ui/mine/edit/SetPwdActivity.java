/*
 * Lets the signed-in user replace the password by entering it twice; setPwd checks both fields
 * locally and only then posts the new value with the stored token. The back button and the confirm
 * button both come through click. The screen closes on back, or after the server answers with code
 * 200; on any other answer, or on a network error, it stays open with the typed text in place.
 */
package com.fenvoro.fenvoro.ui.mine.edit;

import android.text.TextUtils;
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
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Second step of changing the password, opened by ChangePwdActivity once the SMS code is accepted:
 * the new password is typed twice and sent to SET_PWD.
 */
public class SetPwdActivity extends BaseActivity {
    /**
     * These fields are filled by SetPwdActivity_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.repwd_edit)
    EditText repwdEdit;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected int getLayoutResId() {
        return R.layout.set_pwd_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("设置新密码");
    }

    @OnClick({R.id.left_button, R.id.sure_btn})
    public void click(View view) {
        // One handler serves both buttons, and the binding wraps each in a
        // DebouncingOnClickListener, so a rapid second tap on confirm is dropped rather than
        // sending a second request.
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.sure_btn:
                setPwd();
                break;
        }
    }

    /**
     * 设置密码
     */
    private void setPwd() {
        String pwd = pwdEdit.getText().toString();
        // Emptiness is checked before the match, because two empty fields are equal and would
        // otherwise pass.
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入新密码");
            return;
        }
        // The comparison is exact: case and spaces count, so "abc " and "abc" do not match.
        if (!pwd.equals(repwdEdit.getText().toString())) {
            showToast("两次输入的密码不一致");
            return;
        }
        // Both callbacks below hide this dialog, so it closes whether the request succeeds or
        // fails.
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.SET_PWD)
                .params("token", App.getUsers(this).getToken())
                .params("password", pwd)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        // compareCode returns true only for 200. Any other code toasts its msg and
                        // leaves this screen open for another try; 401 also clears the user and
                        // opens LoginActivity.
                        if (CodeUtils.compareCode(SetPwdActivity.this, response.body().code, response.body().msg)) {
                            showToast(response.body().msg);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        // There is no finish here, so the user can retry with the same input.
                        hideLoadingDialogCancle();
                    }
                });
    }
}

/*
 * Shows and edits the signed-in user's profile. onResume reloads the stored user every time and
 * fills in the avatar, nickname, company and mobile; initView sets the title and the version text.
 * Clicks open the password change, two protocol pages, logout or the avatar picker. Changing the
 * avatar takes several steps: the action sheet picks camera or album and checks permissions, then
 * onActivityResult handles the photo, crop and album results, and upheadpic uploads the cropped
 * file at onePath and saves the returned URL. Logout unbinds push aliases and the WeChat
 * authorisation, replaces the stored user with an empty one and hands over to LoginActivity.
 */
package com.fenvoro.fenvoro.ui.mine.edit;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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
import com.fenvoro.fenvoro.ui.ShowWebActivity;
import com.fenvoro.fenvoro.ui.login.LoginActivity;
import com.fenvoro.fenvoro.utils.ActionSheetDialog;
import com.fenvoro.fenvoro.utils.BGAPhotoPickerUtil;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.SPUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.fenvoro.fenvoro.utils.TakePhotoUtils;
import com.fenvoro.fenvoro.utils.Utils;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditInfoActivity extends BaseActivity {
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.show_img)
    CircleImageView showImg;
    @BindView(R.id.change_name)
    TextView changeName;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.change_pwd)
    RelativeLayout changePwd;
    @BindView(R.id.phone_txt)
    TextView phoneTxt;
    @BindView(R.id.vesion_name)
    TextView vesionName;
    /**
     * Reloaded by initDate on each resume; upheadpic reads its token and writes the new avatar
     * back into it.
     */
    UserBean userBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.editinfo_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("个人信息");
        // The version text is set once here, while the user fields are refreshed on every resume.
        vesionName.setText("版本号：" + Utils.getVersionName(this));
    }

    @OnClick({R.id.rl_private_protocol, R.id.rl_user_protocol, R.id.left_button, R.id.show_img,
            R.id.change_name, R.id.change_pwd, R.id.exit_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.show_img:
                showDialog();
                break;
            case R.id.change_pwd:
                startActivityLeft(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.left_button:
                finish();
                break;
            case R.id.rl_private_protocol:
                // Both protocol rows open the same web screen and differ only in the "from" extra:
                // 7 here, 0 for the user protocol.
                startActivityLeft(new Intent(this, ShowWebActivity.class).putExtra("from", 7));
                break;
            case R.id.rl_user_protocol:
                startActivityLeft(new Intent(this, ShowWebActivity.class).putExtra("from", 0));
                break;
            case R.id.exit_btn:
                //重置为不同意协议
                DialogUtils.exitDialog(this, new DialogUtils.OnClickClickListener() {
                    @Override
                    public void onSureBtn(String text) {
                        SPUtils.saveBoolean(EditInfoActivity.this, "isAgreeProtocol", false);
                        boolean unBuind;
                        // The current user is read before App.setUsers below replaces it with an
                        // empty UserBean, so its stored push alias can still be unbound.
                        UserBean user = App.getUsers(EditInfoActivity.this);
                        if (user != null) {
                            String alias = user.getAlias4GeTui();
                            // The unbind result is only logged; a failed unbind does not stop the
                            // logout.
                            unBuind = PushManager.getInstance().unBindAlias(EditInfoActivity.this, alias, true);
                            Logger.d("解绑个推别名: " + alias + "," + unBuind);
                        }
                        App.setUsers(EditInfoActivity.this, new UserBean());
                        // alias4 is derived from the departing user's id, read before setUsers.
                        String alias4 = BGAPhotoPickerUtil.md5("dxueshi", user.getUser_id());
                        if (user != null) {
                            user.setAlias4GeTui(alias4);
                        }
                        // A second unbind uses the alias recomputed from the user id, and it runs
                        // whether or not a stored alias was unbound above.
                        PushManager.getInstance().unBindAlias(EditInfoActivity.this, alias4, false);
                        // Removing the WeChat authorisation is asynchronous; the logout goes on to
                        // LoginActivity without waiting for its callbacks.
                        unbindWeChat();
                        startActivityLeft(new Intent(EditInfoActivity.this, LoginActivity.class));
                        // FINISH_MAIN goes to any subscriber on the default EventBus, and finish
                        // closes this screen, leaving LoginActivity on top.
                        EventBus.getDefault().post(new EventModel(EventKey.FINISH_MAIN));
                        finish();
                    }
                });

                break;

        }
    }


    /**
     * 解绑微信授权
     */
    private void unbindWeChat() {
        // Each callback only logs; onComplete serialises the returned map with App.getGsonStr.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.d("解绑微信授权 onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Logger.d("解绑微信授权 onComplete: " + App.getGsonStr(map));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Logger.d("解绑微信授权 onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Logger.d("解绑微信授权 onCancel");
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume so the fields are filled from the stored user each time the
        // screen comes back, for example after an upload saved a new avatar URL.
        initDate();
        super.onResume();
    }

    private void initDate() {
        userBean = App.getUsers(this);
        GlideUtils.diaplyUserPhoto(this, userBean.getAvatar(), showImg);
        changeName.setText(userBean.getNickname());
        companyName.setText(userBean.getCompany());
        phoneTxt.setText(userBean.getMobile());
    }

    /**
     * Both sheet items share pickSourceListener, which tells them apart by index.
     */
    public void showDialog() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Red, pickSourceListener)
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, pickSourceListener)
                .show();
    }

    private ActionSheetDialog.OnSheetItemClickListener pickSourceListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which, String msg) {
            // Index 1 means camera and 2 means album. When the needed permission is missing, this
            // call only sends the AndPermission request (code 100 or 101) and opens nothing.
            if (which == 1) {
                // Only CAMERA is checked here, yet the request also asks for both storage
                // permissions.
                if (AndPermission.hasPermission(EditInfoActivity.this, Manifest.permission.CAMERA)) {
                    TakePhotoUtils.myTakePhotoFor7(EditInfoActivity.this);
                } else {
                    AndPermission.with(EditInfoActivity.this)
                            .requestCode(100)
                            .permission(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .send();
                }

            } else if (which == 2) {
                // The album needs only storage access: WRITE_EXTERNAL_STORAGE is checked, and both
                // storage permissions are requested.
                if (AndPermission.hasPermission(EditInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    TakePhotoUtils.openAlbum(EditInfoActivity.this);
                } else {
                    AndPermission.with(EditInfoActivity.this)
                            .requestCode(101)
                            .permission(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .send();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TakePhotoUtils.CHOOSE_PHOTO) {//从文件获取
            // KITKAT is API 19; the picked image is handed to the TakePhotoUtils handler that
            // matches the running API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TakePhotoUtils.handleImageOnKitKat(this, data);
            } else {
                TakePhotoUtils.handleImageBeforeKitKat(this, data);
            }
        } else if (requestCode == TakePhotoUtils.CROP_PHOTO) {
            // Only RESULT_OK goes on, so a cancelled crop uploads nothing.
            if (resultCode == RESULT_OK) {
                try {
                    // onePath is set from TakePhotoUtils.cachePath just before upheadpic reads it.
                    onePath = TakePhotoUtils.cachePath;
                    upheadpic();//上传头像
                } catch (Exception e) {
                    // A read or upload-setup failure is printed and swallowed, leaving the shown
                    // avatar unchanged.
                    e.printStackTrace();
                }
            }
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                try {
                    // A taken photo is not uploaded directly: the file at TakePhotoUtils.mPath
                    // plus ".jpg" goes to startPhotoZoom with 350, and only a cropped result
                    // reaches upheadpic.
                    TakePhotoUtils.startPhotoZoom(this, new File(TakePhotoUtils.mPath + ".jpg"), 350);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Path of the cropped image, written in onActivityResult and read only by upheadpic.
     */
    private String onePath;

    /**
     * 上传头像
     */
    private void upheadpic() throws Exception {
        // Encoding runs before the loading dialog opens, so if it throws, no dialog is left
        // showing and no request is sent.
        String base64String = ShowUtils.encodeBase64File(this, onePath);
        showLoadingDialogCancle();
        // The image goes as a data URI string, "data:image/jpg;base64," followed by the encoded
        // file, together with the user's token.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.EDIT_PHOTO)
                .params("token", userBean.getToken())
                .params("content", "data:image/jpg;base64," + base64String)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(EditInfoActivity.this,
                                response.body().code, response.body().msg)) {
                            // The server's file_url becomes the avatar. It is shown at once and
                            // saved through App.setUsers, so the next initDate keeps it.
                            String avatar = response.body().getData().getFile_url();
                            userBean.setAvatar(avatar);
                            GlideUtils.diaplyUserPhoto(EditInfoActivity.this, avatar, showImg);
                            App.setUsers(EditInfoActivity.this, userBean);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });
    }


}

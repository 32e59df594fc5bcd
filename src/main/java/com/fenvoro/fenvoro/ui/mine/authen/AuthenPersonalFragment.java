/*
 * Runs the personal identity verification screen. On start it fetches the saved record and, by its
 * status, shows the editable form, a locked under-review form, or a result panel. Tapping either
 * ID image sets flagPos and opens a camera or gallery sheet. The picked file comes back through
 * onActivityResult to upLoadeFile, which stores the returned URL in upUrl or downUrl for the slot
 * captured when the upload began. Submitting validates the name, the ID number and both URLs
 * before postAuther sends them, and auth_status decides whether the submit button validates or
 * first reopens the form.
 */
package com.fenvoro.fenvoro.ui.mine.authen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.AuthenInfoBean;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.ImageBean;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.utils.ActionSheetDialog;
import com.fenvoro.fenvoro.utils.AdnNameLengthFilter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.IDCardUtil;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.fenvoro.fenvoro.utils.camera.CameraActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.CompressHelper;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能 个人认证界面
 */

public class AuthenPersonalFragment extends BaseFragment {

    /**
     * autherNor is the editable form container and autherPass the read-only result container.
     * getAutherInfo and the status "2" submit tap swap which one is visible.
     */
    @BindView(R.id.auther_nor)
    LinearLayout autherNor;
    @BindView(R.id.submit_btn)
    LinearLayout submitBtn;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.cadr_edit)
    EditText cadrEdit;
    @BindView(R.id.up_img)
    ImageView upImg;
    @BindView(R.id.down_img)
    ImageView downImg;
    @BindView(R.id.auther_pass)
    LinearLayout autherPass;
    @BindView(R.id.show_name)
    TextView showName;
    @BindView(R.id.show_card)
    TextView showCard;
    @BindView(R.id.show_pic)
    ImageView showPic;
    @BindView(R.id.show_pic_back)
    ImageView showPicBack;
    @BindView(R.id.submit_txt)
    TextView submitTxt;
    @BindView(R.id.show_bg)
    LinearLayout showBg;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_auther_layout;
    }

    /**
     * 1 means the portrait side slot (upImg/upUrl) and 2 the emblem side slot (downImg/downUrl).
     * An upload keeps the slot it started with.
     */
    private int flagPos;
    /**
     * Read once in initView and used for the submit token. upLoadeFile and getAutherInfo read the
     * user from App again on each call.
     */
    private UserBean userBean;
    /**
     * Server URLs of the two uploaded sides, sent as id_pic and id_pic_back. Each is null or empty
     * until an upload for its slot succeeds. getAutherInfo never fills them, so every submission
     * needs two fresh uploads.
     */
    private String upUrl;
    private String downUrl;
    /**
     * Status from the last successful fetch that had a record. "0" locks the form, "1" and "2"
     * show the result panel, and "2" also makes the submit button reopen the form. It is null
     * until such a fetch returns.
     */
    private String auth_status;

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    /**
     * The name length filter is installed before the status fetch. TextView filters also apply to
     * setText, so they cover the name that getAutherInfo may fill in.
     */
    @Override
    protected void initView(View rootView) {
        userBean = App.getUsers(getSelfActivity());
        InputFilter[] filters = {new AdnNameLengthFilter(5, 10)};
        nameEdit.setFilters(filters);
        getAutherInfo();
    }

    /**
     * An image tap only records which side is being replaced and opens the source sheet. flagPos
     * must be set before showDialog, because every later step reads it.
     */
    @OnClick({R.id.up_img, R.id.down_img, R.id.submit_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.up_img:
                flagPos = 1;
                showDialog();
                break;
            case R.id.down_img:
                flagPos = 2;
                showDialog();
                break;
            case R.id.submit_btn:
                // With status "2" the result panel is showing. The first tap only swaps back to
                // the form and sets auth_status to "0" locally, so the next tap runs the
                // validation below instead of toggling again.
                if ("2".equals(auth_status)) {
                    autherNor.setVisibility(View.VISIBLE);
                    autherPass.setVisibility(View.GONE);
                    auth_status = "0";
                    return;
                }
                // Checks run in order and stop at the first failure with a toast. Example: a
                // 17-character number is rejected by the length test before IDCardUtil runs, and
                // an 18-character number that IDCardUtil rejects gets the same message.
                String cardName = nameEdit.getText().toString();
                if (TextUtils.isEmpty(cardName)) {
                    showToast("请输入真实姓名");
                    return;
                }
                if (!ShowUtils.isChinese(cardName)) {
                    showToast("请输入中文");
                    return;
                }
                String cardNum = cadrEdit.getText().toString();
                if (TextUtils.isEmpty(cardNum) || cardNum.length() != 18) {
                    showToast("请输入有效身份证号码");
                    return;
                }
                if (!IDCardUtil.isValid(cardNum)) {
                    showToast("请输入有效身份证号码");
                    return;
                }
                // upLoadeFile clears the slot's URL when an upload starts. Submitting is therefore
                // refused while an upload is in flight, and also after a failed one.
                if (TextUtils.isEmpty(upUrl)) {
                    showToast("请上传身份证人像面图片");
                    return;
                }
                if (TextUtils.isEmpty(downUrl)) {
                    showToast("请上传身份证国徽面图片");
                    return;
                }
                postAuther();
                break;
        }

    }

    /**
     * A new sheet is built on each image tap. The slot is already in flagPos, so the sheet itself
     * carries no slot information.
     */
    private void showDialog() {
        new ActionSheetDialog(getSelfActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Red, pickSourceListener)
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, pickSourceListener)
                .show();
    }

    /**
     * One listener serves both sheet items. which 1 opens the camera screen (CameraActivity), and
     * which 2 opens the gallery grid.
     */
    private ActionSheetDialog.OnSheetItemClickListener pickSourceListener = new ActionSheetDialog.OnSheetItemClickListener() {

        @Override
        public void onClick(int which, String tag) {
            if (which == 1) {
                // Only CAMERA is checked here, yet the request asks for camera and both storage
                // permissions, under REQUEST_CODE_SELECT. takePhoto checks the permissions again
                // before opening the camera.
                if (AndPermission.hasPermission(getSelfActivity(), Manifest.permission.CAMERA)) {
                    // flagPos 1 and 2 are CameraActivity's ID front and back frames
                    takePhoto(flagPos);
                } else {
                    AndPermission.with(getSelfActivity())
                            .requestCode(REQUEST_CODE_SELECT)
                            .permission(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .send();
                }
            } else if (which == 2) {
                if (AndPermission.hasPermission(getSelfActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The ImagePicker instance is shared, so the limit of maxImgCount is set on
                    // every open. With a limit of one, onActivityResult reads only index 0.
                    ImagePicker.getInstance().setSelectLimit(maxImgCount);
                    Intent intent = new Intent(getSelfActivity(), ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                } else {
                    AndPermission.with(getSelfActivity())
                            .requestCode(REQUEST_CODE_PREVIEW)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .send();
                }
            }
        }
    };

    /**
     * REQUEST_CODE_SELECT tags both the gallery launch and the camera permission request.
     * REQUEST_CODE_PREVIEW tags the gallery permission request and is the code the preview-return
     * branch matches.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * One picture per pick, because each slot takes exactly one image.
     */
    private int maxImgCount = 1;               //允许选择图片最大数


    /**
     * Holds the last list returned by the picker. Only its first item is used.
     */
    ArrayList<ImageItem> images = null;  //已选中的图片

    /**
     * 选择照片从相册
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode first. The two picker branches then also require
        // their request code, while the camera branch needs CameraActivity.REQUEST_CODE with
        // RESULT_OK. Each branch uploads the file and at once previews it in the slot's view.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    String picNor = images.get(0).path;
                    if (flagPos == 1) {
                        upLoadeFile(picNor);
                        // The local file is shown at once. upUrl stays empty until the upload
                        // succeeds.
                        GlideUtils.displayFromFile(getSelfActivity(), picNor, upImg);
                    } else if (flagPos == 2) {
                        upLoadeFile(picNor);
                        GlideUtils.displayFromFile(getSelfActivity(), picNor, downImg);
                    }
                }
            }
        } else if (requestCode == CameraActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // 拍照返回: the cropped picture's path
            String picCam = data.getStringExtra("result");
            upLoadeFile(picCam);
            // Here any flagPos other than 1 shows the photo in downImg, while the gallery branches
            // ignore values other than 1 and 2.
            GlideUtils.displayFromFile(getSelfActivity(), picCam, flagPos == 1 ? upImg : downImg);
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (requestCode == REQUEST_CODE_PREVIEW) {
                if (data != null) {
                    // The preview return carries its list under EXTRA_IMAGE_ITEMS, not
                    // EXTRA_RESULT_ITEMS as in the first branch.
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (images != null) {
                        String picGra = images.get(0).path;
                        if (flagPos == 1) {
                            upLoadeFile(picGra);
                            GlideUtils.displayFromFile(getSelfActivity(), picGra, upImg);
                        } else if (flagPos == 2) {
                            upLoadeFile(picGra);
                            GlideUtils.displayFromFile(getSelfActivity(), picGra, downImg);
                        }
                    }
                }
            }
        }
    }

    /**
     * type is flagPos, passed on as the "type" extra. A missing storage permission is requested
     * under code 1 without stopping. A missing camera permission is requested under code 18 and
     * returns, so the camera screen opens only when camera access is already held.
     */
    private void takePhoto(int type) {
        // 动态权限的申请
        if (ActivityCompat.checkSelfPermission(getSelfActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getSelfActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // 动态权限的申请
        if (ContextCompat.checkSelfPermission(getSelfActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getSelfActivity(), new String[]{Manifest.permission.CAMERA}, 18);
            return;
        }

        Intent intent = new Intent(getSelfActivity(), CameraActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, CameraActivity.REQUEST_CODE);
    }


    /**
     * Compresses the chosen file with CompressHelper and posts it, with the user token, as the
     * single entry of the content[] file list. The loading dialog is hidden in both callbacks.
     * Example: picking the emblem side sets slot 2 and clears downUrl, and on success downUrl
     * becomes the URL of pic_list's first entry.
     */
    private void upLoadeFile(String path) {
        showLoadingDialogCancle();
        // The slot's earlier URL no longer matches its preview.
        final int slot = flagPos;
        if (slot == 1) {
            upUrl = null;
        } else if (slot == 2) {
            downUrl = null;
        }
        List<File> list = new ArrayList<>();
        File file = new File(path);
        list.add(CompressHelper.getDefault(getSelfActivity()).compressToFile(file));
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.UPLOAD_PIC)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .addFileParams("content[]", list)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        // compareCode decides success from the body's code and msg. On failure no
                        // URL is set, so the slot stays empty and submission stays blocked.
                        boolean isSuccess = CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg);
                        if (isSuccess) {
                            List<ImageBean> pic_list = response.body().getData().getPic_list();
                            // A null or empty pic_list leaves both URLs unchanged. The first entry
                            // goes into the slot flagPos named when the upload started, even if
                            // the other side was picked meanwhile.
                            if (pic_list != null && pic_list.size() > 0) {
                                if (slot == 1) {
                                    upUrl = pic_list.get(0).getPic_url();
                                } else if (slot == 2) {
                                    downUrl = pic_list.get(0).getPic_url();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        hideLoadingDialogCancle();
                        // After a failed upload the local preview remains but the slot's URL stays
                        // null, so the user must pick again before submitting.
                        showToast("服务器异常，图片上传失败");
                    }
                });
    }


    /**
     * The name and ID number are read from the fields at send time, right after click validated
     * them. On success the images, button and fields are locked and the button turns grey.
     * auth_status is left unchanged.
     */
    private void postAuther() {
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.AUTHER_PERSON)
                .params("token", userBean.getToken())
                .params("realname", nameEdit.getText().toString())
                .params("id_card", cadrEdit.getText().toString())
                .params("id_pic", upUrl)
                .params("id_pic_back", downUrl)

                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(final Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        boolean isSuccess = CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg);
                        if (isSuccess) {
                            upImg.setClickable(false);
                            upImg.setFocusable(false);
                            downImg.setClickable(false);
                            downImg.setFocusable(false);
                            submitBtn.setClickable(false);
                            submitBtn.setFocusable(false);
                            nameEdit.setFocusable(false);
                            cadrEdit.setFocusable(false);
                            submitTxt.setText("已提交,审核中");
                            submitBtn.setBackgroundResource(R.drawable.shape_grey18);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        // A failed submit only hides the dialog, and the form stays editable for
                        // another try.
                        hideLoadingDialogCancle();
                    }
                });
    }

    /**
     * Loads the saved record and lays out the screen by its status. A success code sets
     * mIsCompleteInit even when info is null, which stops connectedNet from fetching again.
     * auth_status changes only when info exists.
     */
    private void getAutherInfo() {
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_AUTHER_PERSON)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(final Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        boolean isSuccess = CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg);
                        if (isSuccess) {
                            mIsCompleteInit = true;
                            AuthenInfoBean info = response.body().getData().getInfo();
                            if (info != null) {
                                auth_status = response.body().getData().getStatus();
                                // Under review: the form is filled with the saved values and every
                                // input is locked, so nothing can be resubmitted.
                                if ("0".equals(auth_status)) {
                                    nameEdit.setText(info.getRealname());
                                    nameEdit.setClickable(false);
                                    nameEdit.setFocusable(false);
                                    cadrEdit.setText(info.getId_card());
                                    cadrEdit.setClickable(false);
                                    cadrEdit.setFocusable(false);
                                    GlideUtils.displayServiceBig(getSelfActivity(), info.getId_pic(), upImg);
                                    GlideUtils.displayServiceBig(getSelfActivity(), info.getId_pic_back(), downImg);

                                    upImg.setClickable(false);
                                    upImg.setFocusable(false);
                                    downImg.setClickable(false);
                                    downImg.setFocusable(false);
                                    submitBtn.setClickable(false);
                                    submitBtn.setFocusable(false);
                                    submitTxt.setText("已提交,审核中");
                                    submitBtn.setBackgroundResource(R.drawable.shape_grey18);
                                } else if ("1".equals(auth_status)) {
                                    autherNor.setVisibility(View.GONE);
                                    autherPass.setVisibility(View.VISIBLE);
                                    showName.setText(info.getRealname());
                                    // In both result states the ID number is shown through
                                    // ShowUtils.showCardNum, not as the raw string.
                                    showCard.setText(ShowUtils.showCardNum(info.getId_card()));
                                    GlideUtils.displayServiceBig(getSelfActivity(), info.getId_pic(), showPic);
                                    GlideUtils.displayServiceBig(getSelfActivity(), info.getId_pic_back(), showPicBack);
                                    showBg.setBackgroundResource(R.mipmap.authen_sucess);
                                    // Status "1" hides the submit button entirely, so the form
                                    // cannot be reopened from this screen.
                                    submitBtn.setVisibility(View.GONE);
                                } else if ("2".equals(auth_status)) {
                                    autherNor.setVisibility(View.GONE);
                                    autherPass.setVisibility(View.VISIBLE);
                                    showName.setText(info.getRealname());
                                    showCard.setText(ShowUtils.showCardNum(info.getId_card()));
                                    GlideUtils.displayServiceBig(getSelfActivity(), info.getId_pic(), showPic);
                                    GlideUtils.displayServiceBig(getSelfActivity(), info.getId_pic_back(), showPicBack);
                                    showBg.setBackgroundResource(R.mipmap.authen_pass);
                                    submitTxt.setText("重新认证");
                                    // A form locked earlier (under review, or just submitted) is
                                    // unlocked, so the button can reopen it for resubmitting.
                                    nameEdit.setClickable(true);
                                    // setFocusableInTouchMode(true) also makes the view focusable,
                                    // which undoes the setFocusable(false) of the locked states.
                                    nameEdit.setFocusableInTouchMode(true);
                                    cadrEdit.setClickable(true);
                                    cadrEdit.setFocusableInTouchMode(true);
                                    upImg.setClickable(true);
                                    downImg.setClickable(true);
                                    submitBtn.setClickable(true);
                                    // The images only regain clickability. They still show the
                                    // server pictures while upUrl and downUrl stay empty, so both
                                    // sides must be uploaded again.
                                    submitBtn.setBackgroundResource(R.drawable.shape_blue);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });
    }

    @Override
    public void connectedNet() {
        super.connectedNet();
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!mIsCompleteInit) {
                getAutherInfo();
            }
        }
    }

    @Override
    public void refreshAutherStatus() {
        getAutherInfo();
    }


    @Override
    public String getFragTag() {
        return null;
    }
}

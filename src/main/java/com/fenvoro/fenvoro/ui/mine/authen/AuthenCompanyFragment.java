/*
 * Runs the company half of real-name verification: it loads the current review state, shows a form
 * for company name, 18-character credit code and licence photo, and submits it. getAutherInfo,
 * called from initView and again from connectedNet or refreshAutherStatus, sets auth_status and
 * chooses between the editable form, a locked under-review form and a result panel. The photo
 * comes from the camera screen or the image picker; onActivityResult hands its path to
 * upLoadeFile, which compresses and uploads it and keeps the returned URL in upUrl. postAuther
 * sends name, code and upUrl, and locks the form on success.
 */
package com.fenvoro.fenvoro.ui.mine.authen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.utils.ActionSheetDialog;
import com.fenvoro.fenvoro.utils.AdnNameLengthFilter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.camera.CameraActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nanchen.compresshelper.CompressHelper;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AuthenCompanyFragment extends BaseFragment {


    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.company_card)
    EditText companyCard;
    @BindView(R.id.up_img)
    ImageView upImg;
    @BindView(R.id.submit_btn)
    LinearLayout submitBtn;
    @BindView(R.id.show_status_img)
    ImageView showStatusImg;
    @BindView(R.id.auther_ing)
    RelativeLayout autherPass;
    @BindView(R.id.status_txt)
    TextView statusTxt;
    @BindView(R.id.company_txt)
    TextView companyTxt;
    @BindView(R.id.owner_txt)
    TextView ownerTxt;
    @BindView(R.id.cadr_txt)
    TextView cadrTxt;
    @BindView(R.id.show_img)
    ImageView showImg;
    @BindView(R.id.auther_nor)
    LinearLayout autherNor;
    @BindView(R.id.submit_txt)
    TextView submitTxt;
    /**
     * Server URL of the uploaded licence photo; null or empty until an upload succeeds, and click
     * refuses to submit without it.
     */
    String upUrl;

    /**
     * Picker limit; onActivityResult only uses the first image in any case.
     */
    private int maxImgCount = 1;
    private ActionSheetDialog.OnSheetItemClickListener pickSourceListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which, String citySelect) {
            // which 1 takes a photo through CameraActivity, 2 opens the album picker.
            if (which == 1) {
                if (AndPermission.hasPermission(getSelfActivity(), Manifest.permission.CAMERA)) {
                    takePhoto(CameraActivity.TYPE_ID_COMPANY);
                } else {
                    // Without camera permission this only requests the permissions; nothing here
                    // opens the camera once they are granted.
                    AndPermission.with(getSelfActivity())
                            .requestCode(REQUEST_CODE_SELECT)
                            .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).send();
                }
            } else if (which == 2) {
                if (AndPermission.hasPermission(getSelfActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // ImagePicker is a shared instance, so the limit is set again before each
                    // launch.
                    ImagePicker.getInstance().setSelectLimit(maxImgCount);
                    Intent intent = new Intent(getSelfActivity(), ImageGridActivity.class);
                    // The chosen image comes back to onActivityResult under REQUEST_CODE_SELECT.
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                } else {
                    AndPermission.with(getSelfActivity())
                            .requestCode(REQUEST_CODE_PREVIEW)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).send();
                }
            }
        }
    };

    /**
     * Review state from the server as getAutherInfo branches on it: "0" under review, "1" passed,
     * "2" rejected. It is null before the first successful load or when no info came back, and
     * click sets it to "0" locally when it reopens a rejected form.
     */
    private String auth_status;

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;


    /**
     * 16 * 2 = 32, the same number passed as the second argument to AdnNameLengthFilter in
     * initView.
     */
    int mMaxLenth = 16 * 2;

    /**
     * The host activity, used as context for permissions, dialogs, image loading and the user
     * token; a detached fragment gets null here.
     */
    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.company_auther_layout;
    }

    @Override
    protected void initView(View view) {
        // The status request runs asynchronously, so the name filter below is in place while it is
        // still pending.
        getAutherInfo();
        AdnNameLengthFilter lengthfilter = new AdnNameLengthFilter(16, 32);
        InputFilter[] filters = {lengthfilter};
        companyName.setFilters(filters);
    }

    @OnClick({R.id.up_img, R.id.submit_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.up_img:
                showDialog();
                break;
            case R.id.submit_btn:
                // A rejected record takes one tap to swap the result panel for the editable form;
                // setting auth_status to "0" makes the next tap validate and submit instead.
                if ("2".equals(auth_status)) {
                    autherNor.setVisibility(View.VISIBLE);
                    autherPass.setVisibility(View.GONE);
                    auth_status = "0";
                } else {
                    if (TextUtils.isEmpty(companyName.getText().toString())) {
                        showToast("请输入您的企业名");
                        return;
                    }
                    String carId = companyCard.getText().toString();
                    if (TextUtils.isEmpty(carId)) {
                        showToast("请输入您的社会信用代码");
                        return;
                    } else {
                        // Only the length is checked, so a code of 17 or 19 characters gets this
                        // message and any 18-character text passes on.
                        if (carId.length() != 18) {
                            showToast("请输入18位社会信用代码");
                            return;
                        }
                    }
                    // upLoadeFile clears upUrl when it starts, so this also blocks submitting
                    // while an upload is in flight or after it failed.
                    if (TextUtils.isEmpty(upUrl)) {
                        showToast("请上传营业执照正面照");
                        return;
                    }
                    postAuther();
                }
                break;
        }
    }


    private void showDialog() {
        // Both items share pickSourceListener, which tells them apart by its which argument.
        new ActionSheetDialog(getSelfActivity()).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Red, pickSourceListener)
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, pickSourceListener).show();
    }


    /**
     * Checks storage, then camera permission. A missing storage permission only triggers a request
     * and the camera still opens, while a missing camera permission triggers a request and returns
     * without opening it.
     */
    private void takePhoto(int type) {
        int REQUEST_EXTERNAL_STORAGE = 1;
        String[] PERMISSIONS_STORAGE = {
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        //检测存储权限
        if (ActivityCompat.checkSelfPermission(getSelfActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(getSelfActivity(), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
        //检测相机权限
        if (ContextCompat.checkSelfPermission(getSelfActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getSelfActivity(), new String[]{Manifest.permission.CAMERA}, 18);
            return;
        }
        // CameraActivity receives the type extra (TYPE_ID_COMPANY from the sheet) and replies
        // under CameraActivity.REQUEST_CODE with the picture path in "result".
        Intent intent = new Intent(getSelfActivity(), CameraActivity.class);
        //传递标识
        intent.putExtra("type", type);
        //跳转
        startActivityForResult(intent, CameraActivity.REQUEST_CODE);
    }

    /**
     * Last list returned by the picker; only element 0 is read.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: 选择结果返回，1005: 预览页返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    String pathUrl = images.get(0).path;
                    // The preview shows the local file whatever the upload outcome. upUrl stays
                    // empty until this upload succeeds.
                    upLoadeFile(pathUrl);
                    GlideUtils.displayFromFile(getSelfActivity(), pathUrl, upImg);
                }

            }

        } else if (requestCode == CameraActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // 拍照返回: the cropped picture's path
            String pathUrl = data.getStringExtra("result");
            upLoadeFile(pathUrl);
            GlideUtils.displayFromFile(getSelfActivity(), pathUrl, upImg);
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The picker's preview page returns its list under a different extra key than the
            // selection page.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    String pathUrl = images.get(0).path;
                    upLoadeFile(pathUrl);
                    GlideUtils.displayFromFile(getSelfActivity(), pathUrl, upImg);
                }

            }
        }
    }

    private void upLoadeFile(String path) {
        showLoadingDialogCancle();
        // The earlier image's URL no longer matches the preview.
        upUrl = null;
        List<File> files = new ArrayList<>();
        File file = new File(path);
        // The compressed copy is uploaded, not the original file.
        File newFile = CompressHelper.getDefault(getSelfActivity()).compressToFile(file);
        files.add(newFile);
        // The file goes as a multipart list under content[], and the token identifies the user.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.UPLOAD_PIC)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .addFileParams("content[]", files)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        // upUrl is set only when compareCode accepts the reply's code and msg.
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            List<ImageBean> listImage = response.body().getData().getPic_list();
                            // An empty or missing pic_list leaves upUrl null, so submitting still
                            // asks for the picture.
                            if (listImage != null && listImage.size() > 0) {
                                upUrl = listImage.get(0).getPic_url();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        hideLoadingDialogCancle();
                        // After a failed upload upUrl stays empty, so submitting asks for the
                        // picture again.
                        showToast("服务器异常，图片上传失败");
                    }

                });

    }

    private void postAuther() {
        showLoadingDialogCancle();
        // Sends the raw field text; click has already checked that both fields are non-empty, the
        // code is 18 characters long and upUrl is set.
        OkGo.<BaseResultEntity<AuthenInfoBean>>post(Urls.AUTHER_COMPANY)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .params("company", companyName.getText().toString())
                .params("licen_num", companyCard.getText().toString())
                .params("licen_pic", upUrl)
                .execute(new JsonCallback<BaseResultEntity<AuthenInfoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<AuthenInfoBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            AuthenInfoBean bean = response.body().getData();
                            if (bean != null) {
                                // Same lock as the under-review state in getAutherInfo, applied
                                // without a reload; auth_status is left unchanged.
                                companyName.setFocusable(false);
                                companyCard.setFocusable(false);
                                upImg.setClickable(false);
                                upImg.setFocusable(false);
                                submitBtn.setClickable(false);
                                submitBtn.setFocusable(false);
                                submitTxt.setText("已提交,审核中");
                                submitBtn.setBackgroundResource(R.drawable.shape_grey18);
                            }

                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<AuthenInfoBean>> response) {
                        // The form stays filled and clickable, so the user can tap submit again.
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });
    }


    private void getAutherInfo() {
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_AUTHER_COMPANY)
                .params("token", App.getUsers(getSelfActivity()).getToken())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(getSelfActivity(), response.body().code, response.body().msg)) {
                            // Set only on an accepted reply, so connectedNet stops reloading once
                            // a load has succeeded.
                            mIsCompleteInit = true;
                            AuthenInfoBean bean = response.body().getData().getInfo();
                            if (bean != null) {
                                // The status is read from the data object, not from the info
                                // inside it; when info is null the status and the layout stay as
                                // they were.
                                auth_status = response.body().getData().getStatus();
                                if ("0".equals(auth_status)) {
                                    // Under review: the submitted values go into the form itself
                                    // rather than the result panel, and the form is locked.
                                    GlideUtils.displayServiceBig(getSelfActivity(), bean.getLicen_pic(), upImg);
                                    companyName.setText(bean.getCompany());
                                    companyCard.setText(bean.getLicen_num());
                                    companyName.setFocusable(false);
                                    companyCard.setFocusable(false);
                                    upImg.setClickable(false);
                                    upImg.setFocusable(false);
                                    submitBtn.setClickable(false);
                                    submitBtn.setFocusable(false);
                                    submitTxt.setText("已提交,审核中");
                                    submitBtn.setBackgroundResource(R.drawable.shape_grey18);
                                } else if ("1".equals(auth_status)) {//认证成功
                                    // The result panel replaces the form, and the licence photo
                                    // goes to showImg instead of upImg.
                                    autherNor.setVisibility(View.GONE);
                                    autherPass.setVisibility(View.VISIBLE);
                                    statusTxt.setText("认证已通过!");
                                    statusTxt.setTextColor(Color.parseColor("#2DC651"));
                                    companyTxt.setText(bean.getCompany());
                                    cadrTxt.setText(bean.getLicen_num());
                                    GlideUtils.displayServiceBig(getSelfActivity(), bean.getLicen_pic(), showImg);
                                    showStatusImg.setBackgroundResource(R.mipmap.company_sucess);
                                    // Hidden altogether, so the reopening path in click cannot run
                                    // for a passed record.
                                    submitBtn.setVisibility(View.GONE);
                                } else if ("2".equals(auth_status)) {//审核失败
                                    autherNor.setVisibility(View.GONE);
                                    autherPass.setVisibility(View.VISIBLE);
                                    statusTxt.setText("认证未通过!");
                                    statusTxt.setTextColor(Color.parseColor("#f08454"));
                                    companyTxt.setText(bean.getCompany());
                                    cadrTxt.setText(bean.getLicen_num());
                                    GlideUtils.displayServiceBig(getSelfActivity(), bean.getLicen_pic(), showImg);
                                    // Rejected: the submit button stays visible, and its first tap
                                    // reopens the form (see click). A form locked earlier (under
                                    // review, or just submitted) is unlocked for that.
                                    showStatusImg.setBackgroundResource(R.mipmap.company_pass);
                                    companyName.setFocusableInTouchMode(true);
                                    companyCard.setFocusableInTouchMode(true);
                                    upImg.setClickable(true);
                                    submitBtn.setClickable(true);
                                    submitTxt.setText("提交认证");
                                    submitBtn.setBackgroundResource(R.drawable.shape_blue);
                                }

                            }

                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        // mIsCompleteInit stays false here, so the next connectedNet retries the
                        // load.
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });
    }

    @Override
    public void connectedNet() {
        super.connectedNet();
        // Skips the reload when the host activity is gone or finishing, and once a load has
        // succeeded.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!mIsCompleteInit) {
                getAutherInfo();
            }
        }

    }

    @Override
    public void refreshAutherStatus() {
        // Reloads every time, unlike connectedNet, so the screen follows the server's current
        // status.
        getAutherInfo();
    }

    @Override
    public String getFragTag() {
        return null;
    }

}

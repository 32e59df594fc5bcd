/*
 * Lets a member submit an entrusted project made up of a description, a name, a phone number and
 * up to five images. initView fills in the name and phone from the stored user and sets up the
 * image grid. Picks from the image picker and edits from the preview screen come back through
 * onActivityResult into selImageList, and the adapter is handed that same list after each change.
 * On submit, click validates the fields. If images are selected, upLoadpic compresses and uploads
 * them, then passes the server's picture list to sendReleasedFirst; otherwise sendReleasedFirst
 * gets the empty listUrl. A successful submit closes the screen.
 */
package com.fenvoro.fenvoro.ui.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.ImageBean;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.home.send.adapter.ImagePickerAdapter;
import com.fenvoro.fenvoro.utils.ActionSheetDialog;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员提交委托项目
 */

public class EntrustedActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Description text, sent as "content"; click never checks it, so an empty description is
     * submitted as is.
     */
    @BindView(R.id.des_edit)
    EditText desEdit;

    /**
     * Submit button; its taps reach click(View).
     */
    @BindView(R.id.jump_btn)
    LinearLayout jumpBtn;


    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.hide_lay)
    RelativeLayout hideLay;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.telEdit)
    EditText telEdit;


    /**
     * Shows selImageList plus an add cell in a grid; taps come back through onItemClick.
     */
    private ImagePickerAdapter adapter;
    /**
     * Changed in place by onActivityResult and passed back to the adapter with setImages after
     * each change.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * The picker limit is this minus the images already chosen, e.g. 5 with 2 selected allows 3
     * more.
     */
    private int maxImgCount = 5;               //允许选择图片最大数
    /**
     * Position that onItemClick treats as the add cell rather than a real image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes; onActivityResult only acts when each one arrives with its matching picker
     * result code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private UserBean userBean;
    /**
     * Stays empty here, so a submit without images sends no upload[] parameter.
     */
    List<ImageBean> listUrl = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.send_first_layout;
    }


    /**
     * Puts the cursor at the end of each prefilled field; initWidget must run before any picker
     * result can arrive.
     */
    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("委托项目");
        userBean = App.getUsers(this);

        String nickname = userBean.getNickname();
        String mobile = userBean.getMobile();
        nameEdit.setText(nickname);
        nameEdit.setSelection(nickname.length());
        telEdit.setText(mobile);
        telEdit.setSelection(mobile.length());
        initWidget();
    }

    /**
     * A four-column grid; the adapter is capped at maxImgCount images.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }


    /**
     * On submit, checks run in order and the first failure shows a toast and stops; isFastClick
     * drops repeated taps before any check.
     */
    @OnClick({R.id.jump_btn, R.id.left_button})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.jump_btn:
                if (ShowUtils.isFastClick()) {
                    return;
                }

                if (nameEdit.getText().toString().trim().length() == 0) {
                    showToast("请填写姓名");
                    return;
                }


                if (telEdit.getText().toString().trim().length() == 0) {
                    showToast("请填写手机号码");
                    return;
                }
                // Also checks the number's format, beyond the non-blank test above.
                if (!checkPhoneNum()) {
                    return;
                }

                // With images, sending happens inside the upload callback, so return here to avoid
                // sending twice.
                if (selImageList.size() > 0) {
                    upLoadpic();
                    return;
                }
                sendReleasedFirst(listUrl);
                break;
        }
    }


    /**
     * which 1 opens the image grid with EXTRAS_TAKE_PICKERS set; which 2 opens the grid without
     * it; any other value does nothing.
     */
    private ActionSheetDialog.OnSheetItemClickListener pickSourceListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which, String text) {
            if (which == 1) {
                // The limit is recomputed on each open so the total never exceeds maxImgCount.
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(EntrustedActivity.this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            } else if (which == 2) {
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(EntrustedActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }

        }
    };


    /**
     * A real image opens the preview with the full list and the tapped position; the add cell
     * opens a sheet that chooses the image source.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {

            new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Red, pickSourceListener)
                    .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, pickSourceListener).show();
        }
    }


    /**
     * Holds the most recent result list; it is only read inside onActivityResult.
     */
    ArrayList<ImageItem> images = null;

    /**
     * A grid result appends to the selection; a preview result replaces it. Any other combination
     * of codes is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Appends, so earlier picks are kept, e.g. 2 existing plus 3 new gives 5.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);//将当前图片已选选择的图片添加到历史图区
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //从预览界面返回过来
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Replaces rather than appends, because the preview returns the whole
                    // remaining list after any deletions.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    /**
     * Compresses every selected image to a new file before showing the loading dialog. It then
     * posts all the files as "content[]" with the token. On success the server's pic_list is
     * forwarded to sendReleasedFirst.
     */
    private void upLoadpic() {
        List<File> files = new ArrayList<>();
        for (ImageItem item : selImageList) {
            File imageFile = new File(item.path);
            File newFile = CompressHelper.getDefault(this).compressToFile(imageFile);
            files.add(newFile);
        }
        showLoadingDialog();
        ((PostRequest) ((PostRequest) OkGo.post(Urls.UPLOAD_PIC)
                .params("token", userBean.getToken()))
                .addFileParams("content[]", files))
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialog();
                        // compareCode decides success from the code and msg; only then does
                        // submission continue.
                        if (CodeUtils.compareCode(EntrustedActivity.this, response.body().code, response.body().msg)) {
                            List<ImageBean> picList = response.body().getData().getPic_list();
                            sendReleasedFirst(picList);
                        }

                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        hideLoadingDialog();
                        // On failure nothing is submitted and the screen stays open, so the user
                        // can tap submit again.
                        showToast("服务器异常");
                    }
                });

    }


    /**
     * Builds the form from the token and the three text fields. upload[] is added as URL
     * parameters only when pictures exist, one pic_url per ImageBean; e.g. two uploaded pictures
     * give upload[] with two URLs.
     */
    private void sendReleasedFirst(List<ImageBean> pic_list) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", userBean.getToken());
        httpParams.put("content", desEdit.getText().toString());
        httpParams.put("name", nameEdit.getText().toString());
        httpParams.put("mobile", telEdit.getText().toString());

        if (pic_list.size() > 0) {
            List<String> list = new ArrayList<>();
            for (ImageBean b : pic_list) {
                list.add(b.getPic_url());
            }
            httpParams.putUrlParams("upload[]", list);
        }
        ((PostRequest) OkGo.post(Urls.PUSH_OFFLINE).params(httpParams)).execute(new JsonCallback<BaseResultEntity<BaseBean>>() {

            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                hideLoadingDialog();
                // On success, shows the server's message and closes the screen.
                if (CodeUtils.compareCode(EntrustedActivity.this, response.body().code, response.body().msg)) {
                    showToast(response.body().msg);
                    finish();

                }

            }

            // Only hides the dialog; the user's input stays for a retry.
            @Override
            public void onError(Response<BaseResultEntity<BaseBean>> response) {
                super.onError(response);
                hideLoadingDialog();

            }
        });
    }

    /**
     * An empty number shows the login_phone_hit string; otherwise ShowUtils.isPhone decides, and a
     * failed match shows a format error.
     */
    private boolean checkPhoneNum() {
        String phoneNumber = telEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getString(R.string.login_phone_hit));
            return false;
        } else if (ShowUtils.isPhone(phoneNumber)) {
            return true;
        }
        showToast("手机号码格式错误");
        return false;
    }
}

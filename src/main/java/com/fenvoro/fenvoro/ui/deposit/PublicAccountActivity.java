/*
 * Collects images and submits them in two network steps. The user builds the selection in a
 * four-column grid. The add cell opens a sheet that launches the image picker, and tapping an
 * existing image opens a preview that can delete it. Both return through onActivityResult, which
 * updates selImageList and pushes it back to the adapter. On submit, upLoadpic compresses and
 * uploads every selected file. Its success hands the returned picture list to deskPublic, which
 * posts the picture URLs with agreeId, broadcasts a refresh event and finishes with RESULT_OK.
 */
package com.fenvoro.fenvoro.ui.deposit;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.fenvoro.fenvoro.bean.ImageBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.home.send.adapter.ImagePickerAdapter;
import com.fenvoro.fenvoro.utils.ActionSheetDialog;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.CompressHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PublicAccountActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sumit_btn)
    LinearLayout sumitBtn;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * The adapter is built over this list. onActivityResult appends to it or replaces its
     * contents, and upLoadpic reads it at submit time, so every change must go through this one
     * instance.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    private ImagePickerAdapter adapter;
    /**
     * onItemClick treats this position as the add cell and any other position as an existing
     * image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * These request codes let onActivityResult tell a picker result, which appends, from a preview
     * result, which replaces.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * This is the upper bound on images. The adapter receives it, and the picker's select limit is
     * this value minus the current count.
     */
    private int maxImgCount = 9;

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("对公账户");
        initWidget();
    }

    /**
     * Both values are read from the launching Intent in initWidget. deskPublic sends agreeId as
     * fid.
     */
    private String agreeId;
    private String step;

    private void initWidget() {
        agreeId = getIntent().getStringExtra("agreeId");
        step = getIntent().getStringExtra("step");
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // With four columns, the nine-image maximum takes three rows (4 + 4 + 1).
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.left_button, R.id.sumit_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.sumit_btn:
                if (selImageList.size() == 0) {
                    showToast("请上传付款回单");
                    return;
                }
                // The first tap subscribes, and upLoadpic runs from onSubscribe. The subscription
                // then takes over the button's clicks: throttleFirst filters them and onNext
                // uploads again, so a failed submit can be retried.
                RxView.clicks(sumitBtn)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(observer);
                break;
            case R.id.left_button:
                finish();
                break;
        }
    }

    /**
     * One observer is shared by every subscription made in click. onSubscribe ignores its
     * Disposable, and onError and onComplete do nothing.
     */
    Observer observer = new Observer() {
        @Override
        public void onSubscribe(Disposable d) {
            // This runs synchronously during subscribe, which is why the first tap uploads at once
            // instead of waiting for a second click.
            upLoadpic();
        }

        @Override
        public void onNext(Object o) {
            // A later tap meets the same check as the first.
            if (selImageList.size() == 0) {
                showToast("请上传付款回单");
                return;
            }
            upLoadpic();
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    public void onItemClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {   //点击已选中的图片进行预览
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current list and the tapped index, and its answer
            // comes back under REQUEST_CODE_PREVIEW.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            // Both sheet entries share pickSourceListener, which tells them apart only by the
            // witch value.
            new ActionSheetDialog(this).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Red, pickSourceListener)
                    .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, pickSourceListener)
                    .show();
        }
    }

    private ActionSheetDialog.OnSheetItemClickListener pickSourceListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int witch, String info) {
            // witch 1 opens the picker with EXTRAS_TAKE_PICKERS set, and witch 2 opens the plain
            // grid. Any other value does nothing.
            if (witch == 1) {
                // The picker may select only the remaining room. With 3 images chosen and a
                // maximum of 9, the limit is 6.
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(PublicAccountActivity.this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            } else if (witch == 2) {
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(PublicAccountActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }
        }
    };

    /**
     * This holds the last list returned by a picker or preview, and only onActivityResult uses it.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result appends to the selection. The preview was handed the whole list, so the
        // list it returns replaces selImageList instead of being added to it.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // A missing result extra leaves the selection and the grid unchanged.
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    /**
     * Each file is compressed before the request is built, in list order, on the thread that
     * delivers the click. With an empty list the request carries no files; only click and onNext
     * check for that.
     */
    private void upLoadpic() {
        List<File> fileList = new ArrayList<>();
        for (ImageItem item : selImageList) {
            File file = new File(item.path);
            // The upload carries the compressed copies, not the files at item.path.
            fileList.add(CompressHelper.getDefault(this).compressToFile(file));
        }
        // The loading dialog stays up until the upload answers. On success it is hidden, and
        // deskPublic shows it again for the second request.
        showLoadingDialog();
        // All files go as repeated content[] parts next to the user's token.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.UPLOAD_PIC)
                .params("token", App.getUsers(PublicAccountActivity.this).getToken())
                .addFileParams("content[]", fileList)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialog();
                        // Only when compareCode accepts the code and message is the returned
                        // picture list forwarded. Otherwise the flow stops here, and the user may
                        // tap submit again.
                        if (CodeUtils.compareCode(PublicAccountActivity.this, response.body().code, response.body().msg)) {
                            List<ImageBean> beanList = response.body().getData().getPic_list();
                            deskPublic(beanList);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        hideLoadingDialog();
                        showToast("服务器异常");
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.public_account_layout;
    }

    /**
     * This is the second step: it reports the uploaded pictures to the base URL, with the action
     * selected by the MA parameter instead of by the path.
     */
    private void deskPublic(List<ImageBean> list) {
        showLoadingDialog();
        HttpParams params = new HttpParams();
        params.put("MA", Urls.DESK_PUBLIC);
        params.put("fid", agreeId);
        // With an empty list, pic_arr[] is left out entirely and only MA and fid are sent.
        if (list.size() > 0) {
            List<String> img_list = new ArrayList<>();
            for (ImageBean bean : list) {
                img_list.add(bean.getPic_url());
            }
            // Each URL becomes a separate pic_arr[] value, so two pictures give two entries under
            // that key.
            params.putUrlParams("pic_arr[]", img_list);
        }
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.BaseUrl)
                .params(params)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialog();
                        if (CodeUtils.compareCode(PublicAccountActivity.this, response.body().code, response.body().msg)) {
                            showToast(response.body().msg);
                            // The event is posted before finish, so REFRESH_REPORT_INFO
                            // subscribers are notified even though this activity closes right
                            // after.
                            EventBus.getDefault().post(new EventModel(EventKey.REFRESH_REPORT_INFO, 0));
                            Intent in = new Intent();
                            in.putExtra("result", "");
                            // The caller gets an empty "result" extra.
                            setResult(RESULT_OK, in);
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
}

/*
 * Lets the user complete a task's requirement: background and detail text with live length
 * counters, an area picked from a bundled area list, tags grouped by category, and up to five
 * image or video attachments. On start it parses the area list from assets and fetches the task's
 * saved info, filling the texts, the area, one label row per tag category with saved tag ids
 * preselected, and the existing attachment URLs. On submit, media picked on the device (width
 * above zero) are compressed on a worker thread and uploaded. The returned URLs, plus the server
 * attachments (width zero) as they stand, then go into a final POST with the tags, area and texts.
 * A success posts a refresh event for the task and closes the screen, while handlerSuccess shows
 * and hides the loading dialog from any thread.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import com.fenvoro.fenvoro.bean.AreaDateBean;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.CompleteInfoBean;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.FileBean;
import com.fenvoro.fenvoro.bean.ImageBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.utils.ActionSheetDialog;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.fenvoro.fenvoro.utils.FileUtils;
import com.fenvoro.fenvoro.utils.GetJsonDataUtil;
import com.fenvoro.fenvoro.utils.RequestParamUtil;
import com.fenvoro.fenvoro.utils.view.FullyGridLayoutManager;
import com.donkingliang.labels.LabelsView;
import com.iceteck.silicompressorr.SiliCompressor;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.CompressHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Driven by BaseActivity hooks: getLayoutResId supplies the layout, initView wires views and
 * starts loading, and connectedNet retries the load after the network returns.
 */
public class PerfectDemandActivity extends BaseActivity {
    @BindView(R.id.bgCountText)
    TextView bgCountText;
    @BindView(R.id.detailCountText)
    TextView detailCountText;
    @BindView(R.id.add_lay)
    LinearLayout addLay;
    @BindView(R.id.bgEdit)
    EditText bgEdit;
    @BindView(R.id.detailEdit)
    EditText detailEdit;
    @BindView(R.id.industry_txt)
    TextView industryTxt;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.selectAddressView)
    View selectAddressView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private GridImageAdapter adapter;
    /**
     * Cap handed to the adapter and the gallery picker; takePhoto and recordVideo instead ask for
     * the literal 5 minus the current count.
     */
    private int maxSelectNum = 5;
    /**
     * Shared list behind the attachment grid, holding both device picks and server attachments; a
     * gallery result replaces the whole list, while camera results and server attachments are
     * appended to it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * taskId comes from the "task_id" intent extra; areaId holds the area id sent as hold_areas,
     * set from the server info or from the location dialog.
     */
    private String taskId, areaId;
    private CompleteInfoBean completeInfoBean;
    /**
     * Comma-joined tag ids, seeded from the server info and rebuilt from the label rows at submit
     * time.
     */
    private String tagid;
    /**
     * Area tree parsed from assets, with a nationwide entry of id "0" placed first when the parse
     * yields anything.
     */
    ArrayList<AreaDateBean> areaList;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perfect_demand;
    }

    @Override
    protected void initView() {
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        rightText.setText("提交");
        titleText.setText("完善需求");
        taskId = getIntent().getStringExtra("task_id");
        bgEdit.addTextChangedListener(new CountTextWatcher(bgCountText));
        detailEdit.addTextChangedListener(new CountTextWatcher(detailCountText));
        // Four columns per row for the attachment thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);

        // The add tile opens the photo or gallery choice sheet; the delete callback does nothing
        // here.
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {

            @Override
            public void onAddPicClick() {
                selectMedia();
            }

            @Override
            public void onDelPickClick(int position) {

            }
        });

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The list may be empty before anything is picked or loaded, so a click then does
                // nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // The switch treats 1 as image, 2 as video and 3 as audio; other values open
                    // no preview.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1: {
                            // 预览图片，只传入图片列表及当前图片在其中的位置
                            List<LocalMedia> imageList = new ArrayList<>();
                            // The preview gets only the images, so the index is counted among
                            // images alone: with selectList [video, A, B], tapping B gives
                            // imageList [A, B] and imageIndex 1.
                            int imageIndex = 0;
                            for (LocalMedia item : selectList) {
                                if (PictureMimeType.pictureToVideo(item.getPictureType()) == 1) {
                                    imageList.add(item);
                                    // Compared by reference, so the same LocalMedia object that
                                    // was tapped is located.
                                    if (item == media) {
                                        imageIndex = imageList.size() - 1;
                                    }
                                }
                            }
                            PictureSelector.create(PerfectDemandActivity.this).themeStyle(R.style.picture_Sina_style).openExternalPreview(imageIndex, imageList);
                            break;
                        }
                        case 2:
                            // 预览视频
                            PictureSelector.create(PerfectDemandActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(PerfectDemandActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // The adapter is given the same list object, which is why onActivityResult sets it again
        // after selectList may have been replaced.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);

        // Area data is loaded first so the location dialog has a list to show; getTaskInfo then
        // fetches the saved task info over the network.
        initJsonData();
        getTaskInfo();
    }

    @OnClick({R.id.left_button, R.id.right_text, R.id.addressText})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.addressText:
                showDialog();
                break;
            case R.id.right_text:
                // The first tap on "提交" subscribes the observer to a click stream throttled to one
                // click per 2 s. The observer does its work in onSubscribe, so submission starts
                // as soon as this subscription is made. The stream's listener replaces this one, so
                // later taps arrive as clicks in onNext, which submits again.
                RxView.clicks(rightText).throttleFirst(2, TimeUnit.SECONDS).subscribe(observer);
                break;
        }
    }

    /**
     * Shows the current text length over a fixed 1000; it only reports the count and does not
     * limit input.
     */
    private class CountTextWatcher implements TextWatcher {
        private TextView textView;

        CountTextWatcher(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, 12 typed characters display as "12/1000".
            int length = s.length();
            textView.setText(length + "/" + "1000");
        }
    }

    /**
     * Shows a cancellable two-item sheet whose taps go to pickSourceListener.
     */
    private void selectMedia() {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, pickSourceListener)

                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, pickSourceListener).show();
    }

    private ActionSheetDialog.OnSheetItemClickListener pickSourceListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which, String strtext) {
            // Case 1 takes a single photo, case 2 opens the gallery for images only, and case 3
            // opens it for images and videos.
            switch (which) {
                case 1:
                    takePhoto();
                    break;
                case 2:
                    selectFromCamera(false);
                    break;
                case 3:
                    selectFromCamera(true);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the list and grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    // 结果回调
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    break;
            }
            // Rebinds because selectList may now be a new list object.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    public void showDialog() {
        // The dialog returns a "name@id" string: for "Beijing@11" the address text becomes
        // "Beijing" and areaId "11"; strings of one character or less are ignored.
        DialogUtils.showLocationDialog(this, areaList, new DialogUtils.OnClickClickListener() {
            @Override
            public void onSureBtn(String sheng) {
                if (sheng.length() > 1) {
                    String[] dz = sheng.split("@");
                    addressText.setText(dz[0]);
                    areaId = dz[1];
                }
            }
        }).show();
    }

    private void initJsonData() {
        String JsonDataCity = new GetJsonDataUtil().getJson(this, "all_area.json");
        //获取assets目录下的json文件数据
        areaList = RequestParamUtil.parseData(JsonDataCity);
        if (areaList.size() > 0) {
            AreaDateBean allCountry = new AreaDateBean();
            allCountry.setId("0");
            allCountry.setFullName("全国");
            areaList.add(0, allCountry);
        }
        // Marks each area whose id appears in the comma-separated areaId; "3,7" selects the
        // entries with ids 3 and 7.
        if (!TextUtils.isEmpty(areaId)) {
            final String[] split = areaId.split(",");
            for (int j = 0; j < split.length; j++) {
                for (AreaDateBean provin : areaList) {
                    if (split[j].equals(provin.getId())) {
                        provin.setSelect(true);
                    }
                }
            }
        }
    }

    private void getTaskInfo() {
        // The cancellable loading dialog stays up until either callback hides it.
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_COMPLETE_INFO)
                .params("token", App.getUsers(this).getToken())
                .params("task_id", taskId)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        // compareCode decides whether the response code counts as success; only
                        // then is the form filled.
                        if (CodeUtils.compareCode(PerfectDemandActivity.this, response.body().code, response.body().msg)) {
                            // Marks the info as loaded so connectedNet does not fetch it again.
                            mIsCompleteInit = true;
                            completeInfoBean = response.body().getData().getComplete_info();
                            if (completeInfoBean != null) {
                                industryTxt.setText(completeInfoBean.getCate_name());
                                String background = completeInfoBean.getBackground();
                                if (!TextUtils.isEmpty(background)) {
                                    bgEdit.setText(background);
                                    // Moves the cursor to the end of the restored text.
                                    bgEdit.setSelection(background.length());
                                    bgCountText.setText(background.length() + "/" + "1000");
                                }
                                String content = completeInfoBean.getContent();
                                if (!TextUtils.isEmpty(content)) {
                                    detailEdit.setText(content);
                                    detailEdit.setSelection(content.length());
                                    detailCountText.setText(content.length() + "/" + "1000");
                                }
                                // The server's area id and area name replace any earlier choice.
                                areaId = completeInfoBean.getHold_areas();
                                addressText.setText(completeInfoBean.getHold_areas_name());
                                tagid = completeInfoBean.getTagid();
                                List<CompleteInfoBean.TagsBean> tagsBeanList = completeInfoBean.getTags();
                                // Each tag category gets one inflated row with a title and a
                                // LabelsView; sendTask later reads child 1 of each row as that
                                // LabelsView, so the layout must keep it there under a
                                // LinearLayout root.
                                if (tagsBeanList.size() > 0) {
                                    for (CompleteInfoBean.TagsBean tagBean : tagsBeanList) {
                                        View itemView = LayoutInflater.from(PerfectDemandActivity.this).inflate(R.layout.complete_add_item_layout, null);
                                        TextView labelTxt = (TextView) itemView.findViewById(R.id.label_txt);
                                        LabelsView lableView = (LabelsView) itemView.findViewById(R.id.lableView);
                                        labelTxt.setText(tagBean.getLabel());

                                        lableView.setLabels(tagBean.getChilds(), new LabelsView.LabelTextProvider<CompleteInfoBean.TagsBean.ChildsBean>() {
                                            @Override
                                            public CharSequence getLabelText(TextView label, int position, CompleteInfoBean.TagsBean.ChildsBean data) {
                                                return data.getCate_name();
                                            }
                                        });
                                        // Preselects children whose ids occur in tagid: with tagid
                                        // "4,9" and child ids [2, 4, 9], indices [1, 2] are passed
                                        // to setCompulsorys.
                                        if (tagid.length() > 0) {
                                            List<Integer> singleSelectList = new ArrayList<>();

                                            List<CompleteInfoBean.TagsBean.ChildsBean> childs = tagBean.getChilds();
                                            String[] split = tagid.split(",");
                                            for (int i = 0; i < childs.size(); i++) {
                                                String childID = childs.get(i).getId();
                                                for (int j = 0; j < split.length; j++) {
                                                    if (childID.equals(split[j])) {
                                                        singleSelectList.add(i);
                                                    }
                                                }
                                            }
                                            lableView.setCompulsorys(singleSelectList);
                                        }
                                        // Rows are added in the server's category order, which is
                                        // the order sendTask walks them.
                                        addLay.addView(itemView);
                                    }
                                }
                                // Server attachments become LocalMedia entries whose path is the
                                // file URL and whose width is never set; upLoadpic relies on that
                                // zero width to send them back unchanged instead of uploading
                                // them.
                                List<FileBean> fileBeanList = completeInfoBean.getAttach();
                                if (fileBeanList != null && fileBeanList.size() > 0) {
                                    for (FileBean fileBean : fileBeanList) {
                                        String fileurl = fileBean.getFile_url();
                                        LocalMedia localMedia = new LocalMedia();
                                        localMedia.setPath(fileBean.getFile_url());
                                        // The type is guessed from the URL text,
                                        // case-insensitively: ".../clip.MP4" becomes video/mp4,
                                        // and anything without "mp4" is treated as a JPEG image.
                                        if (fileurl.toLowerCase().contains("mp4")) {
                                            localMedia.setPictureType("video/mp4");
                                        } else {
                                            localMedia.setPictureType("image/jpeg");
                                        }
                                        selectList.add(localMedia);
                                    }
                                    adapter.setList(selectList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        // mIsCompleteInit stays false after an error, so the next connectedNet
                        // retries the fetch.
                        hideLoadingDialogCancle();
                    }
                });
    }

    @Override
    public void connectedNet() {
        super.connectedNet();
        if (isFinishing()) {
            return;
        }
        if (!mIsCompleteInit) {
            getTaskInfo();
        }
    }

    /**
     * Starts a submission both when subscribed and on each throttled click; the disposable is
     * never used, which is why onNext can pass null. With no attachments the form is posted at
     * once, otherwise the files go through upLoadpic first.
     */
    Observer observer = new Observer() {
        @Override
        public void onSubscribe(Disposable d) {
            if (selectList.size() == 0) {
                sendTask(new ArrayList<ImageBean>());
            } else {
                try {
                    upLoadpic();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onNext(Object o) {
            onSubscribe(null);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Posts the completed form; attachList holds the final attachment URLs, empty when there are
     * none.
     */
    private void sendTask(List<ImageBean> attachList) {
        String tagsID = "";
        // Gathers the selected labels of every row: rows selecting 3, then 8 and 5, build "3,8,5,"
        // and the trailing comma is cut below.
        for (int m = 0; m < addLay.getChildCount(); m++) {
            LabelsView labelsView = (LabelsView) ((LinearLayout) addLay.getChildAt(m)).getChildAt(1);
            List<CompleteInfoBean.TagsBean.ChildsBean> singleSelectList = labelsView.getSelectLabelDatas();
            for (CompleteInfoBean.TagsBean.ChildsBean childsBean : singleSelectList) {
                tagsID += childsBean.getId() + ",";
            }
        }

        // With no label selected, tagid keeps the value loaded from the server.
        if (tagsID.length() > 0) {
            tagid = tagsID.substring(0, tagsID.length() - 1);
        }

        HttpParams params = new HttpParams();
        params.put("token", App.getUsers(this).getToken());
        params.put("task_id", taskId);
        params.put("tagid", tagid);
        params.put("hold_areas", areaId);
        params.put("content", detailEdit.getText().toString());
        params.put("background", bgEdit.getText().toString());
        // Each URL is sent as a repeated attach[] URL parameter; with no attachments the key is
        // left out.
        if (attachList.size() > 0) {
            List<String> attaches = new ArrayList<>();
            for (ImageBean bean : attachList) {
                attaches.add(bean.getPic_url());
            }
            params.putUrlParams("attach[]", attaches);
        }
        Logger.d("完善需求params: " + App.getGsonStr(params));

        // This dialog is hidden by either callback below.
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_COMPLETE)
                .params(params)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        // Hides the dialogs opened before the request, upLoadpic's and this
                        // one's, whatever the result code.
                        handlerSuccess.sendEmptyMessage(2);
                        hideLoadingDialogCancle();
                        Logger.d("完善需求onSuccess: " + App.getGsonStr(response.body()));
                        // Only an accepted code shows the message, tells listeners to refresh this
                        // task, and closes the screen; otherwise the user stays on the form.
                        if (CodeUtils.compareCode(PerfectDemandActivity.this, response.body().code, response.body().msg)) {
                            showToast(response.body().msg);
                            EventBus.getDefault().post(new EventModel(EventKey.REFRESH_TASK_INFO, taskId));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        handlerSuccess.sendEmptyMessage(2);
                        hideLoadingDialogCancle();
                        // Logs only the HTTP status of the failed request.
                        Logger.d("完善需求onError: " + App.getGsonStr(response.code()));
                    }
                });
    }

    /**
     * Does the compression on a new thread because compressing images and videos is slow; the
     * dialog it needs is shown and hidden through handlerSuccess, which runs on the UI thread.
     */
    private void upLoadpic() throws Exception {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Gives this thread a Looper, which some Android APIs need before they can be
                    // used from a plain thread.
                    Looper.prepare();
                    handlerSuccess.sendEmptyMessage(1);
                    List<File> fileList = new ArrayList<>();
                    for (LocalMedia bean : selectList) {
                        // Only entries with a width, which are device picks, are compressed and
                        // uploaded; zero-width entries are server URLs.
                        if (bean.getWidth() > 0) {
                            int pictureType = PictureMimeType.pictureToVideo(bean.getPictureType());
                            // Images go through CompressHelper; every other type is compressed as
                            // video into FileUtils.filePath, and the returned path is uploaded.
                            if (pictureType == 1) {
                                fileList.add(CompressHelper.getDefault(PerfectDemandActivity.this).compressToFile(new File(bean.getPath())));
                            } else {
                                String filePath = SiliCompressor.with(PerfectDemandActivity.this).compressVideo(bean.getPath(), FileUtils.filePath);
                                File file = new File(filePath);
                                fileList.add(file);
                            }
                        }
                    }
                    // When only server URLs remain, their paths are sent unchanged as the
                    // attachment list.
                    if (fileList.size() == 0) {  //没有需要新上传的文件，直接提交已有附件
                        final List<ImageBean> allUpLoaded = new ArrayList<>();
                        for (LocalMedia bean : selectList) {
                            if (bean.getWidth() == 0) {
                                ImageBean imageBean = new ImageBean();
                                imageBean.setPic_url(bean.getPath());
                                allUpLoaded.add(imageBean);
                            }
                        }
                        // sendTask reads the views and shows a dialog, so it runs on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendTask(allUpLoaded);
                            }
                        });
                    } else {
                        // Starts the upload request; its callbacks continue the submission with
                        // sendTask.
                        UploadFiles(fileList);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Posts 2 when this thread ends, whether it succeeded or threw; an upload
                    // started above goes on after this and sends its own 2.
                    handlerSuccess.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    //上传文件
    public void UploadFiles(List<File> listData) {
        Logger.d("上传文件 getAbsolutePath: " + App.getGsonStr(listData.get(0).getAbsolutePath()) + ",getPath: " + App.getGsonStr(listData.get(0).getPath()));
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.UPLOAD_PIC)
                .params("token", App.getUsers(this).getToken())
                .addFileParams("content[]", listData)
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        handlerSuccess.sendEmptyMessage(2);
                        Logger.d("上传文件 onSuccess: " + App.getGsonStr(response.body().getData()));
                        if (CodeUtils.compareCode(PerfectDemandActivity.this, response.body().code, response.body().msg)) {
                            // The server returns the uploaded files' URLs; the zero-width server
                            // attachments are appended after them, so selectList [remote A, local
                            // B] ends as [uploaded B, A].
                            List<ImageBean> uploadLists = response.body().getData().getPic_list();
                            for (LocalMedia bean : selectList) {
                                if (bean.getWidth() == 0) {
                                    ImageBean imageBean = new ImageBean();
                                    imageBean.setPic_url(bean.getPath());
                                    uploadLists.add(imageBean);
                                }
                            }
                            sendTask(uploadLists);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                        // On failure only the dialog is hidden and nothing is submitted.
                        handlerSuccess.sendEmptyMessage(2);
                        Logger.d("上传文件 onError: " + App.getGsonStr(response.code()));
                    }
                });
    }

    // 单独拍照
    private void takePhoto() {
        // Opens the camera for one photo; because it uses REQUEST_CAMERA, onActivityResult appends
        // the shot to selectList.
        PictureSelector.create(PerfectDemandActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)// 主题样式设置
                .maxSelectNum(5 - selectList.size())// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否预览视频(包括图片)
                .enablePreviewAudio(false) // 是否播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.REQUEST_CAMERA);//结果回调onActivityResult code
    }

    /**
     * 录视频
     */
    private void recordVideo() {
        // Shares REQUEST_CAMERA with takePhoto, so a recorded clip is appended to selectList the
        // same way as a photo.
        PictureSelector.create(PerfectDemandActivity.this)
                .openCamera(PictureMimeType.ofVideo())// 单独录视频
                .theme(R.style.picture_Sina_style)// 主题样式设置
                .maxSelectNum(5 - selectList.size())// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否预览视频(包括图片)
                .enablePreviewAudio(false) // 是否播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .openClickSound(false)// 是否开启点击声音
                .videoQuality(1)// 视频录制质量 0 or 1
                .recordVideoSecond(20)//视频秒数录制
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.REQUEST_CAMERA);//结果回调onActivityResult code
    }

    /**
     * 相册或本地视频
     */
    private void selectFromCamera(boolean selectVideo) {
        // Opens the gallery, not the camera: images only when selectVideo is false, images and
        // videos when true, and it starts from the current selectList.
        PictureSelector.create(PerfectDemandActivity.this)
                .openGallery(selectVideo ? PictureMimeType.ofAll() : PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)// 主题样式设置
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否预览视频(包括图片)
                .enablePreviewAudio(false) // 是否播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Created on the UI thread while the activity is built, so it is tied to the main Looper and
     * runs what worker threads post on the main thread: 1 shows the loading dialog, 2 hides it.
     */
    private Handler handlerSuccess = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showLoadingDialog();
                    break;
                case 2:
                    hideLoadingDialog();
                    break;
            }
        }
    };

    /**
     * Returns the file's length as reported by available() on a new input stream; a missing file
     * is created empty and 0 is returned.
     */
    public long getFileSize(File f) throws Exception {//取得文件大小
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
        } else {
            f.createNewFile();
        }
        return size;
    }
}

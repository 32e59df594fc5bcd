/*
 * Builds and publishes a demand post: the user fills in a title, a typed or dictated description,
 * category labels, optional extra sections, a province and city, a price or a "negotiable" flag,
 * an urgent switch and media attachments. Each attachment goes through its own chain. The picker
 * result arrives in onActivityResult, the backend returns temporary OSS credentials, an OSS client
 * is built on a worker thread and the file is put asynchronously. Only after that put succeeds is
 * the file's URL added to mMediaList and its LocalMedia to mSelectList on the UI thread. The
 * publish button runs checkInput, which validates the form, turns the extra sections and URLs into
 * JSON and hands everything to sendTask for the POST. The area list for the city picker is parsed
 * from an asset on a background thread, and the picker does nothing until that parse has published
 * options1Items.
 */
package com.fenvoro.fenvoro.ui.mine.task;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.AliTokenBean;
import com.fenvoro.fenvoro.bean.AreaDateBean;
import com.fenvoro.fenvoro.bean.MsgBean;
import com.fenvoro.fenvoro.bean.ShopCateBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.mine.GridImageAdapter;
import com.fenvoro.fenvoro.ui.mine.view.SpeechDialog;
import com.fenvoro.fenvoro.utils.ActionSheetDialog;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.fenvoro.fenvoro.utils.GetJsonDataUtil;
import com.fenvoro.fenvoro.utils.RequestParamUtil;
import com.fenvoro.fenvoro.utils.StringUtil;
import com.fenvoro.fenvoro.utils.view.FullyGridLayoutManager;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields bound with BindView are filled by the base activity's binding before initView runs. The
 * remaining fields hold the picker data, the attachment lists and the speech-dictation state that
 * the listeners share.
 */
public class SendTaskActivity extends BaseActivity {

    @BindView(R.id.base_view)
    LinearLayout baseView;
    @BindView(R.id.titleEdit)
    EditText titleEdit;
    @BindView(R.id.sendText)
    View sendText;
    @BindView(R.id.describeEdit)
    EditText describeEdit;
    @BindView(R.id.addMediaView)
    View addMediaView;
    @BindView(R.id.volView)
    View volView;
    @BindView(R.id.localText)
    TextView localText;
    @BindView(R.id.switchLocalView)
    View switchLocalView;
    @BindView(R.id.backgroundEdit)
    EditText backgroundEdit;
    @BindView(R.id.intelligenceEdit)
    EditText intelligenceEdit;
    @BindView(R.id.otherlabelEdit)
    EditText otherlabelEdit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Shows mSelectList as a grid. setSelectMax hands it the 5-item cap, and the adapter's add
     * tile calls selectMedia.
     */
    private GridImageAdapter adapter;
    private int maxSelectNum = 5;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.labelsMore)
    LabelsView labelsMore;
    @BindView(R.id.urgentSwitch)
    Switch urgentSwitch;
    @BindView(R.id.backgroundLay)
    LinearLayout backgroundLay;
    @BindView(R.id.intelligenceLay)
    LinearLayout intelligenceLay;
    @BindView(R.id.otherlabelLay)
    LinearLayout otherlabelLay;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.titleCountText)
    TextView titleCountText;

    /**
     * The title counter shows this value minus the current length. For example, a 12-character
     * title shows 18.
     */
    private int maxTitleCount=30;
    @BindView(R.id.pice_rad)
    TextView piceRad;
    @BindView(R.id.faceprice_rad)
    TextView facepriceRad;
    @BindView(R.id.input_price)
    EditText inputPrice;
    /**
     * Filled from the price_date string array by initPriceDate. While it is empty, ShowPriceView
     * returns without showing anything.
     */
    private ArrayList<String> priceItems = new ArrayList<>();
    /**
     * The parsed province → city tree. Picker indexes address it directly to read province and
     * city ids.
     */
    ArrayList<AreaDateBean> jsonBean;
    /**
     * Written on the parsing thread and read on the UI thread in ShowPickerView. An empty list
     * means parsing has not finished.
     */
    private volatile ArrayList<AreaDateBean> options1Items = new ArrayList<>();
    /**
     * One list of city names per province, in the same order as jsonBean, so
     * options2Items.get(p).get(c) names the city whose id is
     * jsonBean.get(p).getAreas().get(c).getId().
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * The ids start at fixed defaults, which sendTask posts if the user never opens the city
     * picker. initJsonData also looks them up to choose the picker's starting row. The province
     * and city names are only set when a picker selection is made.
     */
    private String province, city, provinceID = "320000", cityID = "320400";
    /**
     * sel1 and sel2 are the city picker's starting rows, found by initJsonData. selPrice is the
     * last chosen price row, so the price picker reopens on it.
     */
    private int sel1, sel2, selPrice;

    /**
     * Read by handlerSuccess, which only touches dialogs while the activity is reachable and not
     * finishing.
     */
    SoftReference<SendTaskActivity> mReference = new SoftReference<>(this);


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_requirement;
    }

    /**
     * Replaced with a fresh instance on every dictation request in initPermission.
     */
    private RxPermissions permissions = new RxPermissions(this);

    @Override
    protected void initView() {
        hideHeadView();
        // The custom title bar replaces the base head view. Its left button gets the same back
        // handling as the hardware key.
        showTopLeftButton(leftButton, "返回");
        titleText.setText("发布需求");
        // Starts at the full allowance because the title begins empty.
        titleCountText.setText(maxTitleCount+"");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation only when the title or description holds text. Otherwise
                // the screen closes at once.
                if(backShow()){
                    showBackDialog();
                }else {
                    finish();
                }
            }
        });
        volView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not sit over the speech dialog.
                hideKeyboard(baseView);
                startSoundRecord();
            }
        });
        addMediaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMedia();
            }
        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the field's length after the change. Pasting past the limit would show a
                // negative number, since nothing here caps the input.
                int shengyu = maxTitleCount - titleEdit.length();
                titleCountText.setText(shengyu+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Four thumbnails per row. The fully-expanding manager lets the grid size itself inside
        // the scrolling form.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // Tapping the adapter's add tile opens the same source sheet as the standalone add view.
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                selectMedia();
            }

            @Override
            public void onDelPickClick(int position) {
                if (mMediaList.size() > 0) {
                    mMediaList.remove(position);
                }
                // The grid and the standalone add view are mutually exclusive. The grid is shown
                // while mSelectList has items, and the add view is shown when it is empty.
                if (mSelectList.isEmpty()) {
                    recycler.setVisibility(View.GONE);
                    addMediaView.setVisibility(View.VISIBLE);
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    addMediaView.setVisibility(View.GONE);
                }
            }
        });
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    String pictureType = media.getPictureType();
                    // Per the branch comments, 1 is an image, 2 a video and 3 audio.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            List<LocalMedia> selectList = new ArrayList<>();
                            // The preview gets only the image attachments, so the tapped item's
                            // index is recomputed within that filtered list. For [video, imgA,
                            // imgB], tapping imgB gives selectList [imgA, imgB] and mPosition 1.
                            int mPosition = 0;
                            for (LocalMedia localMedia : mSelectList) {
                                if (PictureMimeType.pictureToVideo(localMedia.getPictureType()) == 1) {
                                    selectList.add(localMedia);
                                    if (localMedia == media) {
                                        mPosition = selectList.size() - 1;
                                    }
                                }
                            }
                            PictureSelector.create(SendTaskActivity.this)
                                    .themeStyle(R.style.picture_Sina_style) // xml设置主题
                                    .openExternalPreview(mPosition, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(SendTaskActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(SendTaskActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // The adapter is given the same list instance the activity appends to, so
        // updateFileSuccess only needs notifyDataSetChanged for new uploads to appear.
        adapter.setList(mSelectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from validation or building the request is only printed. The user
                // gets no message and the loading dialog may stay up if it was already shown.
                try {
                    checkInput();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        switchLocalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(baseView);
                selectLocal();
            }
        });
        // 开始解析城市列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reading and parsing the asset off the main thread keeps the screen responsive.
                // Taps on the location view are ignored until this finishes.
                initJsonData();
            }
        }).start();
        piceRad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a preset price marks the price chip selected and clears the negotiable
                // chip.
                ShowPriceView();
            }
        });
        facepriceRad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Writes the negotiable text into the price field so checkInput's non-empty price
              // check passes. The selected state of facepriceRad becomes the "bargain" flag in
              // sendTask.
              inputPrice.setText("面议");
              facepriceRad.setTextColor(Color.parseColor("#ffffff"));
              facepriceRad.setSelected(true);
              piceRad.setTextColor(Color.parseColor("#999999"));
              piceRad.setSelected(false);
            }
        });
        inputPrice.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the delete key matters here. Returning false in every case lets the key
                // still edit the text.
                if(keyCode!= KeyEvent.KEYCODE_DEL){
                    return false;
                }
                // Once the user edits the price by hand, neither chip stays selected, so "bargain"
                // is posted as "0".
                facepriceRad.setTextColor(Color.parseColor("#999999"));
                facepriceRad.setSelected(false);
                piceRad.setTextColor(Color.parseColor("#999999"));
                piceRad.setSelected(false);
                return false;
            }
        });
        // Both lists are static data loaded once per screen creation.
        initPriceDate();
        initLablesData();
    }

    private void initPriceDate() {
        // Copies the string-array resource into the list the price picker displays.
        String[] stringArray = getResources().getStringArray(R.array.price_date);
        for (String prices :
                stringArray) {
            priceItems.add(prices);
        }
    }

    /**
     * The categories are fixed here with their ids. checkInput sends only the cate_id of the first
     * selected label.
     */
    private void initLablesData() {
        List<ShopCateBean> labelList = new ArrayList<>();

        ShopCateBean labelsBean = new ShopCateBean();
        labelsBean.setTitle("环保处理");
        labelsBean.setCate_id("1");
        labelList.add(labelsBean);

        ShopCateBean labelsBean1 = new ShopCateBean();
        labelsBean1.setTitle("自动化");
        labelsBean1.setCate_id("2");
        labelList.add(labelsBean1);

        ShopCateBean labelsBean2 = new ShopCateBean();
        labelsBean2.setTitle("检测分析");
        labelsBean2.setCate_id("3");
        labelList.add(labelsBean2);

        ShopCateBean labelsBean5 = new ShopCateBean();
        labelsBean5.setTitle("涂料");
        labelsBean5.setCate_id("3501");
        labelList.add(labelsBean5);

        // Displays each label by its title while keeping the whole ShopCateBean as label data, so
        // getSelectLabelDatas returns beans with their ids.
        labels.setLabels(labelList, new LabelsView.LabelTextProvider<ShopCateBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, ShopCateBean data) {
                return data.getTitle();
            }
        });

        List<String> labelListMore = new ArrayList<>();
        labelListMore.add("背景介绍");
        labelListMore.add("资质要求");
        labelListMore.add("其它标签");
        labelsMore.setLabels(labelListMore);
        // The position tested here follows the order the three texts were added above. Reordering
        // that list without changing this mapping would open the wrong section.
        labelsMore.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (position == 0) {
                    if (isSelect) {
                        backgroundLay.setVisibility(View.VISIBLE);
                    } else {
                        backgroundLay.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    if (isSelect) {
                        intelligenceLay.setVisibility(View.VISIBLE);
                    } else {
                        intelligenceLay.setVisibility(View.GONE);
                    }
                } else if (position == 2) {
                    if (isSelect) {
                        otherlabelLay.setVisibility(View.VISIBLE);
                    } else {
                        otherlabelLay.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void selectLocal() {
        // Location selection is just the city picker. No device location is read.
        ShowPickerView();
    }

    private void ShowPickerView() {// 弹出选择器
        // The list is empty until initJsonData publishes it, so a tap during parsing does nothing.
        if (options1Items.size() == 0) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Display names come from the picker lists, and the ids come from jsonBean at the
                // same two indexes. This relies on both being built in the same order.
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                provinceID = jsonBean.get(options1).getId();
                cityID = jsonBean.get(options1).getAreas().get(options2).getId();
                localText.setText(province + " " + city);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.parseColor("#FF410F")) //设置选中项文字颜色
                .setContentTextSize(20)
                .setCancelColor(Color.parseColor("#FF410F"))
                .setSubmitColor(Color.parseColor("#FF410F"))
                .build();
        // Two levels, province then city. Districts are not offered.
        pvOptions.setPicker(options1Items, options2Items);
        // Opens on the rows matching the default ids found during parsing, not on the last
        // selection, because sel1 and sel2 are never updated by a pick.
        pvOptions.setSelectOptions(sel1, sel2);
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        // Reads the JSON text from the assets folder and parses it into the province → city →
        // district tree.
        String JsonData = new GetJsonDataUtil().getJson(this, "all_area.json");//获取assets目录下的json文件数据
        jsonBean = RequestParamUtil.parseData(JsonData);//转成实体
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            // Finds the row of the default province so the picker can start there.
            if (!TextUtils.isEmpty(provinceID) && provinceID.equals(jsonBean.get(i).getId())) {
                sel1 = i;
            }
            for (int c = 0; c < jsonBean.get(i).getAreas().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getAreas().get(c).getFullName();
                // Every city of every province is compared against cityID, so sel2 is the index of
                // the matching city within its own province.
                if (!TextUtils.isEmpty(cityID) && cityID.equals(jsonBean.get(i).getAreas().get(c).getId())) {
                    sel2 = c;
                }
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时添加空字符串
                if (jsonBean.get(i).getAreas().get(c).getAreas() == null || jsonBean.get(i).getAreas().get(c).getAreas().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getAreas().get(c).getAreas().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getAreas().get(c).getAreas().get(d).getFullName();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
            }
            /**
             * 添加城市列表
             */
            options2Items.add(CityList);

        }
        // options1Items is the same list as jsonBean, so a picker index addresses both the display
        // name and the id. It is set only now that every city list is in options2Items, so the
        // picker never opens on a partial city list.
        options1Items = jsonBean;
    }

    private void startSoundRecord() {
        // Dictation needs runtime permissions, so it always goes through the permission request
        // first.
        initPermission();
    }

    private void initPermission() {
        // A new RxPermissions is created for each request against this activity.
        permissions = new RxPermissions(this);
        permissions
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A single combined result arrives for the whole request, and the speech
                        // dialog opens only when every permission was granted.
                        if (aBoolean) {   //所有请求的权限全部授权成功
                            // The listener splices dictated text in at the cursor. start() splits
                            // the current text at the cursor into startStr and endStr, result()
                            // shows partial text between them, and stop() appends the final text
                            // to startStr. For "abcd" with the cursor at 2, start gives "ab" |
                            // "cd", result("xy") shows "abxycd" with the cursor at 4, and
                            // stop("xyz") leaves "abxyzcd" with the cursor at 5.
                            SpeechDialog dialog = new SpeechDialog(SendTaskActivity.this).builder();
                            dialog.setResultListener(new SpeechDialog.ResultListener() {
                                @Override
                                public void result(String data) {
                                    // Partial results are not added to startStr, so each new
                                    // partial result replaces the previous one instead of piling
                                    // up.
                                    describeEdit.setText(startStr + data + endStr);
                                    describeEdit.setSelection((startStr + data).length());
                                }

                                @Override
                                public void start() {
                                    String allResult = describeEdit.getText().toString();
                                    int status = describeEdit.getSelectionStart();
                                    Logger.d("status: " + status);
                                    startStr = allResult.substring(0, status);
                                    endStr = allResult.substring(status, allResult.length());
                                }

                                @Override
                                public void stop(String data) {
                                    startStr = startStr + data;
                                    describeEdit.setText(startStr + endStr);
                                    int status = startStr.length();
                                    // When startStr is empty the cursor is left where setText put
                                    // it.
                                    if (status > 0) {
                                        describeEdit.setSelection(status);
                                    }
                                }
                            });
                            dialog.show();
                        } else { //失败
                            // Shown when any of the requested permissions was refused.
                            Toast.makeText(SendTaskActivity.this, "没有可用权限", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Gallery pick of exactly one image or video, with the camera tile hidden and no crop or
     * compression. The result comes back through onActivityResult under CHOOSE_REQUEST.
     */
    private void selectPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_Sina_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void selectMedia() {
        // The item indexes passed to pickSourceListener follow this order, starting at 1: photo, video,
        // album.
        new ActionSheetDialog(SendTaskActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, pickSourceListener)
                .addSheetItem("视频", ActionSheetDialog.SheetItemColor.Blue, pickSourceListener)
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, pickSourceListener).show();

    }

    /**
     * Index 1 captures one photo, index 2 records one compressed video of at most 20 seconds, and
     * index 3 goes to the gallery. All three return a single item through onActivityResult.
     */
    private ActionSheetDialog.OnSheetItemClickListener pickSourceListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which, String tag) {
            switch (which) {
                case 1:
                    PictureSelector.create(SendTaskActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .theme(R.style.picture_Sina_style)
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .previewVideo(true)
                            .enablePreviewAudio(false) // 是否可播放音频
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(false)
                            .synOrAsy(true)
                            .glideOverride(160, 160)
                            .freeStyleCropEnabled(true)
                            .openClickSound(false)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.REQUEST_CAMERA);
                    break;
                case 2:
                    PictureSelector.create(SendTaskActivity.this)
                            .openCamera(PictureMimeType.ofVideo())
                            .theme(R.style.picture_Sina_style)
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .previewVideo(true)
                            .enablePreviewAudio(false) // 是否可播放音频
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(true)
                            .synOrAsy(true)
                            .glideOverride(160, 160)
                            .freeStyleCropEnabled(true)
                            .openClickSound(false)
                            .videoQuality(1)
                            .recordVideoSecond(20)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.REQUEST_CAMERA);
                    break;
                case 3:
                    selectPic();
                    break;
            }
        }
    };

    /**
     * 已上传的媒体
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so camera and gallery results take the same path.
        // Cancelled pickers return another result code and are ignored.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null) {
                // Only the first item is used, matching the single-item limits on every picker.
                // The media and path are kept in fields because the upload chain reads them later,
                // on other threads.
                mLocalMedia = selectList.get(0);
                mLocalPath = mLocalMedia.getPath();
                // The attachment is not shown until the whole token → upload chain succeeds.
                getAliTokenAndUploadFile();
            }
        }
    }

    /**
     * Rebuilt for every upload with the freshly fetched temporary credentials.
     */
    private OSS mOss;

    private void getAliTokenAndUploadFile() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // Asks the backend for temporary OSS credentials for this single upload.
        map.put("service", "Common.System.GetSts");
        OkGo.<AliTokenBean>post(Urls.BaseUrl)
                .params(map)
                .execute(new JsonCallback<AliTokenBean>() {
                    @Override
                    public void onSuccess(Response<AliTokenBean> response) {
                        // The loading dialog is hidden here, so no dialog shows while the file
                        // itself uploads. uploadSuccess shows it again just before updating the
                        // list.
                        hideLoadingDialog();
                        final AliTokenBean resultBean = response.body();
                        Logger.d("获取到了临时阿里token: " + resultBean.getCode());
                        // Only code 200 with non-null data continues. Any other reply ends the
                        // chain with only the log line above.
                        if (resultBean.getCode() == 200) {
                            if (resultBean.getData() != null) {
                                // Building the OSS client and starting the put run on a separate
                                // thread instead of the UI thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SoftReference<SendTaskActivity> mReference = new SoftReference<>(SendTaskActivity.this);
                                        SendTaskActivity mActivity = mReference.get();
                                        if (mActivity == null) {
                                            return;
                                        }
                                        // Passes the credentials straight on, and initAliBaBa
                                        // continues into uploadFile.
                                        initAliBaBa(resultBean.getData());
                                    }
                                }).start();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<AliTokenBean> response) {
                        super.onError(response);
                        hideLoadingDialog();
                        // Token request failures are only logged, so the attachment is silently
                        // dropped.
                        Logger.d("获取阿里token onError: " + App.getGsonStr(response));
                    }
                });
    }

    private LocalMedia mLocalMedia;
    private String mLocalPath;

    public void initAliBaBa(AliTokenBean.DataBean data) {
        String endpoint = Urls.OSS_ENDPOINT;
        ClientConfiguration conf = new ClientConfiguration();
        // 15-second connect and socket timeouts, at most 5 concurrent requests, and up to 2
        // retries after a failure.
        conf.setConnectionTimeout(15 * 1000); // 连接超时。
        conf.setSocketTimeout(15 * 1000); // socket超时。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数。

        OSSLog.enableLog();
        // Signs requests with the temporary key id, secret and security token returned by the
        // backend.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                data.getAccessKeyId(),
                data.getAccessKeySecret(),
                data.getSecurityToken());
        mOss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        // The client must exist before uploadFile, which uses mOss immediately.
        uploadFile();
    }

    /**
     * Kept in a field so the success callback can build the public URL from the same key that was
     * uploaded.
     */
    private String mObjectKey;

    public void uploadFile() {
        // 构造上传请求。
        Logger.d("mLocalPath: " + mLocalPath);
        // Must run after mLocalPath is set, because the key's extension is taken from the local
        // path.
        mObjectKey = getObjectKey();
        // Uploads the local file to the named bucket under the generated key.
        PutObjectRequest put = new PutObjectRequest("example-bucket", mObjectKey, mLocalPath);

        // 异步上传时可以设置进度回调。
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // The SDK calls back off the main thread, so the success path switches to the UI thread
        // before touching views.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The public URL is the configured host plus the object key.
                        String fileUrl = Urls.ALI_HOST + mObjectKey;
                        try {
                            // Shows the loading dialog, and updateFileSuccess hides it in every
                            // case. If that call throws, the catch hides it instead.
                            showLoadingDialog();
                            updateFileSuccess(fileUrl);
                        } catch (Exception e) {
                            hideLoadingDialog();
                            e.printStackTrace();
                            Logger.d("uploadSuccess Exception");
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failures are only logged. The attachment is not added and the user sees no
                // message.
                Logger.d("onFailure");
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                    Logger.d(clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常。
                    Logger.e("ErrorCode: " + serviceException.getErrorCode());
                    Logger.e("RequestId: " + serviceException.getRequestId());
                    Logger.e("HostId: " + serviceException.getHostId());
                    Logger.e("RawMessage: " + serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Uploaded file URLs, in the same order as mSelectList. checkInput sends them as a JSON array.
     */
    private List<String> mMediaList = new ArrayList<>();

    private void updateFileSuccess(String data) {
        // An empty URL leaves both lists unchanged but still hides the dialog.
        if (!StringUtil.isEmpty(data)) {
            Logger.d("视频或图片上传成功: " + data);
            // The LocalMedia feeds the thumbnail grid and the URL feeds the request, and both are
            // appended together so their positions stay aligned.
            mSelectList.add(mLocalMedia);
            mMediaList.add(data);
            // Switches from the standalone add view to the grid once there is an attachment.
            if (mSelectList.isEmpty()) {
                recycler.setVisibility(View.GONE);
                addMediaView.setVisibility(View.VISIBLE);
            } else {
                recycler.setVisibility(View.VISIBLE);
                addMediaView.setVisibility(View.GONE);
            }
            adapter.setList(mSelectList);
            adapter.notifyDataSetChanged();
        }
        hideLoadingDialog();
    }

    /**
     * Builds "upload/yyyy/MM/dd/" plus the current milliseconds, a random number in 0–9999 and the
     * local file's extension. For a path ending "IMG_1.jpg" and a random value of 42, the name is
     * the millisecond count followed by "42.jpg", placed under the day's folder.
     */
    private String getObjectKey() {
        Date date = new Date();
        // The folder date uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String folderTime = sdf.format(date);
        String uuidFileName = "";
        String fileSuffix = "";
        int suffixIndex = mLocalPath.lastIndexOf(".");
        // A path without a dot yields a key with no extension.
        if (suffixIndex != -1) {
            fileSuffix = mLocalPath.substring(suffixIndex);
        }
        int random = (int) (Math.random() * 10000);
        uuidFileName = System.currentTimeMillis() + "" + random + fileSuffix;
        StringBuilder builder = new StringBuilder();
        builder.append("upload/").append(folderTime).append("/").append(uuidFileName);
        return builder.toString();
    }

    /**
     * startStr and endStr hold the text before and after the cursor while a dictation session
     * runs.
     */
    String content = "", startStr = "", endStr = "";

    /**
     * Checks category, title, description and price in that order. The first failure shows a toast
     * and stops, so nothing is sent.
     */
    private void checkInput() throws Exception {
        // 需求分类
        List<ShopCateBean> mCateList = labels.getSelectLabelDatas();
        if (mCateList.size() == 0) {
            showToast("请选择分类");
            return;
        }
        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请填写标题");
            return;
        }
        String describeStr = describeEdit.getText().toString();
        if (TextUtils.isEmpty(describeStr)) {
            showToast("请编辑您的需求");
            return;
        }

        // Only the first selected category is posted, even if several labels are selected.
        String catIds = mCateList.get(0).getCate_id();
        String price=inputPrice.getText().toString().trim();
        if(price.length()==0){
            showToast("请输入价格");
            return;
        }
        // All three sections are always sent, keyed by their label texts, even when the section is
        // hidden or left empty.
        Map<String, String> moreContentMap = new HashMap<>();
        moreContentMap.put("背景介绍", backgroundEdit.getText().toString());
        moreContentMap.put("资质要求", intelligenceEdit.getText().toString());
        moreContentMap.put("其它标签", otherlabelEdit.getText().toString());
        // Shown before sendTask, which shows it again. Either success or error hides it.
        showLoadingDialog();
        String moreContent = new Gson().toJson(moreContentMap);
        // With no attachments, "upload" is sent as an empty string instead of an empty JSON array.
        if (mMediaList.size() > 0) {
            String media = new Gson().toJson(mMediaList);
            sendTask(describeStr, media, catIds, title, price, moreContent);
        } else {
            String media = "";
            sendTask(describeStr, media, catIds, title, price, moreContent);
        }
    }

    private void sendTask(String content, String media, String ids, String title, String price, String moreContent) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // The login token comes from the stored user and is required on the request.
        params.put("token", App.getUsers(this).getToken());
        params.put("content", content);
        params.put("upload", media);
        params.put("catid_1", ids);
        params.put("title", title);
        params.put("price", price);
        params.put("more_content", moreContent);
        // These are the picker's ids, or the defaults if no city was picked.
        params.put("area_pid", provinceID);
        params.put("area_cid", cityID);
        // Both flags are posted as "1" or "0". "bargain" is "1" only while the negotiable chip is
        // selected.
        String urgent = urgentSwitch.isChecked() ? "1" : "0";
        params.put("emergent", urgent);
        String bargain = facepriceRad.isSelected() ? "1" : "0";
        params.put("bargain", bargain);
        // 日志中不输出登录token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Logger.d("发布需求params: " + App.getGsonStr(logParams));
        OkGo.<BaseResultEntity<MsgBean>>post(Urls.SENDRELEASED_FIRST)
                .params(params)
                .execute(new JsonCallback<BaseResultEntity<MsgBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<MsgBean>> response) {
                        hideLoadingDialog();
                        // Message 2 hides the dialog again through the handler, which skips the
                        // call if the activity is finishing.
                        handlerSuccess.sendEmptyMessage(2);
                        // CodeUtils judges the server code and message. The toast and closing the
                        // screen happen only when it reports success.
                        if (CodeUtils.compareCode(SendTaskActivity.this,
                                response.body().code, response.body().msg)) {
                            MsgBean mData = response.body().getData();
                            Logger.d("发布需求result: " + App.getGsonStr(mData));
                            showToast(response.body().msg);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<MsgBean>> response) {
                        super.onError(response);
                        // On a network or parse error the dialog is hidden and the form stays open
                        // for another attempt.
                        hideLoadingDialog();
                    }
                });

    }

    private void ShowPriceView() {// 弹出选择器
        // Returns without showing anything if the price resource array was empty.
        if (priceItems.size() == 0) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Remembered so the picker reopens on this row.
                selPrice = options1;
                // The field shows the chosen range text, and that text becomes the "price"
                // parameter.
                inputPrice.setText(priceItems.get(selPrice));
                piceRad.setTextColor(Color.parseColor("#ffffff"));
                piceRad.setSelected(true);
                facepriceRad.setTextColor(Color.parseColor("#999999"));
                facepriceRad.setSelected(false);
            }
        })

                .setTitleText("请选择价格区间")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.parseColor("#FF410F")) //设置选中项文字颜色
                .setContentTextSize(20)
                .setCancelColor(Color.parseColor("#FF410F"))
                .setSubmitColor(Color.parseColor("#FF410F"))
                .build();
        pvOptions.setPicker(priceItems);
        // Starts at the previously chosen row, or the first row before any choice.
        pvOptions.setSelectOptions(selPrice);
        pvOptions.show();
    }

    /**
     * The activity is reached through the soft reference, and a dialog is touched only while the
     * activity is not finishing. What 1 shows the loading dialog and what 2 hides it.
     */
    private Handler handlerSuccess = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            SendTaskActivity mActivity = mReference.get();
            switch (msg.what) {
                case 1:
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.showLoadingDialog();
                    }
                    break;
                case 2:
                    if (mActivity != null && !mActivity.isFinishing()) {
                        hideLoadingDialog();
                    }
                    break;

            }
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the press-down of back and consumes it, so the default finish does not also
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
            if(backShow()){
                showBackDialog();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showBackDialog() {
        // Confirming closes the screen. Dismissing keeps the form as it is.
        DialogUtils.showMsgDialog(this,
                "当前信息未保存，返回将丢失当前编辑信息，是否返回", new DialogUtils.OnClickClickListener() {
                    @Override
                    public void onSureBtn(String phone) {
                        finish();
                    }
                }, "确定", true);
    }

    /**
     * True when the title or description holds any non-whitespace text. Attachments, price and the
     * extra sections are not considered.
     */
    private boolean backShow() {
        return describeEdit.getText().toString().trim().length()>0
                || titleEdit.getText().toString().trim().length()>0;
    }

}

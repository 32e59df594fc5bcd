/*
 * Displays a shop's page. initView reads the shop id and starting tab from the intent, sets up the
 * keyword box and the horizontal label list, then requests the shop info. When that request
 * succeeds, initViewData fills the header, builds the share text and creates the four tab
 * fragments, so the tabs exist only after data arrives. Following, sharing and searching are
 * driven from click handlers; following toggles the follow state on the server and mirrors it
 * locally in shopInfo and the fan count. If no request has succeeded yet, connectedNet tries again
 * when the network returns.
 */
package com.fenvoro.fenvoro.ui.expert.shop;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.fenvoro.fenvoro.bean.ShopInfoBean;
import com.fenvoro.fenvoro.bean.TabEntity;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.home.adapter.RecyAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.PermissionUtils;
import com.fenvoro.fenvoro.utils.RVItemDecoration;
import com.fenvoro.fenvoro.utils.SharUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.fenvoro.fenvoro.utils.StringUtil;
import com.fenvoro.fenvoro.utils.view.AutoPollRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopInfoActivity extends BaseActivity {

    @BindView(R.id.show_img)
    CircleImageView showImg;
    @BindView(R.id.lable_recle)
    AutoPollRecyclerView lableRecyclerView;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.level_img)
    ImageView levelImg;
    @BindView(R.id.read_txt)
    TextView readTxt;
    @BindView(R.id.fan_txt)
    TextView fanTxt;
    @BindView(R.id.area_txt)
    TextView areaTxt;
    @BindView(R.id.action_img)
    ImageView actionImg;
    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.table_lay)
    CommonTabLayout tableLay;
    private RecyAdapter mAdapter;
    /**
     * Null until the shop info request succeeds; the follow click handler returns early while it
     * is null.
     */
    private ShopInfoBean shopInfo;
    private String shopId;
    private String keyword;
    private int selPostion;
    /**
     * Filled by initViewData and read by the share dialog listener; they stay null if sharing is
     * opened before the data arrives.
     */
    String iconUrl, shareUrl, shareTitle, shareContent;
    /**
     * Titles are index-matched with fragmentList; index 1 is the service tab that keyword search
     * switches to.
     */
    private String[] mTitles = {"店铺详情", "出售服务", "成功案例", "店铺客户评价"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.shopinfo_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        // The shop id is sent as store_id and item_id in requests and passed to the service and
        // case tabs.
        shopId = getIntent().getStringExtra("shopId");
        // "sel" picks the starting tab, defaults to 0, and must be 0 to 3.
        selPostion =  getIntent().getIntExtra("sel", 0);
        initDate();
        initAdapter();
        getShopInfo();
    }

    private void initDate() {
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A send action from the keyboard or an Enter key counts as a search; event is
                // null when the action comes from the input method without a key event.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = inputEdit.getText().toString();
                    // The keyword is posted over EventBus under REFRESH_SHOP_SERVICE_KW for
                    // whichever subscriber handles that key. An empty box posts an empty keyword.
                    EventBus.getDefault().post(new EventModel(EventKey.REFRESH_SHOP_SERVICE_KW, keyword));
                    tableLay.setCurrentTab(1);
                }
                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }
        });
    }


    /**
     * 初始化adapter
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The labels scroll sideways, and the list stays empty until initViewData sets an adapter.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lableRecyclerView.setLayoutManager(layoutManager);
        lableRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.HORIZONTAL,
                20));

    }

    private void initViewData() {
        iconUrl = shopInfo.getLogo();
        shareUrl = shopInfo.getShare_url();
        GlideUtils.diaplyUserPhoto(this, shopInfo.getLogo(), showImg);
        companyName.setText(shopInfo.getName());
        ShowUtils.showLevelImg(shopInfo.getLevel(), levelImg);
        readTxt.setText("浏览量：" + shopInfo.getBrowse());
        fanTxt.setText("粉丝数：" + shopInfo.getCollect());
        areaTxt.setText(shopInfo.getArea());
        List<String> list = shopInfo.getLabel();
        shareTitle = shopInfo.getName();
        // With labels A and B, the share text ends with ",TA擅长A,B,", each label followed by a
        // comma. With no labels, only the first sentence is used.
        shareContent = "我在星桥找到一个服务商 '" + shareTitle + "'";
        String conStr = ",TA擅长";
        if (list != null && list.size() > 0) {
            for (String str : list) {
                conStr = conStr + str + ",";
            }
            shareContent=shareContent+conStr;
        }
        // The auto-scrolling list gets an adapter and is started only when there is at least one
        // label.
        if (list != null && list.size() > 0) {
            mAdapter = new RecyAdapter(this, list);
            lableRecyclerView.setAdapter(mAdapter);
            lableRecyclerView.start();
        }
        // Only a value of 1 changes the icon; any other value leaves the icon as the layout set
        // it.
        if (shopInfo.getIs_collect() == 1) {
            actionImg.setBackgroundResource(R.mipmap.action_pree);
        }
        // Fragment order must match mTitles. The description and review tabs get the whole bean;
        // the service and case tabs get only the shop id.
        fragmentList.add(ShopDesFragment.getInstance(shopInfo));
        fragmentList.add(ShopSenndServiceFragment.getInstance(shopId));
        fragmentList.add(ShopCaseFragment.getInstance(shopId));
        fragmentList.add(ShopCommentFragment.getInstance(shopInfo));
        mTabEntities.add(new TabEntity(mTitles[0], 0, 0));
        mTabEntities.add(new TabEntity(mTitles[1], 0, 0));
        mTabEntities.add(new TabEntity(mTitles[2], 0, 0));
        mTabEntities.add(new TabEntity(mTitles[3], 0, 0));
        // The fragments are shown in the fl_change container. The starting tab from the intent is
        // applied only after the tab data is set.
        tableLay.setTabData(mTabEntities, this, R.id.fl_change, fragmentList);
        tableLay.setCurrentTab(selPostion);
    }

    private Handler mHandler = new Handler();


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(scrollRunnable);
    }

    Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            lableRecyclerView.scrollBy(3, 0);
            mHandler.postDelayed(scrollRunnable, 10);
        }
    };


    @OnClick({R.id.back_lay, R.id.action_img, R.id.share_lay, R.id.search_icon})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_lay:
                finish();
                break;
            case R.id.share_lay: {
                DialogUtils.showShareDialog(ShopInfoActivity.this, listener);
                break;
            }
            case R.id.action_img: {
                // Tapping follow before the shop info has loaded does nothing, and the shop's
                // owner gets a message instead of a request.
                if (shopInfo == null) {
                    return;
                }
                if (shopInfo.getIs_owner() == 1) {
                    DialogUtils.showMsgDialog(this, "您无法关注自己的店铺", null, "确定", true);
                    return;
                }
                postAction();
                break;
            }
            case R.id.search_icon:
                // The same search as the keyword box's search action.
                inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
                break;

        }
    }

    private void getShopInfo() {
        // The token comes from the current user. The request is sent from initView and again from
        // connectedNet while no earlier request has succeeded.
        PostRequest<BaseResultEntity<BaseBean>> postRequest = OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_SHOP_INFO)
                .params("token", App.getUsers(this).getToken())
                .params("store_id", shopId);

        postRequest.execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {

                // compareCode receives the response code and message and decides whether the reply
                // counts as success. Only then is the page marked loaded, so a failed code leaves
                // mIsCompleteInit false and lets connectedNet retry.
                if (CodeUtils.compareCode(ShopInfoActivity.this, response.body().code, response.body().msg)) {
                    mIsCompleteInit = true;
                    shopInfo = response.body().getData().getStore_info();
                    // A success with no store_info still counts as loaded but leaves the page
                    // empty, and connectedNet will not retry.
                    if (shopInfo != null) {
                        initViewData();
                    }

                }

            }
        });
    }

    @Override
    public void connectedNet() {
        super.connectedNet();
        // A retry happens only while the activity is not finishing and no earlier request has
        // succeeded.
        if (!isFinishing() && !mIsCompleteInit) {
            getShopInfo();
        }
    }

    DialogUtils.OnItemClickListener listener = new DialogUtils.OnItemClickListener() {


        @Override
        public void onClickWechat() {
            // Both WeChat targets check that WeChat is installed and show a toast if it is not;
            // the moments share sends an empty description.
            if (!UMShareAPI.get(ShopInfoActivity.this).isInstall(ShopInfoActivity.this, SHARE_MEDIA.WEIXIN)) {
                showToast("系统未检测到您安装相关应用，请稍后再试");
                return;
            }
            SharUtils.clickWechat(ShopInfoActivity.this, iconUrl, shareUrl,"【星桥店铺】"+shareTitle, shareContent);

        }

        @Override
        public void onClickWechatCircle() {
            if (!UMShareAPI.get(ShopInfoActivity.this).isInstall(ShopInfoActivity.this, SHARE_MEDIA.WEIXIN)) {
                showToast("系统未检测到您安装相关应用，请稍后再试");
                return;
            }
            SharUtils.clickWehcatCircle(ShopInfoActivity.this, iconUrl, shareUrl,"【星桥店铺】"+shareTitle,"");
        }

        @Override
        public void onClickQQ() {
            // QQ sharing first checks DialogUtils.PERMISSIONS. If they are granted it shares at
            // once; after an earlier denial it shows an explanation and asks again with request
            // code 1; after a denial with don't-ask-again it requests straight away.
            PermissionUtils.checkMorePermissions(ShopInfoActivity.this, DialogUtils.PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    SharUtils.clickQQ(ShopInfoActivity.this, iconUrl, shareUrl,"【星桥店铺】"+shareTitle, shareContent);

                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    DialogUtils.showExplainDialog(ShopInfoActivity.this, permission, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtils.requestMorePermissions(ShopInfoActivity.this, DialogUtils.PERMISSIONS, 1);
                        }
                    });
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.requestMorePermissions(ShopInfoActivity.this, DialogUtils.PERMISSIONS, 1);
                }
            });
        }

        @Override
        public void onClickQZone() {
            // Same permission flow as onClickQQ, sharing to QZone.
            PermissionUtils.checkMorePermissions(ShopInfoActivity.this, DialogUtils.PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    SharUtils.clickQZONE(ShopInfoActivity.this, iconUrl, shareUrl,"【星桥店铺】"+shareTitle, shareContent);
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    DialogUtils.showExplainDialog(ShopInfoActivity.this, permission, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtils.requestMorePermissions(ShopInfoActivity.this, DialogUtils.PERMISSIONS, 1);
                        }
                    });
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.requestMorePermissions(ShopInfoActivity.this, DialogUtils.PERMISSIONS, 1);
                }
            });
        }

        @Override
        public void onClickCopy() {
            // Copies the app download link from Urls.DOWNLOAD_APP, not the shop's share_url.
            StringUtil.copyText(ShopInfoActivity.this, Urls.DOWNLOAD_APP);
            showToast("复制成功");
        }




    };


    private void postAction() {
        // A loading dialog covers the request and is hidden as soon as onSuccess runs, before the
        // code is checked.
        showLoadingDialogCancle();
        PostRequest<BaseResultEntity<BaseBean>> postRequest = OkGo.<BaseResultEntity<BaseBean>>post(Urls.COLLECT_SHOP)
                .params("token", App.getUsers(this).getToken())
                .params("item_id", shopId)
                .params("type", 1);

        postRequest.execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                hideLoadingDialogCancle();
                // The count is read before the check so both branches work from the value at reply
                // time. With 10 fans and is_collect 0, success shows 11 and sets is_collect to 1;
                // a second tap then shows 10 again.
                int fansCount = shopInfo.getCollect();
                if (CodeUtils.compareCode(ShopInfoActivity.this, response.body().code, response.body().msg)) {
                    showToast(response.body().msg);
                    // On a failed code nothing local changes, so the icon and count keep their
                    // previous state.
                    if (shopInfo.getIs_collect() == 1) {
                        actionImg.setBackgroundResource(R.mipmap.action_nor);
                        shopInfo.setIs_collect(0);
                        shopInfo.setCollect(fansCount - 1);
                        fanTxt.setText("粉丝数：" + (fansCount - 1));
                    } else {
                        actionImg.setBackgroundResource(R.mipmap.action_pree);
                        shopInfo.setIs_collect(1);
                        shopInfo.setCollect(fansCount + 1);
                        fanTxt.setText("粉丝数：" + (fansCount + 1));
                    }
                }
            }
        });

    }

}

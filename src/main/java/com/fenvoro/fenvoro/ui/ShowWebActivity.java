/*
 * Hosts a WebView whose page depends on the intent's "from" extra: an agreement URL fetched from
 * the server (0 and 7), a contract loaded with a custom user agent (1), an attachment (3), an
 * offline-contact page (4), or any other jumpUrl. initView builds and attaches the WebView before
 * any load, and the lifecycle callbacks forward pause, resume and destroy to it. Pages given the
 * "contact" bridge call JsObject to close the screen, dial, open the entrust screen, preview
 * images, download files or sign, which posts to the server and broadcasts a refresh event. The
 * left button and hardware back both step back through web history before leaving.
 */
package com.fenvoro.fenvoro.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.ProtocolBean;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.home.EntrustedActivity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.fenvoro.fenvoro.utils.FileUtils;
import com.fenvoro.fenvoro.utils.MD5Utils;
import com.fenvoro.fenvoro.utils.SPUtils;
import com.fenvoro.fenvoro.utils.WebViewUtil;
import com.fenvoro.fenvoro.utils.view.MyWebView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShowWebActivity extends BaseActivity {

    @BindView(R.id.frame_Container)
    FrameLayout frameContainer;
    protected MyWebView webView;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;

    //0用户注册协议
    private int from;
    /**
     * Set on the first agree tap so repeated taps cannot start MainActivity more than once.
     */
    private boolean jump;
    /**
     * Read from the intent in initView and sent with the signing request; stays null if the
     * launcher did not supply it.
     */
    String bid_id;
    private String url = "";


    @Override
    protected int getLayoutResId() {
        return R.layout.show_web_layout;
    }

    @Override
    protected void initView() {

        hideHeadView();
        showTopLeftButton(leftButton, "");

        // The WebView is built in code and placed in frameContainer, which is why onDestroy hands
        // the container to webViewDestroy.
        webView = WebViewUtil.newWebView(this);
        frameContainer.addView(webView);
        WebViewUtil.initWebView(webView);


        // A missing extra reads as 0, so a bare launch fetches and shows the registration
        // agreement.
        from = getIntent().getIntExtra("from", 0);
        bid_id = getIntent().getStringExtra("bid_id");
        if (from == 0) {
            getSystemAbout();
        } else if (from == 1) {
            String agreementUrl = getIntent().getStringExtra("agreementUrl");
            if (!TextUtils.isEmpty(agreementUrl)) {
                titleText.setText("查看合同");
                url = agreementUrl;
                UserBean users = App.getUsers(this);
                // With no logged-in user nothing is loaded and the page stays blank.
                if (users != null) {
                    // Keeps the text after the last '=': for ".../c?id=42" this is "42"; with no
                    // '=' lastIndexOf gives -1 and the whole URL is used.
                    String substring = url.substring(url.lastIndexOf("=") + 1, url.length());
                    String ua = MD5Utils.encode(substring) + ";" + users.getToken();
                    // The agent becomes MD5 of that id, a semicolon, then the login token, and it
                    // is set before loadUrl so the first request already carries it.
                    webView.getSettings().setUserAgentString(ua);
                    // Exposes JsObject to page script under the name "contact"; only modes 1 and 4
                    // get the bridge.
                    webView.addJavascriptInterface(new JsObject(), "contact");
                    WebViewUtil.loadUrl(webView, url);
                }
            }


        } else if (from == 3) {
            titleText.setText("查看附件");
            url = getIntent().getStringExtra("jumpUrl");
            WebViewUtil.loadUrl(webView, url);

        } else if (from == 4) {
            titleText.setText("线下对接");
            url = getIntent().getStringExtra("jumpUrl");
            webView.addJavascriptInterface(new JsObject(), "contact");
            WebViewUtil.loadUrl(webView, url);
        } else if (from == 7) {
            // Same request as mode 0; the callback checks from again to pick the service protocol
            // URL instead.
            getSystemAbout();

        } else {
            titleText.setText("");
            url = getIntent().getStringExtra("jumpUrl");
            WebViewUtil.loadUrl(webView, url);

        }

    }

    /**
     * Posts the login token to SYSTEM_ABOUT behind a loading dialog; only onSuccess is overridden
     * here, and it loads the protocol URL that matches from.
     */
    private void getSystemAbout() {
        showLoadingDialog();
        UserBean user = App.getUsers(this);
        PostRequest<BaseResultEntity<ProtocolBean>> request = OkGo.<BaseResultEntity<ProtocolBean>>post(Urls.SYSTEM_ABOUT)
                .params("token", user.getToken());

        request.execute(new JsonCallback<BaseResultEntity<ProtocolBean>>() {

            @Override
            public void onSuccess(Response<BaseResultEntity<ProtocolBean>> response) {
                hideLoadingDialog();
                Logger.d("获取协议地址等信息result: " + App.getGsonStr(response.body().getData()));
                // Continues only when compareCode accepts the response code and message.
                if (CodeUtils.compareCode(ShowWebActivity.this, response.body().code, response.body().msg)) {
                    // USER_AGREEMENT is loaded first, then replaced below when data is present and
                    // from is 0 or 7.
                    WebViewUtil.loadUrl(webView, Urls.USER_AGREEMENT);
                    ProtocolBean data = response.body().getData();

                    if (null != data) {
                        // Marks the base activity's init flag only once protocol data has arrived.
                        mIsCompleteInit = true;
                        //联系地址等信息
                        ProtocolBean.AboutBean about = data.getAbout();
                        about.getTelephone();
                        about.getMobile();
                        about.getOffline_proctol();
                        // Of the about values read here, only these two URLs are used.
                        String user_proctol = about.getUser_proctol();
                        String service_proctol = about.getService_proctol();
                        about.getRefund_proctola();
                        about.getRegister_proctol();
                        about.getCase_proctol();
                        about.getVip_details();

                        if (from == 0) {
                            titleText.setText("大学仕网用户注册协议");
                            WebViewUtil.loadUrl(webView, user_proctol);

                        } else if (from == 7) {
                            titleText.setText("大学仕网用户隐私协议");
                            WebViewUtil.loadUrl(webView, service_proctol);

                        }


                    }


                }
            }
        });

    }


    @OnClick({R.id.left_button, R.id.tv_left_button, R.id.tv_right_button})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                // Walks back one web page; only leaves the screen when there is no history.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_left_button:
                // Agree path: stores isAgreeProtocol as true before opening MainActivity and
                // closing this screen.
                if (!jump) {
                    jump = true;
                    SPUtils.saveBoolean(this, "isAgreeProtocol", true);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
            case R.id.tv_right_button:
                // Decline path stores false and simply closes.
                SPUtils.saveBoolean(this, "isAgreeProtocol", false);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        WebViewUtil.onWebViewPause(webView);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewUtil.onWebViewResume(webView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Receives the container so the WebView can be taken out of the layout it was added to.
        WebViewUtil.webViewDestroy(webView, frameContainer);
    }

    /**
     * 回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise normal activity handling
        // closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Methods callable from page script as contact.Name(); Android invokes them on a WebView
     * thread rather than the UI thread.
     */
    public class JsObject {
        @JavascriptInterface
        public void Cancel() {
            finish();
        }


        @JavascriptInterface
        public void CallNumber(String mobile) {
            DialogUtils.callPhoneDialog(ShowWebActivity.this, mobile);
        }

        @JavascriptInterface
        public void TrustProject() {
            // Opens EntrustedActivity using the base class's left-side transition.
            startActivityLeft(new Intent(ShowWebActivity.this, EntrustedActivity.class));
        }

        @JavascriptInterface
        public void Agree(String tels) {
            sigeAgreeMent();
        }

        @JavascriptInterface
        public void File(String file) {
            // Empty or null names are ignored; a name containing ".jpg" or ".png" anywhere, such
            // as "a.png?x=1", opens the single-image preview, and anything else is downloaded.
            if (!TextUtils.isEmpty(file)) {
                if (file.contains(".jpg") || file.contains(".png")) {
                    //进入图片查看器
                    ArrayList<ImageItem> imgs = new ArrayList<>();
                    ImageItem image = new ImageItem();
                    image.path = file;
                    imgs.add(image);
                    Intent intent = new Intent(ShowWebActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("extra_image_items", imgs);
                    intent.putExtra("extra_from_items", true);
                    // Started for result with request code 1003.
                    startActivityForResult(intent, 1003);
                } else {

                    FileUtils.downLoadFile(ShowWebActivity.this, file);
                }
            }


        }


    }

    /**
     * Posts the token and bid_id to SIGN_AGREEMENT behind a cancelable dialog; on an accepted code
     * it broadcasts REFRESH_REPORT_INFO with value 1 and closes, and on error it only hides the
     * dialog so the page stays open.
     */
    private void sigeAgreeMent() {
        showLoadingDialogCancle();
        UserBean user = App.getUsers(this);
        PostRequest<BaseResultEntity<UserBean>> request = OkGo.<BaseResultEntity<UserBean>>post(Urls.SIGN_AGREEMENT)
                .params("token", user.getToken())
                .params("bid_id", bid_id);

        request.execute(new JsonCallback<BaseResultEntity<UserBean>>() {

            @Override
            public void onSuccess(Response<BaseResultEntity<UserBean>> response) {
                hideLoadingDialogCancle();
                if (CodeUtils.compareCode(ShowWebActivity.this, response.body().code, response.body().msg)) {
                    EventBus.getDefault().post(new EventModel(EventKey.REFRESH_REPORT_INFO, 1));

                    finish();
                }
            }

            @Override
            public void onError(Response<BaseResultEntity<UserBean>> response) {
                super.onError(response);
                hideLoadingDialogCancle();
            }
        });

    }
}

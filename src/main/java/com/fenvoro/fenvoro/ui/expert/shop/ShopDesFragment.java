/*
 * Shows a shop's description tab. The shop bean passed to getInstance travels in the fragment's
 * arguments and is read back in onAttach. initView then uses it to render the description HTML in
 * a web view or show the no-data layout, and to fill in the shop phone, which the call button
 * dials. The fragment needs to be created through getInstance, since initView reads infoBean
 * without a null check.
 */
package com.fenvoro.fenvoro.ui.expert.shop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.bean.ShopInfoBean;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.fenvoro.fenvoro.utils.StringUtil;
import com.fenvoro.fenvoro.utils.WebViewUtil;
import com.fenvoro.fenvoro.utils.view.MyWebView;
import com.donkingliang.labels.LabelsView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.logger.Logger;

public class ShopDesFragment extends BaseFragment {
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.labels_lay)
    LinearLayout labelsLay;
    @BindView(R.id.company_lay)
    LinearLayout companyLay;
    @BindView(R.id.phone_txt)
    TextView phoneTxt;
    String phone;
    @BindView(R.id.bottom_lay)
    LinearLayout bottomLay;
    @BindView(R.id.nodate_lay)
    RelativeLayout nodateLay;
    @BindView(R.id.top_lay)
    LinearLayout topLay;
    private ShopInfoBean infoBean;


    /**
     * The bean is stored as a Serializable under the key "infoBean", the same key onAttach reads
     * it back with.
     */
    public static ShopDesFragment getInstance(ShopInfoBean bean) {
        ShopDesFragment sf = new ShopDesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("infoBean", bean);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            infoBean = (ShopInfoBean) bundle.getSerializable("infoBean");
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_des_layout;
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    @Override
    protected void initView(View rootView) {
        WebViewUtil.initWebView(webView);
        String str = infoBean.getDescribe();
        Logger.d("店铺简介: " + str);
        // an empty "<p></p>" description counts as no content
        if(StringUtil.isEmpty(str) || (str.indexOf("</p>") - str.indexOf(">") == 1)){
            nodateLay.setVisibility(View.VISIBLE);
        }else {
            WebSettings settings = webView.getSettings();

            // Only non-rich descriptions get a default font size of 34; rich ones keep the
            // settings left by initWebView.
            if (!infoBean.isIs_rich()) {
                settings.setDefaultFontSize(34);
            }

            // The charset in the MIME type keeps Chinese text from being decoded wrongly.
            // loadDataWithBaseURL takes the HTML as it is, so a "#" or "%" in it is no URL escape.
            webView.loadDataWithBaseURL(null, str, "text/html;charset=utf-8", "utf-8", null);
        }
        // The phone is kept in a field so the call button handler can use it later; it is set even
        // when the description is empty.
        phone = infoBean.getPhone();
        phoneTxt.setText(phone);
        int height = ScreenUtils.getScreenHeight(getSelfActivity());
        FrameLayout.LayoutParams layoutParmas = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParmas.height = height;
    }


    @Override
    public String getFragTag() {
        return null;
    }

    @OnClick({R.id.call_btn})
    public void clcik(View view) {
        switch (view.getId()) {
            case R.id.call_btn: {
                // A null or empty phone makes the tap do nothing.
                if (!TextUtils.isEmpty(phone)) {
                    ShowUtils.intentToCall(getSelfActivity(), phone);
                }
                break;
            }
        }
    }
}

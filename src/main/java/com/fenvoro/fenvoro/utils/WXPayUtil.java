/*
 * Starts a WeChat payment through the WeChat open SDK. The constructor creates the IWXAPI for the
 * given activity. genPayEvent builds a PayReq from a WxPayBean with SignUtils, then registers the
 * bean's app id and sends the request, or shows a short toast when WeChat is not installed. The
 * IWXAPIEventHandler callbacks here do nothing.
 */
package com.fenvoro.fenvoro.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.fenvoro.fenvoro.bean.WxPayBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayUtil implements IWXAPIEventHandler {
    public final static String PKG_CONTENT = "pkg_content";
    public final static String PAY_TYPE = "PAY_TYPE";
    public final static String ORDER_ID_TYPE = "orderIdType";
    public final static int PAY_TYPE_CONTENT = 121;
    public static final String PAY_SUCCEED = "PAY_SUCCEED";
    public static final String ALI_STATUS = "resultStatus";

    private final Context mContext;

    @NonNull
    private final IWXAPI msgApi;
    private PayReq req;
    private String orderId = "";

    public WXPayUtil(Activity context) {
        // Created without an app id; the id is registered later for each payment in sendPayReq.
        msgApi = WXAPIFactory.createWXAPI(context, null);
        mContext = context;

        if (req == null) {
            req = new PayReq();

        }

    }


    public void genPayEvent(WxPayBean wxPayBean) {
        if (msgApi.isWXAppInstalled()) {
            PayReq req = new SignUtils().genPayReq(wxPayBean);
            sendPayReq(req,wxPayBean.getAppid());

        }else{
            Toast.makeText(mContext,"\u4f60\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1",Toast.LENGTH_SHORT).show();
        }

    }




    private void sendPayReq(PayReq req,String mAppId) {

        // Registration comes before sendReq, using the app id carried by the bean being paid.
        msgApi.registerApp(mAppId);

        msgApi.sendReq(req);
    }



    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    public String getTime() {
        // Current Unix time in whole seconds, as a string.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }


}

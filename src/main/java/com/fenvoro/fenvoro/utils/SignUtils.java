package com.fenvoro.fenvoro.utils;

import com.fenvoro.fenvoro.bean.WxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Builds the WeChat Pay request from the order the server has signed.
 */
public class SignUtils {

    public PayReq genPayReq(WxPayBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        return req;
    }
}

// Stands for Geetest captcha's error report (com.geetest.sdk.GT3ErrorBean). A plain stand-in:
// the Geetest captcha service is not rebuilt here.
package com.geetest.sdk;

/**
 * Why a captcha run failed.
 */
public class GT3ErrorBean {
    public String errorCode;
    public String errorDesc;
    public String challenge;
    public long duration;

    public GT3ErrorBean(String errorCode, String errorDesc, String challenge, long duration) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.challenge = challenge;
        this.duration = duration;
    }
}

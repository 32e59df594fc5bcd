package com.fenvoro.fenvoro.bean;

/**
 * The captcha's result, passed on to the server for the second check.
 */
public class GeeTestApi2ParamsBean {
    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }
}

package com.fenvoro.fenvoro.bean;

/**
 * The server's answer to the second captcha check; code 200 means the SMS code was sent.
 */
public class GeeTestDialogResultBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

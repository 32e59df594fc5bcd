package com.fenvoro.fenvoro.bean;

/**
 * The captcha's init parameters (api1). The login screen only writes it back to JSON for the
 * captcha SDK, so the fields have no accessors.
 */
public class GeeTestApi1ResultBean {
    private int success;
    private String gt;
    private String challenge;
    private boolean new_captcha;
}

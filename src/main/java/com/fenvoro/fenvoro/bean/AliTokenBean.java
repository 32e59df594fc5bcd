/*
 * Gson fills the fields by matching JSON keys to field names, including the capitalised
 * AccessKeyId, AccessKeySecret and SecurityToken, so renaming a field breaks parsing.
 */
package com.fenvoro.fenvoro.bean;

/**
 * Temporary object-storage credentials (Common.System.GetSts); code 200 means data holds them.
 */
public class AliTokenBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }
    }
}

/*
 * Holds the logged-in user: the identity fields have getters only, while avatar, the location
 * fields and alias4GeTui can be written later by the app.
 */
package com.fenvoro.fenvoro.bean;

/**
 * The logged-in user as PHONE_LOGIN returns it, plus the location the app fills in itself.
 * need_complete 1 means the profile steps are still to do.
 */
public class UserBean {
    /**
     * token has no setter, so replacing it means replacing the whole UserBean.
     */
    private String token;
    private String user_id;
    private String mobile;
    private String nickname;
    private String company;
    private String avatar;
    private int need_complete;
    /**
     * province and cityID can be set, but this class has no getter for them, unlike city and
     * provinceID.
     */
    private String province;
    private String city;
    private String provinceID;
    private String cityID;
    private String alias4GeTui;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCompany() {
        return company;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * setAvatar lets the picture change after login while the other profile fields stay as they
     * were filled.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getNeed_complete() {
        return need_complete;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getAlias4GeTui() {
        return alias4GeTui;
    }

    public void setAlias4GeTui(String alias4GeTui) {
        this.alias4GeTui = alias4GeTui;
    }
}

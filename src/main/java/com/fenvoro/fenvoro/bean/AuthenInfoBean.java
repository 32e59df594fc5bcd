package com.fenvoro.fenvoro.bean;

/**
 * A submitted real-name verification: the person's name, id card and its two photos, or the
 * company's name, licence number and licence photo. Fields of the other kind stay null.
 */
public class AuthenInfoBean {
    private String realname;
    private String id_card;
    private String id_pic;
    private String id_pic_back;
    private String company;
    private String licen_num;
    private String licen_pic;

    public String getRealname() {
        return realname;
    }

    public String getId_card() {
        return id_card;
    }

    public String getId_pic() {
        return id_pic;
    }

    public String getId_pic_back() {
        return id_pic_back;
    }

    public String getCompany() {
        return company;
    }

    public String getLicen_num() {
        return licen_num;
    }

    public String getLicen_pic() {
        return licen_pic;
    }
}

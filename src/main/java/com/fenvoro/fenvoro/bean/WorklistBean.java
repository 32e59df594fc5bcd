/*
 * Holds one bid with its bidder and shop as read-only data: the class has no setters, so every
 * value is whatever was filled in from the response, and the tg_btn, store_id and store_status
 * codes decide what a row offers.
 */
package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * One bid on the user's requirement, with the bidder's contact and shop. tg_btn: "1" 查看进度
 * (fid is the fund agreement), "2" 资金托管, "3" 资金托管 greyed out. store_id is empty when the
 * bidder has no shop, and store_status "2" means the shop is open.
 */
public class WorklistBean {
    private String bid_id;
    private String fid;
    private String tg_btn;
    private String store_status;
    private String store_id;
    private String mobile;
    private String email;
    private String name;
    private String truename;
    /**
     * case_count is an int while service_num, collect and year_num are Strings, so only case_count
     * can be compared numerically without parsing.
     */
    private int case_count;
    private String content;
    private String area;
    private String logo;
    /**
     * level and validated are Strings here, as in HomeRecommenBean and ShopListBean, so their
     * checks compare text.
     */
    private String level;
    private String validated;
    private String service_num;
    private String collect;
    private String year_num;
    private List<String> label;
    private String signed;
    /**
     * attach holds FileBean items, the same type as TaskInfoBean.attach.
     */
    private List<FileBean> attach;

    public String getBid_id() {
        return bid_id;
    }

    public String getFid() {
        return fid;
    }

    public String getTg_btn() {
        return tg_btn;
    }

    public String getStore_status() {
        return store_status;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getTruename() {
        return truename;
    }

    public int getCase_count() {
        return case_count;
    }

    public String getContent() {
        return content;
    }

    public String getArea() {
        return area;
    }

    public String getLogo() {
        return logo;
    }

    public String getLevel() {
        return level;
    }

    public String getValidated() {
        return validated;
    }

    public String getService_num() {
        return service_num;
    }

    public String getCollect() {
        return collect;
    }

    public String getYear_num() {
        return year_num;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getSigned() {
        return signed;
    }

    public List<FileBean> getAttach() {
        return attach;
    }
}

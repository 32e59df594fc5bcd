package com.fenvoro.fenvoro.bean;

/**
 * One escrow order in the fund list; bid_id opens its detail. mobile is the partner's phone.
 */
public class FundBean {
    private String bid_id;
    private String store_name;
    private String title;
    private String name;
    private String task_id;
    private String mobile;

    public String getBid_id() {
        return bid_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getMobile() {
        return mobile;
    }
}

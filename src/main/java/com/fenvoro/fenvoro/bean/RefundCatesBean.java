package com.fenvoro.fenvoro.bean;

/**
 * One refund reason; its id is sent back as the reason of a refund request.
 */
public class RefundCatesBean {
    private String id;
    private String cate_name;

    public String getId() {
        return id;
    }

    public String getCate_name() {
        return cate_name;
    }
}

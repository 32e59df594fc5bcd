package com.fenvoro.fenvoro.bean;

/**
 * One sort option: order_name is shown, order_id is sent back.
 */
public class ShopOrderBean {
    private String order_id;
    private String order_name;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_name() {
        return order_name;
    }
}

package com.fenvoro.fenvoro.bean;

import java.io.Serializable;

/**
 * One titled section of a service's details. Serializable because it travels inside
 * ShopServiceInfoBean in a fragment's arguments.
 */
public class PageInfoBean implements Serializable {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}

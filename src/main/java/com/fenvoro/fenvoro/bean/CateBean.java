package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * A category name with its entries as plain strings; both are null until set.
 */
public class CateBean {
    private String catesName;
    private List<String> catesList;

    public String getCatesName() {
        return catesName;
    }

    public void setCatesName(String catesName) {
        this.catesName = catesName;
    }

    public List<String> getCatesList() {
        return catesList;
    }

    public void setCatesList(List<String> catesList) {
        this.catesList = catesList;
    }
}

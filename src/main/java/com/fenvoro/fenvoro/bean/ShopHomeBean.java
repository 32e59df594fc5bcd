package com.fenvoro.fenvoro.bean;

/**
 * One row of the expert home list: a category name, its entries as one line of text and a picture.
 */
public class ShopHomeBean {
    private String catesName;
    private String catesList;
    private String imgurl;

    public String getCatesName() {
        return catesName;
    }

    public String getCatesList() {
        return catesList;
    }

    public String getImgurl() {
        return imgurl;
    }
}

package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * One service card in the service lists. success (orders) and score are ints; scene lists where
 * the service applies. isSelect is the app's own edit-mode mark, read directly as a field.
 */
public class ShopServiceBean {
    private String service_id;
    private String collect_id;
    private String name;
    private String service_price;
    private String image;
    private int success;
    private int score;
    private List<String> scene;
    public boolean isSelect;

    public String getService_id() {
        return service_id;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public String getName() {
        return name;
    }

    public String getService_price() {
        return service_price;
    }

    public String getImage() {
        return image;
    }

    public int getSuccess() {
        return success;
    }

    public int getScore() {
        return score;
    }

    public List<String> getScene() {
        return scene;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

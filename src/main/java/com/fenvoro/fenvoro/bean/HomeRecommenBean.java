package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * One recommended expert on the home page. level is "1".."5", validated "0" none, "1" personal,
 * "2" company; has_case 1 means the shop has cases.
 */
public class HomeRecommenBean {
    private String store_id;
    private String icon;
    private String logo;
    private String name;
    private String level;
    private String validated;
    private int has_case;
    private List<String> label;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getValidated() {
        return validated;
    }

    public int getHas_case() {
        return has_case;
    }

    public List<String> getLabel() {
        return label;
    }
}

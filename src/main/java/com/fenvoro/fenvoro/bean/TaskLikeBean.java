package com.fenvoro.fenvoro.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One row under a requirement: either a recommended service (like_list, the service_* fields) or
 * a supplier's bid (join_list, the store and bid fields). A bid carries its bid_id and a service
 * has none, which gives the row kind: 0 service, 1 bid.
 */
public class TaskLikeBean implements MultiItemEntity {
    private String service_image;
    private String service_name;
    private String service_browse;
    private String service_price;
    private List<String> scene;
    private String service_id;

    private String bid_id;
    private String store_id;
    private String store_name;
    private String mobile;
    private int level;
    private int has_case;
    private int validated;
    private int type;//1 相关服务, else 案例简介
    private String case_content;
    private int status;
    private int ask_contract;

    public String getService_image() {
        return service_image;
    }

    public String getService_name() {
        return service_name;
    }

    public String getService_browse() {
        return service_browse;
    }

    public String getService_price() {
        return service_price;
    }

    public List<String> getScene() {
        return scene;
    }

    public String getService_id() {
        return service_id;
    }

    public String getBid_id() {
        return bid_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getLevel() {
        return level;
    }

    public int getHas_case() {
        return has_case;
    }

    public int getValidated() {
        return validated;
    }

    public int getType() {
        return type;
    }

    public String getCase_content() {
        return case_content;
    }

    public int getStatus() {
        return status;
    }

    public int getAsk_contract() {
        return ask_contract;
    }

    @Override
    public int getItemType() {
        return bid_id == null || bid_id.length() == 0 ? 0 : 1;
    }
}

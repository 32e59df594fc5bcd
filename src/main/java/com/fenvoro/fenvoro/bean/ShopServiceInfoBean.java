/*
 * Carries one service's data to its page and tab fragments; field names match the server's keys,
 * and is_collect is the only field with a setter, so collecting changes nothing else on the
 * object.
 */
package com.fenvoro.fenvoro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A service's page. Serializable because it travels in the tab fragments' arguments; page_info is
 * the detail sections. is_collect is updated by the app after collecting.
 */
public class ShopServiceInfoBean implements Serializable {
    private String service_id;
    private String store_id;
    private String image;
    private String name;
    private String service_price;
    private String shop_area;
    private String browse;
    /**
     * success is a String here, while the list card ShopServiceBean holds it as an int, so code
     * moving a value between the two must convert it.
     */
    private String success;
    private int is_collect;
    private int is_owner;
    private String service_mob;
    private String login_name;
    private String login_mob;
    /**
     * Serializing this bean writes the whole page_info list, which works because PageInfoBean is
     * Serializable too; an element type that is not would make the write throw
     * NotSerializableException.
     */
    private List<PageInfoBean> page_info;
    /**
     * The score and its three parts are Strings, as in ShopInfoBean.
     */
    private String score;
    private String score_a;
    private String score_s;
    private String score_q;

    public String getService_id() {
        return service_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getService_price() {
        return service_price;
    }

    public String getShop_area() {
        return shop_area;
    }

    public String getBrowse() {
        return browse;
    }

    public String getSuccess() {
        return success;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public String getService_mob() {
        return service_mob;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getLogin_mob() {
        return login_mob;
    }

    public List<PageInfoBean> getPage_info() {
        return page_info;
    }

    public String getScore() {
        return score;
    }

    public String getScore_a() {
        return score_a;
    }

    public String getScore_s() {
        return score_s;
    }

    public String getScore_q() {
        return score_q;
    }
}

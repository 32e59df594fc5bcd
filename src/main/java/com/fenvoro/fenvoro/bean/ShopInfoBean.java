/*
 * Carries one shop's data to its page and tab fragments; field names match the server's keys, and
 * only collect and is_collect have setters, so the follow state is the only part of the object the
 * app rewrites.
 */
package com.fenvoro.fenvoro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's page. Serializable because it travels in the tab fragments' arguments. collect (fans)
 * and is_collect are ints that the app updates itself after following or unfollowing; describe is
 * HTML, and is_rich says whether it is rich text.
 */
public class ShopInfoBean implements Serializable {
    private String store_id;
    private String logo;
    private String share_url;
    private String name;
    private String level;
    private String browse;
    /**
     * Unlike browse, which is a String, collect is an int, so the app can adjust the fan count
     * directly with no parsing.
     */
    private int collect;
    private String area;
    private List<String> label;
    private int is_collect;
    private int is_owner;
    private String describe;
    /**
     * The getter is named isIs_rich because the field already starts with is and boolean getters
     * take the is prefix.
     */
    private boolean is_rich;
    private String phone;
    /**
     * The overall score and its three parts are Strings, so any arithmetic on them needs a parse
     * first.
     */
    private String score;
    private String score_a;
    private String score_s;
    private String score_q;

    public String getStore_id() {
        return store_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getBrowse() {
        return browse;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getArea() {
        return area;
    }

    public List<String> getLabel() {
        return label;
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

    public String getDescribe() {
        return describe;
    }

    public boolean isIs_rich() {
        return is_rich;
    }

    public String getPhone() {
        return phone;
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

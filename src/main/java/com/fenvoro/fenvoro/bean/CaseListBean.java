/*
 * Holds one case row as Gson reads it. Each field takes the JSON key of the same name, and every
 * value, numbers included, stays a String for the display code to format.
 */
package com.fenvoro.fenvoro.bean;

/**
 * One success case in the case lists. price, quantum and level are Strings; addtime is a unix
 * time in seconds.
 */
public class CaseListBean {
    private String id;
    private String store_id;
    private String thumb;
    private String title;
    private String content;
    private String area_name;
    /**
     * The value is in seconds, so it must be multiplied by 1000 before it becomes a
     * java.util.Date; for example "1000" is 1000000 ms.
     */
    private String addtime;
    private String cate_name;
    private String quantum;//项目周期（天）
    private String price;
    private String store_name;
    private String level;

    public String getId() {
        return id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getQuantum() {
        return quantum;
    }

    public String getPrice() {
        return price;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getLevel() {
        return level;
    }
}

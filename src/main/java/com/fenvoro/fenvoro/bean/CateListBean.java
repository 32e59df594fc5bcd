package com.fenvoro.fenvoro.bean;

/**
 * One interest category for completing the profile. type 1 goes to the top grid (one choice),
 * type 2 to the bottom grid (several); select is the screen's own mark.
 */
public class CateListBean {
    private String cate_id;
    private String cate_name;
    private String icon;
    private int type;
    private boolean select;

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

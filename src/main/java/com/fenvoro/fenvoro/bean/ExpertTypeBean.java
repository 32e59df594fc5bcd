package com.fenvoro.fenvoro.bean;

/**
 * One expert category chip; select is the screen's own mark.
 */
public class ExpertTypeBean {
    private String cates_name;
    private boolean select;

    public String getCates_name() {
        return cates_name;
    }

    public boolean isSelect() {
        return select;
    }
}

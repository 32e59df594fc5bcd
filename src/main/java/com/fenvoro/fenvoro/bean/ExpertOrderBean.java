package com.fenvoro.fenvoro.bean;

/**
 * Two plain strings, catesname and catestag, both null until set.
 */
public class ExpertOrderBean {
    private String catesname;
    private String catestag;

    public String getCatestag() {
        return catestag;
    }

    public void setCatestag(String catestag) {
        this.catestag = catestag;
    }

    public String getCatesname() {
        return catesname;
    }

    public void setCatesname(String catesname) {
        this.catesname = catesname;
    }

}

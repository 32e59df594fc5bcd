package com.fenvoro.fenvoro.bean;

/**
 * One evaluation of a shop or service. score_avg is a float because the rating bar takes one.
 */
public class EvalueListBean {
    private String party_a;
    private String addtime;
    private String title;
    private String amount;
    private String evalue;
    private float score_avg;
    private String avatar;

    public String getParty_a() {
        return party_a;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getEvalue() {
        return evalue;
    }

    public float getScore_avg() {
        return score_avg;
    }

    public String getAvatar() {
        return avatar;
    }
}

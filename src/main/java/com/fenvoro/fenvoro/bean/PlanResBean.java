package com.fenvoro.fenvoro.bean;

/**
 * One stage of a fund agreement (ReportInfoBean.stages). It is a FundInfoBean.StagesBean, which the
 * deposit screens read, with the times of its payment and end. status: 1 waiting for escrow, 2
 * escrowed, 3 waiting for acceptance, 4 accepted, 6 escrow under review.
 */
public class PlanResBean extends FundInfoBean.StagesBean {
    private String paytime;
    private String endtime;

    public String getPaytime() {
        return paytime;
    }

    public String getEndtime() {
        return endtime;
    }
}

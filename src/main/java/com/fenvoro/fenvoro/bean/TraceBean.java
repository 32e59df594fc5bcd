/*
 * Describes one timeline row; every field has a setter, so rows are built and adjusted field by
 * field, and isTitle decides which group of fields a row uses: the title ones or the plan and time
 * ones.
 */
package com.fenvoro.fenvoro.bean;

/**
 * One row of ReportInfoActivity's timeline (NewTraceListAdapter): a title row (isTitle) with its
 * description and mark, or a stage row with its plan. showDesStatus: 0 no mark, 1 normal, 2
 * cancelled, 4 hidden. plan_status as PlanResBean's status, 5 refunding, 6 refunded, 7 cancelled.
 */
public class TraceBean {
    /**
     * Fields of the group a row does not use keep Java defaults unless set: null for Strings, 0
     * for numbers, false for booleans.
     */
    private boolean isTitle;
    private String title;
    private String titleDes;
    private String titleTime;
    private String showDes;
    private int showDesStatus;
    private String plan_name;
    /**
     * plan_money is a double, so values such as 0.1 are stored inexactly; format it before showing
     * it.
     */
    private double plan_money;
    private int plan_step;
    private int plan_status;
    /**
     * The four times are plain Strings, so no parsing or time-zone handling happens here.
     */
    private String limit_time;
    private String plan_time;
    private String spend_time;
    private String invate_time;

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * This overload shares its name with setTitle(String); the argument type picks the field, so
     * setTitle(true) marks a title row and setTitle("x") sets the text, and setTitle(null) goes to
     * the String one since a boolean cannot be null.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleDes() {
        return titleDes;
    }

    public void setTitleDes(String titleDes) {
        this.titleDes = titleDes;
    }

    public String getTitleTime() {
        return titleTime;
    }

    public void setTitleTime(String titleTime) {
        this.titleTime = titleTime;
    }

    public String getShowDes() {
        return showDes;
    }

    public void setShowDes(String showDes) {
        this.showDes = showDes;
    }

    public int getShowDesStatus() {
        return showDesStatus;
    }

    public void setShowDesStatus(int showDesStatus) {
        this.showDesStatus = showDesStatus;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public double getPlan_money() {
        return plan_money;
    }

    public void setPlan_money(double plan_money) {
        this.plan_money = plan_money;
    }

    public int getPlan_step() {
        return plan_step;
    }

    public void setPlan_step(int plan_step) {
        this.plan_step = plan_step;
    }

    public int getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(int plan_status) {
        this.plan_status = plan_status;
    }

    public String getLimit_time() {
        return limit_time;
    }

    public void setLimit_time(String limit_time) {
        this.limit_time = limit_time;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    public String getSpend_time() {
        return spend_time;
    }

    public void setSpend_time(String spend_time) {
        this.spend_time = spend_time;
    }

    public String getInvate_time() {
        return invate_time;
    }

    public void setInvate_time(String invate_time) {
        this.invate_time = invate_time;
    }
}

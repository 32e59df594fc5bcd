package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * One published requirement in detail. status: 2 审核中, 3 未通过, 4 published, 6 已结束.
 * is_fresh 1 means today's refresh is still free, 0 that it is used; complete_status 1 means the
 * requirement may be completed.
 */
public class TaskInfoBean {
    private String title;
    private String price;
    private String cate_name;
    private String area_name;
    private String pubtime;
    private String describe;
    private String task_id;
    private int status;
    private int is_fresh;
    private int complete_status;
    private List<FileBean> attach;
    private List<String> tags;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTask_id() {
        return task_id;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_fresh() {
        return is_fresh;
    }

    public void setIs_fresh(int is_fresh) {
        this.is_fresh = is_fresh;
    }

    public int getComplete_status() {
        return complete_status;
    }

    public List<FileBean> getAttach() {
        return attach;
    }

    public List<String> getTags() {
        return tags;
    }
}

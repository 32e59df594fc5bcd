package com.fenvoro.fenvoro.bean;

/**
 * One offline entrustment. status 1 to 6: 等待审核, 审核失败, 对接中, 已下架, 不匹配, 对接成功.
 */
public class OffLineBean {
    private String title;
    private String area;
    private String addtime;
    private String oid;
    private int status;

    public String getTitle() {
        return title;
    }

    public String getArea() {
        return area;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getOid() {
        return oid;
    }

    public int getStatus() {
        return status;
    }
}

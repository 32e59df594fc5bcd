package com.fenvoro.fenvoro.bean;

/**
 * One order row of the user: status "1"–"6" (待签约 … 已取消); originate 1 hired, 2 took part.
 */
public class OrderlistBean {
    private String title;
    private String status;
    private int originate;

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public int getOriginate() {
        return originate;
    }
}

package com.fenvoro.fenvoro.bean;

/**
 * One cell of the search screens' two-cell header; select marks the cell that is showing.
 */
public class ShopeTopBean {
    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

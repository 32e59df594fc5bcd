package com.fenvoro.fenvoro.bean;

/**
 * One published requirement in the task lists; select marks the tab that is showing.
 */
public class Taskbean {
    private String id;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

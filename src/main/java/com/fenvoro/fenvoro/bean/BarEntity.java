package com.fenvoro.fenvoro.bean;

/**
 * One tab of utils/view/BottomTabBar: its text and its icon when selected and not.
 */
public class BarEntity {
    private String tabText;
    private int tabSelectedResId;
    private int tabUnSelectedResId;

    public BarEntity(String tabText, int tabSelectedResId, int tabUnSelectedResId) {
        this.tabText = tabText;
        this.tabSelectedResId = tabSelectedResId;
        this.tabUnSelectedResId = tabUnSelectedResId;
    }

    public String getTabText() {
        return tabText;
    }

    public int getTabSelectedResId() {
        return tabSelectedResId;
    }

    public int getTabUnSelectedResId() {
        return tabUnSelectedResId;
    }
}

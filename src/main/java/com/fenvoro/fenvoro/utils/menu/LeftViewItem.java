package com.fenvoro.fenvoro.utils.menu;

import java.util.List;

/**
 * One row of DropdownTwoListView's left column: its id, name, whether it is the chosen one, and the
 * second-level items it leads to.
 */
public class LeftViewItem {
    private String id;
    private String name;
    private boolean checked;
    private List<RightViewItem> secondList;

    public LeftViewItem(String id, String name, boolean checked, List<RightViewItem> secondList) {
        this.id = id;
        this.name = name;
        this.checked = checked;
        this.secondList = secondList;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<RightViewItem> getSecondList() {
        return secondList;
    }
}

package com.fenvoro.fenvoro.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One area of all_area.json: a province whose areas are its cities. The select flag is only set
 * on screen, by the area filters and the intended-city dialog.
 */
public class AreaDateBean implements IPickerViewData {
    private String id;
    private String fullName;
    private List<AreaDateBean> areas;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Null for an area with no sub-areas.
     */
    public List<AreaDateBean> getAreas() {
        return areas;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The pickers show the full name.
     */
    @Override
    public String getPickerViewText() {
        return fullName;
    }
}

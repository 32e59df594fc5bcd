/*
 * Holds one shop card's values for list rows; every field but isSelect has a getter only, and
 * isSelect can be changed either through setSelect or by writing the public field, both of which
 * touch the same flag.
 */
package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * One shop card in the shop lists. recommen and has_case are 1 or 0; year_num "0" hides the
 * shop-age badge. isSelect is the app's own edit-mode mark, read directly as a field.
 */
public class ShopListBean {
    private String store_id;
    private String collect_id;
    private String name;
    private String score_avg;
    private String area;
    private int recommen;
    private String case_count;
    private String service_num;
    /**
     * collect, case_count and service_num are Strings while recommen and has_case are ints, so
     * checks on the Strings compare text.
     */
    private String collect;
    private String year_num;
    private String logo;
    private String level;
    private String validated;
    private int has_case;
    private List<String> label;
    public boolean isSelect;

    public String getStore_id() {
        return store_id;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public String getName() {
        return name;
    }

    public String getScore_avg() {
        return score_avg;
    }

    public String getArea() {
        return area;
    }

    public int getRecommen() {
        return recommen;
    }

    public String getCase_count() {
        return case_count;
    }

    public String getService_num() {
        return service_num;
    }

    public String getCollect() {
        return collect;
    }

    public String getYear_num() {
        return year_num;
    }

    public String getLogo() {
        return logo;
    }

    public String getLevel() {
        return level;
    }

    public String getValidated() {
        return validated;
    }

    public int getHas_case() {
        return has_case;
    }

    public List<String> getLabel() {
        return label;
    }

    /**
     * Writes the same public flag that callers read, so the setter and direct writes stay in step.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}

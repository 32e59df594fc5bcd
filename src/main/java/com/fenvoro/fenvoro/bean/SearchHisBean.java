package com.fenvoro.fenvoro.bean;

/**
 * One keyword from the user's search history.
 */
public class SearchHisBean {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}

/*
 * No setter exists; hot_kw stays null until the field is filled.
 */
package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * The hot search keywords.
 */
public class SearchHotBean {
    private List<String> hot_kw;

    public List<String> getHot_kw() {
        return hot_kw;
    }
}

package com.fenvoro.fenvoro.bean;

import java.util.List;

public class ClassNameBean {
    /**
     * Capitalised field, so the setter's lower-case parameter does not shadow it.
     */
    private List<String> SecList;

    public List<String> getSecList() {
        return SecList;
    }

    public void setSecList(List<String> secList) {
        SecList = secList;
    }
}

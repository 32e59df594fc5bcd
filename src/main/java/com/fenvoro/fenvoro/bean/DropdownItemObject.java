package com.fenvoro.fenvoro.bean;

/**
 * One option of a dropdown menu: the text shown, an id the menu can preselect by, and the value
 * handed to the listener. A non-empty suffix is shown after the text in the list only.
 */
public class DropdownItemObject {
    public String text;
    public int id;
    private String value;
    private String suffix;

    public DropdownItemObject(String text, int id, String value) {
        this.text = text;
        this.id = id;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getSuffix() {
        return suffix;
    }
}

package com.fenvoro.fenvoro.bean;

/**
 * One attachment of a requirement or a bid: its file name and its URL.
 */
public class FileBean {
    private String name;
    private String file_url;

    public String getName() {
        return name;
    }

    public String getFile_url() {
        return file_url;
    }
}

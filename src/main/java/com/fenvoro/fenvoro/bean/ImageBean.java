package com.fenvoro.fenvoro.bean;

/**
 * One uploaded file as UPLOAD_PIC returns it; the app also fills pic_url itself with files that
 * are already on the server.
 */
public class ImageBean {
    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}

package com.fenvoro.fenvoro.bean;

/**
 * The JSON payload of a push message: the notification's title and text and the new unread count.
 */
public class PushMsgBean {
    private String title;
    private String content;
    private int unread_num;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getUnread_num() {
        return unread_num;
    }
}

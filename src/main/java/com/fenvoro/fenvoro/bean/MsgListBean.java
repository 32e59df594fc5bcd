package com.fenvoro.fenvoro.bean;

/**
 * One message. view_status "0" is unread, "1" read; sendtime is in unix seconds; target_id is the
 * bid_id of the order it is about.
 */
public class MsgListBean {
    private String msg_id;
    private String title;
    private String content;
    private String sendtime;
    private String view_status;
    private String target_id;

    public String getMsg_id() {
        return msg_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getView_status() {
        return view_status;
    }

    public void setView_status(String view_status) {
        this.view_status = view_status;
    }

    public String getTarget_id() {
        return target_id;
    }
}

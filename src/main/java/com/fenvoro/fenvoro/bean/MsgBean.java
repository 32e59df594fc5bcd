package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * A page of messages with the user's unread count; MSG_INFO fills only unread_num.
 */
public class MsgBean {
    private int unread_num;
    private List<MsgListBean> msg_list;

    public int getUnread_num() {
        return unread_num;
    }

    public List<MsgListBean> getMsg_list() {
        return msg_list;
    }
}

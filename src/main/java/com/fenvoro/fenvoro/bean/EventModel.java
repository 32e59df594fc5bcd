package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * Event name plus optional payload. Each constructor sets only some fields; the rest keep
 * defaults: position 0, mflag false, date and taskList null.
 */
public class EventModel {
    private String mEvent;
    private int position;
    private String date;
    private boolean mflag;
    private List<Taskbean> taskList;

    public List<Taskbean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<Taskbean> taskList) {
        this.taskList = taskList;
    }

    public boolean isMflag() {
        return mflag;
    }

    public void setMflag(boolean mflag) {
        this.mflag = mflag;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public EventModel(String mEvent) {
        this.mEvent = mEvent;
    }

    public EventModel(String event, boolean flag, String date) {
        this.mEvent = event;
        this.mflag = flag;
        this.date = date;
    }

    /**
     * position 0 is also the default, so a receiver cannot tell a set 0 from an unset one.
     */
    public EventModel(String event, int position) {
        this.mEvent = event;
        this.position = position;
    }

    public EventModel(String event, int position, String date) {
        this.mEvent = event;
        this.position = position;
        this.date = date;
    }

    public EventModel(String event, String date) {
        this.mEvent = event;
        this.date = date;
    }

    /**
     * The list is stored as given, not copied.
     */
    public EventModel(String event, List<Taskbean> taskList) {
        this.mEvent = event;
        this.taskList = taskList;
    }

    public String getEvent() {
        return mEvent;
    }

    public void setEvent(String mEvent) {
        this.mEvent = mEvent;
    }
}

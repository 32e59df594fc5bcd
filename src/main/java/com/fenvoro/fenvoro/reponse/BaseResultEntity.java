package com.fenvoro.fenvoro.reponse;

import java.io.Serializable;

/**
 * The envelope of every API answer: {"code", "msg", "data"}. 200 is success; on any other code
 * data may be null and msg says why.
 */
public class BaseResultEntity<T> implements Serializable {
    public int code;
    public String msg;
    private T data;

    public T getData() {
        return data;
    }
}

/*
 * Payload-less response with a code that defaults to -1 and a message; toLzyResponse copies both
 * into a raw LzyResponse whose data stays null.
 */
package com.fenvoro.fenvoro.reponse;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int code = -1;
    public String msg;

    /**
     * 返回一个错误码
     */
    public int getError_code() {
        return code;
    }

    /**
     * Writes the same code field that getError_code returns and toLzyResponse copies.
     */
    public void setError_code(int errorCode) {
        code = errorCode;
    }

    public LzyResponse toLzyResponse() {
        LzyResponse response = new LzyResponse();
        response.code = code;
        response.error = msg;
        return response;
    }
}

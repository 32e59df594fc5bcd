/*
 * Generic response envelope holding a numeric code, an error text and a typed payload; toString
 * prints all three on indented lines, labelling error as msg.
 */
package com.fenvoro.fenvoro.reponse;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    public String error;
    public T data;

    @Override public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + error + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}

// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: a refused request, answered as {"code": code, "msg": msg, "data": null}.
package com.fenvoro.server;

final class ApiException extends RuntimeException {
    final int code;

    ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}

// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: real-name verification, personal and company.
package com.fenvoro.server;

final class ValidateApi {
    private ValidateApi() {
    }

    static void register(ApiServer s) {
    }
}

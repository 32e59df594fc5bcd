// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: shops, services, cases and search.
package com.fenvoro.server;

final class StoreApi {
    private StoreApi() {
    }

    static void register(ApiServer s) {
    }
}

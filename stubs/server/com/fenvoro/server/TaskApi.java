// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: the user's requirements and their bids.
package com.fenvoro.server;

final class TaskApi {
    private TaskApi() {
    }

    static void register(ApiServer s) {
    }
}

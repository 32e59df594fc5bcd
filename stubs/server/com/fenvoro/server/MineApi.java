// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: the user's own pages: profile, password, feedback, follows, favourites, offline requests.
package com.fenvoro.server;

final class MineApi {
    private MineApi() {
    }

    static void register(ApiServer s) {
    }
}

// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: the user's messages and their read marks.
package com.fenvoro.server;

import static com.fenvoro.server.ApiServer.map;
import static com.fenvoro.server.ApiServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MsgApi {
    private MsgApi() {
    }

    static void register(ApiServer s) {
        s.route("Msg.List", MsgApi::list);
        s.route("Msg.Info", MsgApi::read);
    }

    /** token, page: the user's messages, newest first, with the count still unread. */
    private static Object list(Data db, Req r) {
        Data.User user = db.user(r);
        List<Data.Msg> mine = mine(db, user);
        mine.sort(Comparator.comparingLong((Data.Msg m) -> Long.parseLong(m.sendtime))
                .thenComparing((Data.Msg m) -> m.msg_id).reversed());
        List<Object> page = new ArrayList<>();
        for (Data.Msg m : r.page(mine)) {
            page.add(map("msg_id", m.msg_id, "title", m.title, "content", m.content, "sendtime", m.sendtime,
                    "view_status", m.view_status, "target_id", m.target_id));
        }
        return ok(map("unread_num", unread(mine), "msg_list", page));
    }

    /** token, msg_id: marks the message read and answers the count still unread. */
    private static Object read(Data db, Req r) {
        List<Data.Msg> mine = mine(db, db.user(r));
        for (Data.Msg m : mine) {
            if (m.msg_id.equals(r.get("msg_id"))) {
                m.view_status = "1";
                return ok(map("unread_num", unread(mine)));
            }
        }
        throw new ApiException(404, "消息不存在");
    }

    private static List<Data.Msg> mine(Data db, Data.User user) {
        List<Data.Msg> mine = new ArrayList<>();
        for (Data.Msg m : db.messages) {
            if (m.user_id.equals(user.user_id)) {
                mine.add(m);
            }
        }
        return mine;
    }

    private static int unread(List<Data.Msg> msgs) {
        int n = 0;
        for (Data.Msg m : msgs) {
            if ("0".equals(m.view_status)) {
                n++;
            }
        }
        return n;
    }
}

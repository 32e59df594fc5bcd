// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: the user's own pages: profile, password, feedback, follows, favourites, offline requests.
package com.fenvoro.server;

import static com.fenvoro.server.ApiServer.map;
import static com.fenvoro.server.ApiServer.ok;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MineApi {
    private MineApi() {
    }

    static void register(ApiServer s) {
        s.route("User.EditPhoto", MineApi::editPhoto);
        s.route("User.CheckSms", MineApi::checkSms);
        s.route("User.SetPwd", MineApi::setPwd);
        s.route("Mine.Feedback", MineApi::feedback);
        s.route("Mine.OffList", MineApi::offList);
        s.route("Mine.Action", MineApi::follows);
        s.route("Mine.Collect", MineApi::collects);
        s.route("Mine.DelCollect", MineApi::delCollect);
    }

    /** token, content ("data:image/...;base64," + the picture): stores the new avatar and answers its URL. */
    private static Object editPhoto(Data db, Req r) {
        Data.User u = db.user(r);
        String content = r.get("content");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(content.substring(content.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new ApiException(400, "请选择图片");
        }
        String key = "avatar/" + u.user_id + "_" + Data.randomHex(4) + ".jpg";
        db.oss.put(key, bytes);
        u.avatar = "oss/" + key;
        return ok("头像修改成功", map("file_url", r.url(u.avatar)));
    }

    /** mob, code (posted with MA): checks the code sent to the phone, which may then set a password. */
    private static Object checkSms(Data db, Req r) {
        String mobile = r.get("mob");
        if (!db.checkSms(mobile, r.get("code"))) {
            throw new ApiException(422, "验证码错误");
        }
        db.verified.add(mobile);
        return ok("验证成功", null);
    }

    /** token, password: the new password, once the user's own phone passed CHECK_SMS. */
    private static Object setPwd(Data db, Req r) {
        Data.User u = db.user(r);
        if (r.get("password").isEmpty()) {
            throw new ApiException(400, "请输入新密码");
        }
        if (!db.verified.remove(u.mobile)) {
            throw new ApiException(403, "请先验证手机号");
        }
        u.password = r.get("password");
        return ok("密码修改成功", null);
    }

    /** token, content: keeps the feedback with the user and the time. */
    private static Object feedback(Data db, Req r) {
        Data.User u = db.user(r);
        if (r.get("content").trim().isEmpty()) {
            throw new ApiException(400, "请输入您的建议");
        }
        Data.Feedback f = new Data.Feedback();
        f.user_id = u.user_id;
        f.content = r.get("content");
        f.addtime = Data.now();
        db.feedbacks.add(f);
        return ok("感谢您的反馈", null);
    }

    /** token, page: the user's offline entrustments, newest first; the title is the content's start. */
    private static Object offList(Data db, Req r) {
        Data.User u = db.user(r);
        List<Data.Offline> mine = new ArrayList<>();
        for (Data.Offline o : db.offlines) {
            if (o.user_id.equals(u.user_id)) {
                mine.add(o);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.Offline o : r.page(mine)) {
            String title = o.content.length() > 20 ? o.content.substring(0, 20) + "…" : o.content;
            list.add(map("oid", o.oid, "title", title, "area", o.area, "addtime", o.addtime, "status", o.status));
        }
        return ok(map("list", list));
    }

    /** token, page: the followed shops, newest first; collect_id is the shop's id. */
    private static Object follows(Data db, Req r) {
        Data.User u = db.user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : r.page(u.follows)) {
            Data.Store s = db.store(id);
            list.add(map("collect_id", s.store_id, "store_id", s.store_id, "name", s.name,
                    "score_avg", StoreApi.format(StoreApi.avg(StoreApi.scores(db, s.store_id, null))), "area", s.area,
                    "logo", r.url(s.logo), "level", s.level, "validated", s.validated, "has_case", s.has_case,
                    "case_count", String.valueOf(StoreApi.casesOf(db, s.store_id, null).size()),
                    "service_num", String.valueOf(StoreApi.servicesOf(db, s.store_id).size()),
                    "collect", String.valueOf(s.collect), "year_num", String.valueOf(StoreApi.years(s.addtime)),
                    "label", s.label));
        }
        return ok(map("attention_list", list));
    }

    /** token, page: the favourite services, newest first; collect_id is the service's id. */
    private static Object collects(Data db, Req r) {
        Data.User u = db.user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : r.page(u.collects)) {
            Data.Service v = db.service(id);
            list.add(map("collect_id", v.service_id, "service_id", v.service_id, "name", v.name,
                    "service_price", v.service_price, "success", v.success,
                    "score", (int) Math.round(StoreApi.avg(StoreApi.scores(db, null, v.service_id))),
                    "image", r.url(v.image), "scene", v.scene));
        }
        return ok(map("collect_list", list));
    }

    /** token, type (1 follows, 2 favourites), collect_id (comma-joined): drops those of the user's records. */
    private static Object delCollect(Data db, Req r) {
        Data.User u = db.user(r);
        Set<String> ids = UserApi.ids(r.get("collect_id"));
        if (ids.isEmpty()) {
            throw new ApiException(400, "请选择要删除的内容");
        }
        if ("1".equals(r.get("type"))) {
            for (String id : ids) {
                if (u.follows.remove(id)) {
                    db.store(id).collect--;
                }
            }
            return ok("已取消关注", null);
        }
        if ("2".equals(r.get("type"))) {
            u.collects.removeAll(ids);
            return ok("已取消收藏", null);
        }
        throw new ApiException(400, "参数错误");
    }
}

// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: the site information and the home page's recommended experts.
package com.fenvoro.server;

import static com.fenvoro.server.ApiServer.map;
import static com.fenvoro.server.ApiServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HomeApi {
    private HomeApi() {
    }

    static void register(ApiServer s) {
        s.route("System.About", HomeApi::about);
        s.route("Home.Index", HomeApi::index);
        s.route("Home.PushOffline", HomeApi::pushOffline);
    }

    /**
     * The site information: page addresses, banners and phones. No token is needed, since the
     * agreement is shown before login.
     */
    private static Object about(Data db, Req r) {
        Data.About a = db.about;
        List<Object> banners = new ArrayList<>();
        for (Data.Banner b : a.index_banner) {
            banners.add(map("pic", r.url(b.pic), "type", b.type, "target", b.target, "url", r.url(b.url)));
        }
        return ok(map("about", map("telephone", a.telephone, "mobile", a.mobile,
                "offline_url", r.url(a.offline_url), "user_proctol", r.url(a.user_proctol),
                "service_proctol", r.url(a.service_proctol), "register_proctol", r.url(a.register_proctol),
                "refund_proctola", r.url(a.refund_proctola), "case_proctol", r.url(a.case_proctol),
                "offline_proctol", r.url(a.offline_proctol), "index_banner", banners,
                "vip_price", a.vip_price, "vip_details", a.vip_details)));
    }

    /**
     * token: the recommended experts, those sharing most categories with the user's profile first,
     * then by level.
     */
    private static Object index(Data db, Req r) {
        Data.User user = db.user(r);
        Set<String> wanted = UserApi.ids(user.catid + "," + user.interest);
        List<Data.Store> picked = new ArrayList<>();
        for (Data.Store s : db.stores) {
            if (s.recommen == 1) {
                picked.add(s);
            }
        }
        picked.sort(Comparator.comparingInt((Data.Store s) -> -matches(s, wanted))
                .thenComparing((Data.Store s) -> s.level, Comparator.reverseOrder()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.Store s : picked) {
            list.add(map("store_id", s.store_id, "icon", r.url(s.icon), "logo", r.url(s.logo), "name", s.name,
                    "level", s.level, "validated", s.validated, "has_case", s.has_case, "label", s.label));
        }
        return ok(map("recommen_list", list));
    }

    private static int matches(Data.Store s, Set<String> wanted) {
        int n = 0;
        for (String cate : s.cates) {
            if (wanted.contains(cate)) {
                n++;
            }
        }
        return n;
    }

    /** token, name, content, upload[]: a new offline entrustment, waiting for review (status 1). */
    private static Object pushOffline(Data db, Req r) {
        Data.User u = db.user(r);
        if (r.get("name").trim().isEmpty() || r.get("content").trim().isEmpty()) {
            throw new ApiException(400, "请填写联系人和项目描述");
        }
        Data.Offline o = new Data.Offline();
        o.oid = "WT" + System.currentTimeMillis() + db.offlines.size();
        o.user_id = u.user_id;
        o.name = r.get("name");
        o.content = r.get("content");
        o.pics.addAll(r.list("upload[]"));
        o.area = (db.areaName(u.provinceID) + " " + db.areaName(u.cityID)).trim();
        o.addtime = Data.now();
        db.offlines.add(0, o);
        return ok("提交成功,请等待审核", null);
    }
}

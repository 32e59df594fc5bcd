// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: the site information, the home page's recommended experts, and a requirement's
// bidders and recommended experts.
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
        s.route("Home.Actor", HomeApi::actor);
        s.route("Home.LinkMe", HomeApi::linkMe);
        s.route("Home.DepositMe", HomeApi::depositMe);
        s.route("Home.Shop", HomeApi::shop);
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

    /**
     * token, name, mobile, content, upload[]: a new offline entrustment, waiting for review (status
     * 1).
     */
    private static Object pushOffline(Data db, Req r) {
        Data.User u = db.user(r);
        if (r.get("name").trim().isEmpty() || r.get("content").trim().isEmpty()) {
            throw new ApiException(400, "请填写联系人和项目描述");
        }
        Data.Offline o = new Data.Offline();
        o.oid = "WT" + System.currentTimeMillis() + db.offlines.size();
        o.user_id = u.user_id;
        o.name = r.get("name");
        o.mobile = r.get("mobile");
        o.content = r.get("content");
        o.pics.addAll(r.list("upload[]"));
        o.area = (db.areaName(u.provinceID) + " " + db.areaName(u.cityID)).trim();
        o.addtime = Data.now();
        db.offlines.add(0, o);
        return ok("提交成功,请等待审核", null);
    }

    /*
     * The four calls below come as MA with no token: the requirement (tid) or the bid names its
     * owner, who is the user.
     */

    /**
     * MA, tid, page: the bids on the requirement with their bidders' shops. tg_btn "1" when the bid
     * has an order (fid), else "3" while another bid's order holds escrow, else "2".
     */
    private static Object actor(Data db, Req r) {
        Data.Task task = task(db, r.get("tid"));
        boolean held = held(db, task);
        List<Object> list = new ArrayList<>();
        for (Data.Bid b : r.page(bids(db, task))) {
            Data.Store s = db.store(b.store_id);
            Data.Order o = db.order(b.bid_id);
            list.add(map("bid_id", b.bid_id, "fid", o == null ? "" : o.bid_id,
                    "tg_btn", o != null ? "1" : held ? "3" : "2", "store_status", "2", "store_id", s.store_id,
                    "mobile", s.mobile, "email", "", "name", s.name, "truename", "",
                    "case_count", StoreApi.casesOf(db, s.store_id, null).size(),
                    "content", b.type == 1 ? b.service_name : b.case_content, "area", s.area, "logo", r.url(s.logo),
                    "level", s.level, "validated", s.validated,
                    "service_num", String.valueOf(StoreApi.servicesOf(db, s.store_id).size()),
                    "collect", String.valueOf(s.collect), "year_num", String.valueOf(StoreApi.years(s.addtime)),
                    "label", s.label, "signed", o != null && !o.sign_time.isEmpty() ? "1" : "0",
                    "attach", new ArrayList<>()));
        }
        return ok(map("bid_list", list));
    }

    /** MA, bid: sends the requirement owner's phone to the bidder, as a message to the shop's owner. */
    private static Object linkMe(Data db, Req r) {
        Data.Bid bid = bid(db, r.get("bid"));
        Data.Task task = task(db, bid.task_id);
        Data.User owner = owner(db, task);
        Data.Msg m = new Data.Msg();
        m.msg_id = "L" + System.currentTimeMillis() + db.messages.size();
        m.user_id = db.store(bid.store_id).user_id;
        m.title = "有用户希望与您联系";
        m.content = owner.nickname + "（" + owner.mobile + "）看到了您对“" + task.title + "”的投标，请与他联系。";
        m.sendtime = Data.now();
        m.view_status = "0";
        m.target_id = task.task_id;
        db.messages.add(0, m);
        return ok("发送成功", null);
    }

    /**
     * MA, tid, bid: hires the bidder for escrow, unless another bid's order already holds it. The
     * order, of the bid's bid_id, waits for the bidder's contract (status 1) as one asked for from
     * the requirement's page; its bid_id comes back as fund_id.
     */
    private static Object depositMe(Data db, Req r) {
        Data.Bid bid = bid(db, r.get("bid"));
        Data.Task task = task(db, r.get("tid"));
        if (!bid.task_id.equals(task.task_id)) {
            throw new ApiException(404, "投标不存在");
        }
        if (db.order(bid.bid_id) != null) {
            throw new ApiException(409, "已发起资金托管");
        }
        if (held(db, task)) {
            throw new ApiException(409, "您无法同时向多个服务商发起资金托管操作");
        }
        Data.User owner = owner(db, task);
        bid.ask_contract = 1;
        Data.Order order = db.hire(bid, task, owner);
        return ok("已发起资金托管", map("fund_id", order.bid_id));
    }

    /**
     * MA, tid, page: shops of the requirement's category other than the owner's, those in its
     * province first, then by level.
     */
    private static Object shop(Data db, Req r) {
        Data.Task task = task(db, r.get("tid"));
        List<Data.Store> found = new ArrayList<>();
        for (Data.Store s : db.stores) {
            if (s.cates.contains(task.catid) && !s.user_id.equals(task.user_id)) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparing((Data.Store s) -> !s.province.equals(task.area_pid))
                .thenComparing((Data.Store s) -> s.level, Comparator.reverseOrder())
                .thenComparing((Data.Store s) -> s.store_id));
        List<Object> list = new ArrayList<>();
        for (Data.Store s : r.page(found)) {
            list.add(map("store_id", s.store_id, "name", s.name,
                    "score_avg", StoreApi.format(StoreApi.avg(StoreApi.scores(db, s.store_id, null))), "area", s.area,
                    "case_count", String.valueOf(StoreApi.casesOf(db, s.store_id, null).size()),
                    "service_num", String.valueOf(StoreApi.servicesOf(db, s.store_id).size()),
                    "collect", String.valueOf(s.collect), "year_num", String.valueOf(StoreApi.years(s.addtime)),
                    "logo", r.url(s.logo), "level", s.level, "validated", s.validated, "has_case", s.has_case,
                    "label", s.label));
        }
        return ok(map("recom_list", list));
    }

    private static Data.Task task(Data db, String taskId) {
        Data.Task task = db.task(taskId);
        if (task == null) {
            throw new ApiException(404, "需求不存在");
        }
        return task;
    }

    private static Data.Bid bid(Data db, String bidId) {
        for (Data.Bid b : db.bids) {
            if (b.bid_id.equals(bidId)) {
                return b;
            }
        }
        throw new ApiException(404, "投标不存在");
    }

    private static List<Data.Bid> bids(Data db, Data.Task task) {
        List<Data.Bid> list = new ArrayList<>();
        for (Data.Bid b : db.bids) {
            if (b.task_id.equals(task.task_id)) {
                list.add(b);
            }
        }
        return list;
    }

    private static Data.User owner(Data db, Data.Task task) {
        Data.User owner = db.userById(task.user_id);
        if (owner == null) {
            throw new ApiException(404, "需求不存在");
        }
        return owner;
    }

    /** True while an order of one of the requirement's bids holds escrow: signed and not yet rated or closed. */
    private static boolean held(Data db, Data.Task task) {
        for (Data.Bid b : bids(db, task)) {
            Data.Order o = db.order(b.bid_id);
            if (o != null && o.status >= 3 && o.status <= 5) {
                return true;
            }
        }
        return false;
    }
}

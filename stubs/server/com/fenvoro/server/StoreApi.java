// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: shops, services, cases and search.
package com.fenvoro.server;

import static com.fenvoro.server.ApiServer.map;
import static com.fenvoro.server.ApiServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StoreApi {
    /** The sort menus: order_id, order_name pairs; "0" keeps the default order. */
    private static final String[] STORE_ORDER = {"0", "综合排序", "score", "评分最高", "case", "案例最多", "new", "最新入驻"};
    private static final String[] SERVICE_ORDER = {"0", "综合排序", "success", "成交最多", "price_asc", "价格最低",
            "price_desc", "价格最高"};
    private static final int HOT_SIZE = 10;

    private StoreApi() {
    }

    static void register(ApiServer s) {
        s.route("Store.Cates", StoreApi::cates);
        s.route("Store.OrderBy", StoreApi::orderBy);
        s.route("Store.List", StoreApi::storeList);
        s.route("Store.Info", StoreApi::storeInfo);
        s.route("Store.Collect", StoreApi::collect);
        s.route("Store.CaseList", StoreApi::storeCases);
        s.route("Store.EvalueList", StoreApi::evalues);
        s.route("Search.Hot", StoreApi::hot);
        s.route("Search.History", StoreApi::history);
        s.route("Search.DelHistory", StoreApi::delHistory);
        s.route("Service.List", StoreApi::serviceList);
        s.route("Service.Info", StoreApi::serviceInfo);
        s.route("Service.Employ", StoreApi::employ);
        s.route("Service.CaseList", StoreApi::serviceCases);
        s.route("Case.List", StoreApi::caseList);
    }

    /**
     * The picker's tree: each service category with two groups, its own sub-categories and the
     * industries, each group led by "全部" (id 0, which filters nothing).
     */
    private static Object cates(Data db, Req r) {
        List<Object> industries = new ArrayList<>();
        industries.add(map("cate_id", "0", "cate_name", "全部"));
        for (Data.Cate c : db.complete_cates) {
            if (c.type == 2) {
                industries.add(map("cate_id", c.cate_id, "cate_name", c.cate_name));
            }
        }
        List<Object> tree = new ArrayList<>();
        for (Data.Cate c : db.complete_cates) {
            if (c.type == 1) {
                List<Object> kinds = new ArrayList<>();
                kinds.add(map("cate_id", "0", "cate_name", "全部"));
                for (Data.Child child : c.childs) {
                    kinds.add(map("cate_id", child.cate_id, "cate_name", child.cate_name));
                }
                tree.add(map("cate_id", c.cate_id, "title", c.cate_name, "list",
                        List.of(map("class_name", "服务类型", "list", kinds), map("class_name", "适用行业", "list", industries))));
            }
        }
        return ok(map("cate_list", tree));
    }

    private static Object orderBy(Data db, Req r) {
        return ok(map("store_order", menu(STORE_ORDER), "service_order", menu(SERVICE_ORDER)));
    }

    private static List<Object> menu(String[] pairs) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            list.add(map("order_id", pairs[i], "order_name", pairs[i + 1]));
        }
        return list;
    }

    /** The sort key of o, which may be an order_id or its order_name; "0" when unknown. */
    private static String sortKey(String o, String[] pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i].equals(o) || pairs[i + 1].equals(o)) {
                return pairs[i];
            }
        }
        return "0";
    }

    /**
     * True when the categories match: cate_id is the top category then leaves of which any one
     * will do; c1, c2 and c3 must each be among them. Blank ids and "0" filter nothing.
     */
    private static boolean inCates(List<String> cates, Req r) {
        List<String> ids = new ArrayList<>(UserApi.ids(r.get("cate_id")));
        ids.remove("0");
        if (!ids.isEmpty() && !cates.contains(ids.get(0))) {
            return false;
        }
        List<String> leaves = ids.size() > 1 ? ids.subList(1, ids.size()) : new ArrayList<String>();
        boolean any = leaves.isEmpty();
        for (String leaf : leaves) {
            any |= cates.contains(leaf);
        }
        for (String level : new String[]{"c1", "c2", "c3"}) {
            String id = r.get(level);
            if (!id.isEmpty() && !"0".equals(id) && !cates.contains(id)) {
                return false;
            }
        }
        return any;
    }

    /** True when the shop lies in one of the provinces of a; empty or "0" is nationwide. */
    private static boolean inArea(Data.Store s, Req r) {
        Set<String> provinces = UserApi.ids(r.get("a"));
        return provinces.isEmpty() || provinces.contains("0") || provinces.contains(s.province);
    }

    private static boolean has(String text, String kw) {
        return text.toLowerCase().contains(kw.toLowerCase());
    }

    /** A site search's keyword goes to the caller's history and the hot counts, once a search. */
    private static void remember(Data db, Req r, String kw) {
        if (kw.isEmpty() || r.page() != 1) {
            return;
        }
        db.hot_words.merge(kw, 1, Integer::sum);
        if (!r.get("token").isEmpty()) {
            Data.User u = db.user(r);
            u.history.remove(kw);
            u.history.add(0, kw);
        }
    }

    /** token, cate_id, a, o, kw, c1–c3, page: the shops that match, sorted by o. */
    private static Object storeList(Data db, Req r) {
        String kw = r.get("kw").trim();
        remember(db, r, kw);
        List<Data.Store> found = new ArrayList<>();
        for (Data.Store s : db.stores) {
            if (inCates(s.cates, r) && inArea(s, r) && (kw.isEmpty() || has(s.name, kw) || has(String.join(",", s.label), kw))) {
                found.add(s);
            }
        }
        Comparator<Data.Store> order;
        switch (sortKey(r.get("o"), STORE_ORDER)) {
            case "score":
                order = Comparator.comparingDouble((Data.Store s) -> -avg(scores(db, s.store_id, null)));
                break;
            case "case":
                order = Comparator.comparingInt((Data.Store s) -> -casesOf(db, s.store_id, null).size());
                break;
            case "new":
                order = Comparator.comparingLong((Data.Store s) -> -Long.parseLong(s.addtime));
                break;
            default:
                order = Comparator.comparingInt((Data.Store s) -> -s.recommen)
                        .thenComparing((Data.Store s) -> s.level, Comparator.reverseOrder());
        }
        found.sort(order.thenComparing((Data.Store s) -> s.store_id));
        List<Object> list = new ArrayList<>();
        for (Data.Store s : r.page(found)) {
            list.add(map("store_id", s.store_id, "name", s.name, "score_avg", format(avg(scores(db, s.store_id, null))),
                    "area", s.area, "recommen", s.recommen, "case_count", String.valueOf(casesOf(db, s.store_id, null).size()),
                    "service_num", String.valueOf(servicesOf(db, s.store_id).size()), "collect", String.valueOf(s.collect),
                    "year_num", String.valueOf(years(s.addtime)), "logo", r.url(s.logo), "level", s.level,
                    "validated", s.validated, "has_case", s.has_case, "label", s.label));
        }
        return ok(map("store_list", list));
    }

    static long years(String since) {
        return (System.currentTimeMillis() / 1000 - Long.parseLong(since)) / (365L * 24 * 3600);
    }

    /** token, store_id: the shop seen by the caller, one view more. */
    private static Object storeInfo(Data db, Req r) {
        Data.User u = db.user(r);
        Data.Store s = db.store(r.get("store_id"));
        if (s == null) {
            throw new ApiException(404, "店铺不存在");
        }
        s.browse++;
        List<double[]> scores = scores(db, s.store_id, null);
        return ok(map("store_info", map("store_id", s.store_id, "logo", r.url(s.logo), "share_url", r.url("page/download"),
                "name", s.name, "level", s.level, "browse", String.valueOf(s.browse), "collect", s.collect, "area", s.area,
                "label", s.label, "is_collect", u.follows.contains(s.store_id) ? 1 : 0,
                "is_owner", u.user_id.equals(s.user_id) ? 1 : 0, "describe", s.describe, "is_rich", s.is_rich,
                "phone", s.mobile, "score", format(avg(scores)), "score_a", format(part(scores, 0)),
                "score_s", format(part(scores, 1)), "score_q", format(part(scores, 2)))));
    }

    /**
     * token, item_id, type: follows or unfollows a shop (type 1), collects or uncollects a service
     * (type 2); one's own are refused.
     */
    private static Object collect(Data db, Req r) {
        Data.User u = db.user(r);
        String id = r.get("item_id");
        if ("1".equals(r.get("type"))) {
            Data.Store s = db.store(id);
            if (s == null) {
                throw new ApiException(404, "店铺不存在");
            }
            if (u.user_id.equals(s.user_id)) {
                throw new ApiException(403, "不能关注自己的店铺");
            }
            if (u.follows.remove(id)) {
                s.collect--;
                return ok("已取消关注", null);
            }
            u.follows.add(0, id);
            s.collect++;
            return ok("关注成功", null);
        }
        if ("2".equals(r.get("type"))) {
            Data.Service v = db.service(id);
            if (v == null) {
                throw new ApiException(404, "服务不存在");
            }
            if (u.user_id.equals(db.store(v.store_id).user_id)) {
                throw new ApiException(403, "不能收藏自己的服务");
            }
            if (u.collects.remove(id)) {
                return ok("已取消收藏", null);
            }
            u.collects.add(0, id);
            return ok("收藏成功", null);
        }
        throw new ApiException(400, "参数错误");
    }

    static List<Data.Service> servicesOf(Data db, String storeId) {
        List<Data.Service> list = new ArrayList<>();
        for (Data.Service v : db.services) {
            if (v.store_id.equals(storeId)) {
                list.add(v);
            }
        }
        return list;
    }

    /** The cases of a shop, or of a service when serviceId is set, newest first. */
    static List<Data.Case> casesOf(Data db, String storeId, String serviceId) {
        List<Data.Case> list = new ArrayList<>();
        for (Data.Case c : db.cases) {
            if ((storeId == null || c.store_id.equals(storeId)) && (serviceId == null || c.service_id.equals(serviceId))) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong((Data.Case c) -> -Long.parseLong(c.addtime)));
        return list;
    }

    private static Object caseRows(Data db, Req r, List<Data.Case> cases) {
        List<Object> list = new ArrayList<>();
        for (Data.Case c : r.page(cases)) {
            Data.Store s = db.store(c.store_id);
            Data.Cate cate = db.cate(c.cate_id);
            list.add(map("id", c.id, "store_id", c.store_id, "thumb", r.url(c.thumb), "title", c.title,
                    "content", c.content, "area_name", s.area, "addtime", c.addtime,
                    "cate_name", cate == null ? "" : cate.cate_name, "quantum", c.quantum, "price", c.price,
                    "store_name", s.name, "level", s.level));
        }
        return ok(map("case_list", list));
    }

    /** token, store_id, page: the shop's cases. */
    private static Object storeCases(Data db, Req r) {
        return caseRows(db, r, casesOf(db, r.get("store_id"), null));
    }

    /** token, service_id, page: the service's cases. */
    private static Object serviceCases(Data db, Req r) {
        return caseRows(db, r, casesOf(db, null, r.get("service_id")));
    }

    /** token, cate_id, page: the case library, all shops', in one top category or all. */
    private static Object caseList(Data db, Req r) {
        List<Data.Case> found = new ArrayList<>();
        for (Data.Case c : casesOf(db, null, null)) {
            if (r.get("cate_id").isEmpty() || r.get("cate_id").equals(c.cate_id)) {
                found.add(c);
            }
        }
        return caseRows(db, r, found);
    }

    /**
     * The evaluations of a shop, or of one of its services when serviceId is set: the seed's and
     * those made on orders, newest first. Each is {score_a, score_s, score_q, row}.
     */
    private static List<Object[]> evaluationsOf(Data db, String storeId, String serviceId) {
        List<Object[]> list = new ArrayList<>();
        for (Data.Evalue e : db.evalues) {
            if ((storeId == null || e.store_id.equals(storeId)) && (serviceId == null || e.service_id.equals(serviceId))) {
                list.add(new Object[]{e.addtime, e.score_a, e.score_s, e.score_q,
                        map("party_a", e.party_a, "avatar", e.avatar, "title", e.title, "amount", e.amount, "evalue", e.evalue)});
            }
        }
        for (Data.Order o : db.orders) {
            if (o.eval != null && (storeId == null || String.valueOf(o.store_id).equals(storeId))
                    && (serviceId == null || o.service_id.equals(serviceId))) {
                Data.User buyer = db.userById(o.user_id);
                double amount = 0;
                for (Data.Stage stage : o.stages) {
                    amount += stage.stage_money;
                }
                list.add(new Object[]{o.eval.addtime, o.eval.score_a, o.eval.score_s, o.eval.score_q,
                        map("party_a", buyer.nickname, "avatar", buyer.avatar, "title", o.title,
                                "amount", String.format("%.2f", amount), "evalue", o.eval.evalue)});
            }
        }
        list.sort(Comparator.comparingLong((Object[] e) -> -Long.parseLong((String) e[0])));
        return list;
    }

    /** The three scores of each evaluation. */
    static List<double[]> scores(Data db, String storeId, String serviceId) {
        List<double[]> list = new ArrayList<>();
        for (Object[] e : evaluationsOf(db, storeId, serviceId)) {
            list.add(new double[]{Double.parseDouble((String) e[1]), Double.parseDouble((String) e[2]),
                    Double.parseDouble((String) e[3])});
        }
        return list;
    }

    /** The mean of one of the three scores; 0 with none. */
    private static double part(List<double[]> scores, int i) {
        double sum = 0;
        for (double[] s : scores) {
            sum += s[i];
        }
        return scores.isEmpty() ? 0 : sum / scores.size();
    }

    static double avg(List<double[]> scores) {
        return (part(scores, 0) + part(scores, 1) + part(scores, 2)) / 3;
    }

    static String format(double score) {
        return String.format("%.1f", score);
    }

    /** item_id with type 1 (a shop), or service_id with type 2 (a service), page: evaluations. */
    @SuppressWarnings("unchecked")
    private static Object evalues(Data db, Req r) {
        List<Object[]> found;
        if ("1".equals(r.get("type"))) {
            found = evaluationsOf(db, r.get("item_id"), null);
        } else if ("2".equals(r.get("type"))) {
            found = evaluationsOf(db, null, r.get("service_id"));
        } else {
            throw new ApiException(400, "参数错误");
        }
        List<Object> list = new ArrayList<>();
        for (Object[] e : r.page(found)) {
            Map<String, Object> row = (Map<String, Object>) e[4];
            row.put("addtime", e[0]);
            row.put("avatar", r.url((String) row.get("avatar")));
            row.put("score_avg", format((Double.parseDouble((String) e[1]) + Double.parseDouble((String) e[2])
                    + Double.parseDouble((String) e[3])) / 3));
            list.add(row);
        }
        return ok(map("evalue_list", list));
    }

    /** The most searched keywords. */
    private static Object hot(Data db, Req r) {
        List<Map.Entry<String, Integer>> words = new ArrayList<>(db.hot_words.entrySet());
        words.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Integer> w : words.subList(0, Math.min(HOT_SIZE, words.size()))) {
            list.add(w.getKey());
        }
        return ok(map("hot_kw", list));
    }

    /** token: the caller's searches, newest first. */
    private static Object history(Data db, Req r) {
        List<Object> list = new ArrayList<>();
        for (String kw : db.user(r).history) {
            list.add(map("keyword", kw));
        }
        return ok(map("history_kw", list));
    }

    private static Object delHistory(Data db, Req r) {
        db.user(r).history.clear();
        return ok("已清空", null);
    }

    /**
     * token, cate_id, a, o, kw, c1–c3, page, or store_id (and kw) for one shop's services: the
     * services that match, sorted by o.
     */
    private static Object serviceList(Data db, Req r) {
        String kw = r.get("kw").trim();
        String storeId = r.get("store_id");
        if (storeId.isEmpty()) {
            remember(db, r, kw);
        }
        List<Data.Service> found = new ArrayList<>();
        for (Data.Service v : db.services) {
            if ((storeId.isEmpty() || storeId.equals(v.store_id)) && inCates(v.cates, r) && inArea(db.store(v.store_id), r)
                    && (kw.isEmpty() || has(v.name, kw) || has(String.join(",", v.scene), kw))) {
                found.add(v);
            }
        }
        Comparator<Data.Service> order;
        switch (sortKey(r.get("o"), SERVICE_ORDER)) {
            case "success":
                order = Comparator.comparingInt((Data.Service v) -> -v.success);
                break;
            case "price_asc":
                order = Comparator.comparingDouble((Data.Service v) -> Double.parseDouble(v.service_price));
                break;
            case "price_desc":
                order = Comparator.comparingDouble((Data.Service v) -> -Double.parseDouble(v.service_price));
                break;
            default:
                order = Comparator.comparing((Data.Service v) -> db.store(v.store_id).level, Comparator.reverseOrder())
                        .thenComparingLong((Data.Service v) -> -Long.parseLong(v.addtime));
        }
        found.sort(order.thenComparing((Data.Service v) -> v.service_id));
        List<Object> list = new ArrayList<>();
        for (Data.Service v : r.page(found)) {
            list.add(map("service_id", v.service_id, "name", v.name, "service_price", v.service_price,
                    "image", r.url(v.image), "success", v.success,
                    "score", (int) Math.round(avg(scores(db, null, v.service_id))), "scene", v.scene));
        }
        return ok(map("service_list", list));
    }

    /** token, service_id: the service seen by the caller, one view more. */
    private static Object serviceInfo(Data db, Req r) {
        Data.User u = db.user(r);
        Data.Service v = db.service(r.get("service_id"));
        if (v == null) {
            throw new ApiException(404, "服务不存在");
        }
        v.browse++;
        Data.Store s = db.store(v.store_id);
        List<double[]> scores = scores(db, null, v.service_id);
        return ok(map("service_info", map("service_id", v.service_id, "store_id", v.store_id, "image", r.url(v.image),
                "name", v.name, "service_price", v.service_price, "shop_area", s.area, "browse", String.valueOf(v.browse),
                "success", String.valueOf(v.success), "is_collect", u.collects.contains(v.service_id) ? 1 : 0,
                "is_owner", u.user_id.equals(s.user_id) ? 1 : 0, "service_mob", s.mobile, "login_name", u.nickname,
                "login_mob", u.mobile, "page_info", v.page_info, "score", format(avg(scores)),
                "score_a", format(part(scores, 0)), "score_s", format(part(scores, 1)), "score_q", format(part(scores, 2)))));
    }

    /**
     * token, service_id, linkman, content: hires the service; the new order waits for the shop's
     * contract (status 1).
     */
    private static Object employ(Data db, Req r) {
        Data.User u = db.user(r);
        Data.Service v = db.service(r.get("service_id"));
        if (v == null) {
            throw new ApiException(404, "服务不存在");
        }
        if (r.get("linkman").trim().isEmpty() || r.get("content").trim().isEmpty()) {
            throw new ApiException(400, "请填写联系人和需求内容");
        }
        if (u.user_id.equals(db.store(v.store_id).user_id)) {
            throw new ApiException(403, "不能雇佣自己的服务");
        }
        long max = 5000;
        for (Data.Order o : db.orders) {
            max = Math.max(max, Long.parseLong(o.bid_id));
        }
        Data.Order o = new Data.Order();
        o.bid_id = String.valueOf(max + 1);
        o.user_id = u.user_id;
        o.store_id = Integer.parseInt(v.store_id);
        o.title = v.name;
        o.name = r.get("linkman").trim();
        o.content = r.get("content").trim();
        o.task_id = "";
        o.service_id = v.service_id;
        o.status = 1;
        o.hire_time = Data.now();
        db.orders.add(o);
        return ok("雇佣成功,请等待服务商发送合同", map("bid_id", o.bid_id));
    }
}

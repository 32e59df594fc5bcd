// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: the user's requirements and their bids.
package com.fenvoro.server;

import static com.fenvoro.server.ApiServer.map;
import static com.fenvoro.server.ApiServer.ok;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class TaskApi {
    private TaskApi() {
    }

    static void register(ApiServer s) {
        s.route("Task.Release", TaskApi::release);
        s.route("Task.List", TaskApi::list);
        s.route("Task.Info", TaskApi::info);
        s.route("Task.Refresh", TaskApi::refresh);
        s.route("Task.SendAgreement", TaskApi::sendAgreement);
        s.route("Task.ChangeCard", TaskApi::changeCard);
        s.route("Task.CompleteInfo", TaskApi::completeInfo);
        s.route("Task.Complete", TaskApi::complete);
    }

    /**
     * token, title, content, catid_1, price, more_content, area_pid, area_cid, emergent, bargain,
     * upload (a JSON array of the files' URLs, or ""): a new requirement, under review (status 2).
     */
    private static Object release(Data db, Req r) {
        Data.User user = db.user(r);
        if (r.get("title").trim().isEmpty() || r.get("content").trim().isEmpty() || r.get("catid_1").isEmpty()) {
            throw new ApiException(400, "请填写需求分类、标题和描述");
        }
        Data.Task task = new Data.Task();
        task.task_id = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%03d", db.tasks.size() + 1);
        task.user_id = user.user_id;
        task.title = r.get("title");
        task.describe = r.get("content");
        task.catid = r.get("catid_1");
        task.price = r.get("price");
        task.more_content = r.get("more_content");
        task.area_pid = r.get("area_pid");
        task.area_cid = r.get("area_cid");
        task.emergent = "1".equals(r.get("emergent")) ? 1 : 0;
        task.bargain = "1".equals(r.get("bargain")) ? 1 : 0;
        task.pubtime = Data.now();
        if (!r.get("upload").isEmpty()) {
            task.attach.addAll(Arrays.asList(ApiServer.GSON.fromJson(r.get("upload"), String[].class)));
        }
        db.tasks.add(0, task);
        return ok("发布成功，请等待审核", null);
    }

    /** token: all the user's requirements, the latest published or refreshed first. */
    private static Object list(Data db, Req r) {
        Data.User user = db.user(r);
        List<Data.Task> mine = new ArrayList<>();
        for (Data.Task t : db.tasks) {
            if (t.user_id.equals(user.user_id)) {
                mine.add(t);
            }
        }
        mine.sort(Comparator.comparingLong(TaskApi::shownTime).reversed());
        List<Object> list = new ArrayList<>();
        for (Data.Task t : mine) {
            list.add(map("id", t.task_id));
        }
        return ok(map("has_task", list.isEmpty() ? 0 : 1, "task_list", list));
    }

    /** token, task_id: the requirement, the services suggested for it and the bids on it. */
    private static Object info(Data db, Req r) {
        Data.Task task = task(db, r);
        Data.Cate cate = db.cate(task.catid);
        String area = db.areaName(task.area_pid);
        String city = db.areaName(task.area_cid);
        if (!city.isEmpty() && !city.equals(area)) {
            area = area.isEmpty() ? city : area + " " + city;
        }
        List<String> tags = new ArrayList<>();
        for (Map<String, Object> group : tagGroups(db, task)) {
            for (Object child : (List<?>) group.get("childs")) {
                Map<?, ?> c = (Map<?, ?>) child;
                if (ids(task.tagid).contains(c.get("id"))) {
                    tags.add((String) c.get("cate_name"));
                }
            }
        }
        Map<String, Object> base = map("task_id", task.task_id, "title", task.title, "price", task.price,
                "cate_name", cate == null ? "" : cate.cate_name, "area_name", area, "pubtime", task.pubtime,
                "describe", task.describe, "status", task.status, "is_fresh", refreshedToday(task) ? 0 : 1,
                "complete_status", task.complete_status, "attach", attach(task, r), "tags", tags);
        List<Object> likes = new ArrayList<>();
        for (Data.Like l : task.likes) {
            likes.add(map("service_id", l.service_id, "service_name", l.service_name, "service_image", r.url(l.service_image),
                    "service_browse", l.service_browse, "service_price", l.service_price, "scene", l.scene));
        }
        List<Object> joins = new ArrayList<>();
        for (Data.Bid b : db.bids) {
            if (b.task_id.equals(task.task_id)) {
                Data.Store store = db.store(b.store_id);
                joins.add(map("bid_id", b.bid_id, "store_id", b.store_id, "store_name", store.name,
                        "level", Integer.parseInt(store.level), "has_case", store.has_case,
                        "validated", Integer.parseInt(store.validated), "mobile", store.mobile, "type", b.type,
                        "service_id", b.service_id, "service_name", b.service_name, "case_content", b.case_content,
                        "status", b.status, "ask_contract", b.ask_contract));
            }
        }
        return ok(map("base", base, "like_list", likes, "join_list", joins));
    }

    /** token, task_id: moves a published requirement up, once a day. */
    private static Object refresh(Data db, Req r) {
        Data.Task task = task(db, r);
        if (task.status != 4) {
            throw new ApiException(409, "需求未发布，不能刷新");
        }
        if (refreshedToday(task)) {
            throw new ApiException(409, "一天只能刷新1次哦~");
        }
        task.refresh_time = Data.now();
        return ok("刷新成功", null);
    }

    /**
     * token, bid_id: asks the bidder to send a contract. The hire starts as an order of the same
     * bid_id, waiting for that contract (status 1), which the bid's progress then shows.
     */
    private static Object sendAgreement(Data db, Req r) {
        Data.User user = db.user(r);
        Data.Bid bid = bid(db, user, r.get("bid_id"));
        if (bid.status != 1 || bid.ask_contract == 1) {
            throw new ApiException(409, "已通知对方发送合同");
        }
        bid.ask_contract = 1;
        if (db.order(bid.bid_id) == null) {
            db.hire(bid, db.task(bid.task_id), user);
        }
        return ok("已通知对方发送合同", null);
    }

    /** token, bid_id: exchanges cards with a bidder who waits for it (status 8); the bid goes on as a bid. */
    private static Object changeCard(Data db, Req r) {
        Data.Bid bid = bid(db, db.user(r), r.get("bid_id"));
        if (bid.status != 8) {
            throw new ApiException(409, "已交换过名片");
        }
        bid.status = 1;
        return ok("名片交换成功", null);
    }

    /** token, task_id: what "完善需求" shows: the stored answers and the tag groups on offer. */
    private static Object completeInfo(Data db, Req r) {
        Data.Task task = task(db, r);
        Data.Cate cate = db.cate(task.catid);
        List<String> names = new ArrayList<>();
        for (String id : ids(task.hold_areas)) {
            names.add("0".equals(id) ? "全国" : db.areaName(id));
        }
        return ok(map("complete_info", map("cate_name", cate == null ? "" : cate.cate_name,
                "background", task.background, "content", task.detail, "hold_areas", task.hold_areas,
                "hold_areas_name", String.join(",", names), "tagid", task.tagid, "tags", tagGroups(db, task),
                "attach", attach(task, r))));
    }

    /**
     * token, task_id, tagid, hold_areas, content, background, attach[]: stores the completion of a
     * published requirement, whose attachments become attach[]; it is then reviewed.
     */
    private static Object complete(Data db, Req r) {
        Data.Task task = task(db, r);
        if (task.status != 4 || task.complete_status != 1) {
            throw new ApiException(409, "需求审核中，暂不能修改");
        }
        if (r.get("hold_areas").isEmpty()) {
            throw new ApiException(400, "请选择目标城市");
        }
        task.tagid = r.get("tagid");
        task.hold_areas = r.get("hold_areas");
        task.detail = r.get("content");
        task.background = r.get("background");
        task.attach = new ArrayList<>(r.list("attach[]"));
        task.complete_status = 2;
        return ok("提交成功，请等待审核", null);
    }

    /** The task of task_id if it is the user's, else 404. */
    private static Data.Task task(Data db, Req r) {
        Data.User user = db.user(r);
        Data.Task task = db.task(r.get("task_id"));
        if (task == null || !task.user_id.equals(user.user_id)) {
            throw new ApiException(404, "需求不存在");
        }
        return task;
    }

    /** The bid if it is on one of the user's tasks, else 404. */
    private static Data.Bid bid(Data db, Data.User user, String bidId) {
        for (Data.Bid b : db.bids) {
            Data.Task task = db.task(b.task_id);
            if (b.bid_id.equals(bidId) && task != null && task.user_id.equals(user.user_id)) {
                return b;
            }
        }
        throw new ApiException(404, "投标不存在");
    }

    /** The category's own labels ("细分领域") and the groups every requirement offers, as {label, childs[{id, cate_name}]}. */
    private static List<Map<String, Object>> tagGroups(Data db, Data.Task task) {
        List<Map<String, Object>> groups = new ArrayList<>();
        Data.Cate cate = db.cate(task.catid);
        if (cate != null && !cate.childs.isEmpty()) {
            groups.add(group("细分领域", cate.childs));
        }
        for (Data.TagGroup g : db.task_tags) {
            groups.add(group(g.label, g.childs));
        }
        return groups;
    }

    private static Map<String, Object> group(String label, List<Data.Child> childs) {
        List<Object> list = new ArrayList<>();
        for (Data.Child c : childs) {
            list.add(map("id", c.cate_id, "cate_name", c.cate_name));
        }
        return map("label", label, "childs", list);
    }

    private static List<Object> attach(Data.Task task, Req r) {
        List<Object> list = new ArrayList<>();
        for (String url : task.attach) {
            list.add(map("name", "", "file_url", r.url(url)));
        }
        return list;
    }

    private static List<String> ids(String commaList) {
        return commaList.isEmpty() ? new ArrayList<String>() : Arrays.asList(commaList.split(","));
    }

    private static boolean refreshedToday(Data.Task task) {
        return !task.refresh_time.isEmpty() && day(task.refresh_time).equals(LocalDate.now());
    }

    private static LocalDate day(String unixSeconds) {
        return Instant.ofEpochSecond(Long.parseLong(unixSeconds)).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** When the task was last put forward: published or refreshed. */
    private static long shownTime(Data.Task t) {
        return Math.max(Long.parseLong(t.pubtime), t.refresh_time.isEmpty() ? 0 : Long.parseLong(t.refresh_time));
    }
}

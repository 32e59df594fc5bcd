// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: its data, held in memory and loaded from seed.json. Field names are the JSON keys.
package com.fenvoro.server;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The seed's lists plus what the server adds while it runs: captcha challenges, SMS codes and
 * stored objects. reset() in ApiServer replaces the whole object.
 */
final class Data {
    static final String SEED = "stubs/server/seed.json";
    static final String AREAS = "src/main/assets/all_area.json";
    private static final SecureRandom RANDOM = new SecureRandom();

    List<User> users = new ArrayList<>();
    List<Store> stores = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Msg> messages = new ArrayList<>();
    List<Offline> offlines = new ArrayList<>();
    List<Cate> complete_cates = new ArrayList<>();
    /** Real-name verifications: at most one personal and one company record a user. */
    List<Validation> validations = new ArrayList<>();
    List<Service> services = new ArrayList<>();
    List<Case> cases = new ArrayList<>();
    List<Evalue> evalues = new ArrayList<>();
    /** Searched keyword → how often it was searched, across users. */
    Map<String, Integer> hot_words = new HashMap<>();
    List<Task> tasks = new ArrayList<>();
    List<Bid> bids = new ArrayList<>();
    /** Tag groups that every requirement offers in "完善需求", beside its category's own. */
    List<TagGroup> task_tags = new ArrayList<>();
    List<RefundCate> refund_cates = new ArrayList<>();
    /** Province and city id → name, from the app's own area picker, AREAS. */
    final transient Map<String, String> areas = new HashMap<>();
    About about = new About();
    Map<String, Page> pages = new HashMap<>();
    /** Placeholder art for seed/<kind>_*.png objects: kind → "#RRGGBB WxH". */
    Map<String, String> images = new HashMap<>();
    List<Feedback> feedbacks = new ArrayList<>();

    /** Captcha challenge → the phone it was issued for. */
    final transient Map<String, String> challenges = new HashMap<>();
    /** Phone → the SMS code sent last and not used yet. */
    final transient Map<String, String> sms = new HashMap<>();
    /** Phone → the SMS code sent last, kept after use. */
    final transient Map<String, String> smsLog = new HashMap<>();
    /** Page name (ma_name) → how often the app left it. */
    final transient Map<String, Integer> exits = new HashMap<>();
    /** Stored objects served under /api/oss/. */
    final transient Map<String, byte[]> oss = new HashMap<>();
    /** Object-storage security tokens issued by Common.System.GetSts. */
    final transient Set<String> stsTokens = new HashSet<>();
    /** Phones whose SMS code CHECK_SMS accepted, until a password is set for them. */
    final transient Set<String> verified = new HashSet<>();

    static final class User {
        String user_id;
        String mobile;
        String nickname = "";
        String company = "";
        String avatar = "";
        int need_complete;
        String provinceID = "";
        String cityID = "";
        /** Categories chosen in profile step two, comma-joined. */
        String catid = "";
        /** Sub-interests chosen in profile step three, comma-joined. */
        String interest = "";
        String token;
        String password = "";
        /** Followed shops' store_id, newest first. */
        List<String> follows = new ArrayList<>();
        /** Favourite services' ids, newest first. */
        List<String> collects = new ArrayList<>();
        /** Searched keywords, newest first, each once. */
        List<String> history = new ArrayList<>();
    }

    static final class Store {
        String store_id;
        String name;
        String logo;
        String icon;
        String level;
        String validated;
        int has_case;
        List<String> label = new ArrayList<>();
        int recommen;
        String mobile;
        String area;
        List<String> cates = new ArrayList<>();
        /** Province and city ids, as in AREAS. */
        String province = "";
        String city = "";
        /** The user who owns the shop, "" for none. */
        String user_id = "";
        /** Opened, in unix seconds. */
        String addtime;
        int collect;
        int browse;
        /** The description, HTML when is_rich. */
        String describe = "";
        boolean is_rich;
    }

    /** A service a shop sells. */
    static final class Service {
        String service_id;
        String store_id;
        String name;
        String service_price;
        String image;
        int success;
        int browse;
        String addtime;
        List<String> scene = new ArrayList<>();
        List<String> cates = new ArrayList<>();
        List<Section> page_info = new ArrayList<>();
    }

    /** One titled section of a service's details. */
    static final class Section {
        String name;
        String content;
    }

    /** A success case of a shop, of one of its services when service_id is set. */
    static final class Case {
        String id;
        String store_id;
        String service_id = "";
        String cate_id;
        String title;
        String content;
        String thumb;
        String quantum;
        String price;
        String addtime;
    }

    /** A customer's evaluation of a shop's service. */
    static final class Evalue {
        String store_id;
        String service_id;
        String party_a;
        String avatar = "";
        String title;
        String amount;
        String evalue;
        String score_a;
        String score_s;
        String score_q;
        String addtime;
    }

    static final class Order {
        String bid_id;
        String user_id;
        int store_id;
        String title;
        /** The hiring side's contact. */
        String name;
        String task_id;
        /** The service hired and what the hirer asked for, "" for an order from a task. */
        String service_id = "";
        String content = "";
        int status;
        int stage;
        String hire_time = "";
        String sign_time = "";
        String end_time = "";
        String giveup_reason = "";
        String contract_url = "";
        Eval eval;
        List<Stage> stages = new ArrayList<>();
        Refund refund;
    }

    static final class Stage {
        String stage_id;
        int stage;
        String stage_name;
        double stage_money;
        float payed_money;
        String period;
        String stage_time = "";
        String asktime = "";
        String edittime = "";
        int status;
        int cur_stage;
        /** Company-account transfer receipts waiting for the platform's check. */
        List<String> receipts = new ArrayList<>();
    }

    static final class Eval {
        String score_a;
        String score_s;
        String score_q;
        String evalue;
        String addtime;
    }

    static final class Refund {
        String addtime;
        String reason;
        String buyer_content;
        String seller_time = "";
        String seller_content = "";
        String refund_money;
        String seller_money;
        int status;
    }

    static final class RefundCate {
        String id;
        String cate_name;
    }

    static final class Msg {
        String msg_id;
        String user_id;
        String title;
        String content;
        String sendtime;
        String view_status;
        String target_id;
    }

    /** An offline entrustment ("委托项目"). */
    static final class Offline {
        String oid;
        String user_id;
        String name;
        String mobile;
        String content;
        List<String> pics = new ArrayList<>();
        String area = "";
        String addtime;
        int status = 1;
    }

    /** A real-name verification; status "0" under review, "1" passed, "2" refused. */
    static final class Validation {
        String user_id;
        /** "person" or "company". */
        String kind;
        String status;
        String realname;
        String id_card;
        String id_pic;
        String id_pic_back;
        String company;
        String licen_num;
        String licen_pic;
    }

    /**
     * A published requirement. status: 2 审核中, 3 未通过, 4 published, 6 已结束; complete_status 1
     * while it may be completed, 2 while its completion is reviewed. attach holds URLs (or seed
     * paths); tagid, hold_areas (province ids, "0" 全国), detail and background come from "完善需求".
     */
    static final class Task {
        String task_id;
        String user_id;
        String title;
        String describe = "";
        String price = "";
        /** Its category in complete_cates. */
        String catid = "";
        String area_pid = "";
        String area_cid = "";
        int emergent;
        int bargain;
        String more_content = "";
        String pubtime;
        /** The last refresh, "" before the first. */
        String refresh_time = "";
        int status = 2;
        int complete_status = 1;
        List<String> attach = new ArrayList<>();
        String tagid = "";
        String hold_areas = "";
        String detail = "";
        String background = "";
        /** The services suggested for it ("猜你喜欢"). */
        List<Like> likes = new ArrayList<>();
    }

    static final class Like {
        String service_id;
        String service_name;
        String service_image;
        String service_browse;
        String service_price;
        List<String> scene = new ArrayList<>();
    }

    /**
     * A supplier's bid on a requirement. status: 1 bid, 2 to 5 in cooperation, 8 waiting to exchange
     * cards. Once a contract is asked for, the order (Data.orders) of the same bid_id is its progress.
     * type 1 offers a service, any other a case.
     */
    static final class Bid {
        String bid_id;
        String task_id;
        String store_id;
        int type;
        String service_id = "";
        String service_name = "";
        String case_content = "";
        int status = 1;
        int ask_contract;
    }

    static final class TagGroup {
        String label;
        List<Child> childs = new ArrayList<>();
    }

    /** A feedback text ("意见反馈"). */
    static final class Feedback {
        String user_id;
        String content;
        String addtime;
    }

    static final class Cate {
        String cate_id;
        String cate_name;
        String icon;
        int type;
        List<Child> childs = new ArrayList<>();
    }

    static final class Child {
        String cate_id;
        String cate_name;
    }

    static final class About {
        String telephone = "";
        String mobile = "";
        String offline_url = "";
        String user_proctol = "";
        String service_proctol = "";
        String register_proctol = "";
        String refund_proctola = "";
        String case_proctol = "";
        String offline_proctol = "";
        List<Banner> index_banner = new ArrayList<>();
        List<String> vip_price = new ArrayList<>();
        List<String> vip_details = new ArrayList<>();
    }

    static final class Banner {
        String pic = "";
        String type = "";
        String target = "";
        String url = "";
    }

    static final class Page {
        String title;
        String body;
    }

    /** A province, or a city with no areas, in AREAS. */
    static final class Area {
        String id;
        String fullName;
        List<Area> areas = new ArrayList<>();
    }

    /**
     * Reads the seed from the path in the system property fenvoro.seed, else from
     * stubs/server/seed.json under the working directory, and the area names from AREAS there.
     */
    static Data load() {
        Path path = Paths.get(System.getProperty("fenvoro.seed", SEED));
        try (Reader in = Files.newBufferedReader(path, StandardCharsets.UTF_8);
             Reader areas = Files.newBufferedReader(Paths.get(AREAS), StandardCharsets.UTF_8)) {
            Data data = new Gson().fromJson(in, Data.class);
            for (Area province : new Gson().fromJson(areas, Area[].class)) {
                data.areas.put(province.id, province.fullName);
                for (Area city : province.areas) {
                    data.areas.put(city.id, city.fullName);
                }
            }
            return data;
        } catch (IOException e) {
            throw new UncheckedIOException("seed not readable: " + path.toAbsolutePath(), e);
        }
    }

    /** The user whose token the request carries; a missing or unknown token is refused with 401. */
    User user(Req r) {
        String token = r.get("token");
        for (User u : users) {
            if (!token.isEmpty() && token.equals(u.token)) {
                return u;
            }
        }
        throw new ApiException(401, "登录已失效,请重新登录");
    }

    User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    String nextUserId() {
        long max = 1000;
        for (User u : users) {
            max = Math.max(max, Long.parseLong(u.user_id));
        }
        return String.valueOf(max + 1);
    }

    Store store(String storeId) {
        for (Store s : stores) {
            if (s.store_id.equals(storeId)) {
                return s;
            }
        }
        return null;
    }

    Service service(String serviceId) {
        for (Service s : services) {
            if (s.service_id.equals(serviceId)) {
                return s;
            }
        }
        return null;
    }

    Task task(String taskId) {
        for (Task t : tasks) {
            if (t.task_id.equals(taskId)) {
                return t;
            }
        }
        return null;
    }

    User userById(String userId) {
        for (User u : users) {
            if (u.user_id.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** The order with this bid_id, whoever's it is; null if none. */
    Order order(String bidId) {
        for (Order o : orders) {
            if (o.bid_id.equals(bidId)) {
                return o;
            }
        }
        return null;
    }

    /**
     * Hires a bidder: a new order of the bid's bid_id for the requirement's owner, waiting for the
     * bidder's contract (status 1).
     */
    Order hire(Bid bid, Task task, User owner) {
        Order order = new Order();
        order.bid_id = bid.bid_id;
        order.user_id = owner.user_id;
        order.store_id = Integer.parseInt(bid.store_id);
        order.title = task.title;
        order.name = owner.nickname;
        order.task_id = task.task_id;
        order.status = 1;
        order.hire_time = now();
        orders.add(order);
        return order;
    }

    /** The order with this bid_id if it belongs to the user, else 404. */
    Order order(User u, String bidId) {
        Order o = order(bidId);
        if (o == null || !o.user_id.equals(u.user_id)) {
            throw new ApiException(404, "订单不存在");
        }
        return o;
    }

    /** The user's verification of this kind, or null. */
    Validation validation(User u, String kind) {
        for (Validation v : validations) {
            if (v.user_id.equals(u.user_id) && v.kind.equals(kind)) {
                return v;
            }
        }
        return null;
    }

    Cate cate(String cateId) {
        for (Cate c : complete_cates) {
            if (c.cate_id.equals(cateId)) {
                return c;
            }
        }
        return null;
    }

    String areaName(String id) {
        String name = areas.get(id);
        return name == null ? "" : name;
    }

    /** Makes a 6-digit code for the phone and "sends" it by printing it. */
    String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sms.put(phone, code);
        smsLog.put(phone, code);
        System.out.println("[SMS] " + phone + " 验证码 " + code);
        return code;
    }

    /** True when the code is the one last sent to the phone; a code passes only once. */
    boolean checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) {
            return false;
        }
        sms.remove(phone);
        return true;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x & 0xff));
        }
        return hex.toString();
    }

    /** Unix seconds, as the app's time fields take them. */
    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * The stored object under key; a seed/<kind>_*.png key with a kind in images is drawn once as a
     * solid placeholder. Null when absent.
     */
    byte[] object(String key) {
        byte[] bytes = oss.get(key);
        String name = key.substring(key.lastIndexOf('/') + 1);
        int cut = name.indexOf('_');
        String spec = cut < 0 ? null : images.get(name.substring(0, cut));
        if (bytes == null && key.startsWith("seed/") && spec != null) {
            String[] parts = spec.split("[ x]");
            BufferedImage img = new BufferedImage(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                    BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(parts[0].substring(1), 16);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            bytes = out.toByteArray();
            oss.put(key, bytes);
        }
        return bytes;
    }
}

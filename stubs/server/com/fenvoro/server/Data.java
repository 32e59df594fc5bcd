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
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The seed's lists plus what the server adds while it runs: captcha challenges, SMS codes and
 * stored objects. reset() in ApiServer replaces the whole object.
 */
final class Data {
    static final String SEED = "stubs/server/seed.json";
    private static final SecureRandom RANDOM = new SecureRandom();

    List<User> users = new ArrayList<>();
    List<Store> stores = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Msg> messages = new ArrayList<>();
    List<Offline> offlines = new ArrayList<>();
    List<Cate> complete_cates = new ArrayList<>();
    List<RefundCate> refund_cates = new ArrayList<>();
    Map<String, String> areas = new HashMap<>();
    About about = new About();
    Map<String, Page> pages = new HashMap<>();
    /** Placeholder art for seed/<kind>_*.png objects: kind → "#RRGGBB WxH". */
    Map<String, String> images = new HashMap<>();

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
        /** Followed shops' store_id, newest first. */
        List<String> follows = new ArrayList<>();
        /** Favourite services' ids, newest first. */
        List<String> collects = new ArrayList<>();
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
    }

    static final class Order {
        String bid_id;
        String user_id;
        int store_id;
        String title;
        /** The hiring side's contact. */
        String name;
        String task_id;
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
        String content;
        List<String> pics = new ArrayList<>();
        String area = "";
        String addtime;
        int status = 1;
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

    /**
     * Reads the seed from the path in the system property fenvoro.seed, else from
     * stubs/server/seed.json under the working directory.
     */
    static Data load() {
        Path path = Paths.get(System.getProperty("fenvoro.seed", SEED));
        try (Reader in = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Data.class);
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

    /** The order with this bid_id if it belongs to the user, else 404. */
    Order order(User u, String bidId) {
        for (Order o : orders) {
            if (o.bid_id.equals(bidId) && o.user_id.equals(u.user_id)) {
                return o;
            }
        }
        throw new ApiException(404, "订单不存在");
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

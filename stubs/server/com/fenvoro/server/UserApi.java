// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: the captcha check that sends the login SMS, phone login and profile completion.
package com.fenvoro.server;

import static com.fenvoro.server.ApiServer.map;
import static com.fenvoro.server.ApiServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UserApi {
    /** The captcha's site id, handed to the captcha SDK with each challenge. */
    private static final String CAPTCHA_ID = "0f3a8c2d9b7e41c6a5d2e8f1b4c7a9d3";

    private UserApi() {
    }

    static void register(ApiServer s) {
        s.route("Common.User.Captcha", UserApi::captcha);
        s.route("Common.User.Verifygeet", UserApi::verifyCaptcha);
        s.route("User.PhoneLogin", UserApi::login);
        s.route("User.CompleteInfo", UserApi::completeInfo);
        s.route("User.CompleteCate", UserApi::completeCate);
        s.route("User.SendSms", UserApi::sendSms);
        s.route("Upload.Pic", UserApi::uploadPic);
    }

    /** Issues a fresh challenge for the phone (service=Common.User.Captcha, phone). */
    private static Object captcha(Data db, Req r) {
        String challenge = Data.randomHex(16);
        db.challenges.put(challenge, r.get("phone"));
        return map("success", 1, "gt", CAPTCHA_ID, "challenge", challenge, "new_captcha", true);
    }

    /**
     * Checks the captcha's result against a challenge issued for this phone, used once, then sends
     * the login code (service=Common.User.Verifygeet, phone, geetest_*, type=3).
     */
    private static Object verifyCaptcha(Data db, Req r) {
        String phone = r.get("phone");
        String challenge = r.get("geetest_challenge");
        if (phone.isEmpty()) {
            return map("code", 400, "msg", "请输入手机号");
        }
        if (!phone.equals(db.challenges.get(challenge)) || r.get("geetest_validate").isEmpty()
                || r.get("geetest_seccode").isEmpty()) {
            return map("code", 403, "msg", "安全验证失败,请重新验证");
        }
        db.challenges.remove(challenge);
        db.sendSms(phone);
        return map("code", 200, "msg", "验证码发送成功");
    }

    /** mob, code: a known phone logs in, a new one becomes a user who still has to complete the profile. */
    private static Object login(Data db, Req r) {
        String mobile = r.get("mob");
        if (mobile.isEmpty()) {
            throw new ApiException(400, "请输入手机号");
        }
        if (!db.checkSms(mobile, r.get("code"))) {
            throw new ApiException(422, "验证码错误");
        }
        Data.User user = db.userByMobile(mobile);
        if (user == null) {
            user = new Data.User();
            user.user_id = db.nextUserId();
            user.mobile = mobile;
            user.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            user.need_complete = 1;
            db.users.add(user);
        }
        user.token = Data.randomHex(16);
        return ok("登录成功", userInfo(db, r, user));
    }

    static Map<String, Object> userInfo(Data db, Req r, Data.User u) {
        return map("token", u.token, "user_id", u.user_id, "mobile", u.mobile, "nickname", u.nickname,
                "company", u.company, "avatar", r.url(u.avatar), "need_complete", u.need_complete,
                "province", db.areaName(u.provinceID), "city", db.areaName(u.cityID),
                "provinceID", u.provinceID, "cityID", u.cityID);
    }

    /**
     * token, stage: 1 saves nickname, company, area_pid and area_cid; 2 saves the categories in
     * catid and offers their sub-interests; 3 saves the sub-interests in catid and ends the profile.
     */
    private static Object completeInfo(Data db, Req r) {
        Data.User user = db.user(r);
        switch (r.get("stage")) {
            case "1":
                if (r.get("nickname").trim().isEmpty()) {
                    throw new ApiException(400, "请填写您的姓名");
                }
                if (r.get("company").trim().isEmpty()) {
                    throw new ApiException(400, "请填写所在企业");
                }
                if (r.get("area_pid").isEmpty()) {
                    throw new ApiException(400, "请选择所在地区");
                }
                user.nickname = r.get("nickname").trim();
                user.company = r.get("company").trim();
                user.provinceID = r.get("area_pid");
                user.cityID = r.get("area_cid");
                return ok("保存成功", userInfo(db, r, user));
            case "2":
                List<String> chosen = new ArrayList<>();
                for (String id : ids(r.get("catid"))) {
                    if (db.cate(id) != null) {
                        chosen.add(id);
                    }
                }
                user.catid = String.join(",", chosen);
                return ok("保存成功", map("choose_list", offered(db, user)));
            case "3":
                Set<String> picked = ids(r.get("catid"));
                if (picked.size() > 8) {
                    throw new ApiException(400, "最多选择八个");
                }
                List<Data.Child> kept = new ArrayList<>();
                List<String> keptIds = new ArrayList<>();
                for (Data.Child child : offered(db, user)) {
                    if (picked.contains(child.cate_id)) {
                        kept.add(child);
                        keptIds.add(child.cate_id);
                    }
                }
                user.interest = String.join(",", keptIds);
                user.need_complete = 0;
                return ok("信息完善成功", map("choose_list", kept));
            default:
                throw new ApiException(400, "参数错误");
        }
    }

    /** The sub-interests of the user's chosen categories, each once. */
    private static List<Data.Child> offered(Data db, Data.User user) {
        List<Data.Child> children = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (String id : ids(user.catid)) {
            Data.Cate cate = db.cate(id);
            for (Data.Child child : cate == null ? new ArrayList<Data.Child>() : cate.childs) {
                if (seen.add(child.cate_id)) {
                    children.add(child);
                }
            }
        }
        return children;
    }

    /** token: the interest categories, type 1 for the top grid and 2 for the bottom one. */
    private static Object completeCate(Data db, Req r) {
        db.user(r);
        List<Object> list = new ArrayList<>();
        for (Data.Cate c : db.complete_cates) {
            list.add(map("cate_id", c.cate_id, "cate_name", c.cate_name, "icon", r.url(c.icon), "type", c.type));
        }
        return ok(map("cate_list", list));
    }

    /** The ids of a comma list, blanks dropped, in order. */
    static Set<String> ids(String commaList) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : commaList.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** mob: "sends" a code to the phone; the later checks read it. No token needed. */
    private static Object sendSms(Data db, Req r) {
        String mobile = r.get("mob");
        if (mobile.isEmpty()) {
            throw new ApiException(400, "请输入手机号");
        }
        db.sendSms(mobile);
        return ok("验证码已发送", null);
    }

    /** token, content[]: stores each file under upload/, keeping its extension; answers their URLs in order. */
    private static Object uploadPic(Data db, Req r) {
        db.user(r);
        List<Map<String, Object>> pics = new ArrayList<>();
        for (Req.Part part : r.files("content[]")) {
            int dot = part.filename.lastIndexOf('.');
            String key = "upload/" + Data.randomHex(8) + (dot < 0 ? ".jpg" : part.filename.substring(dot));
            db.oss.put(key, part.bytes);
            pics.add(map("pic_url", r.base + "oss/" + key));
        }
        if (pics.isEmpty()) {
            throw new ApiException(400, "请选择文件");
        }
        return ok("上传成功", map("pic_list", pics));
    }
}

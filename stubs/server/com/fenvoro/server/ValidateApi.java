// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: real-name verification, personal and company.
package com.fenvoro.server;

import static com.fenvoro.server.ApiServer.map;
import static com.fenvoro.server.ApiServer.ok;

import java.util.Map;

final class ValidateApi {
    private ValidateApi() {
    }

    static void register(ApiServer s) {
        s.route("Validate.Person", ValidateApi::person);
        s.route("Validate.PersonInfo", (db, r) -> info(db, r, "person"));
        s.route("Validate.Company", ValidateApi::company);
        s.route("Validate.CompanyInfo", (db, r) -> info(db, r, "company"));
    }

    /** token, realname, id_card, id_pic, id_pic_back: a new personal record, under review ("0"). */
    private static Object person(Data db, Req r) {
        Data.User user = db.user(r);
        if (r.get("realname").isEmpty()) {
            throw new ApiException(400, "请输入真实姓名");
        }
        if (r.get("id_card").length() != 18) {
            throw new ApiException(400, "请输入有效身份证号码");
        }
        if (r.get("id_pic").isEmpty() || r.get("id_pic_back").isEmpty()) {
            throw new ApiException(400, "请上传身份证照片");
        }
        Data.Validation v = submit(db, user, "person");
        v.realname = r.get("realname");
        v.id_card = r.get("id_card");
        v.id_pic = r.get("id_pic");
        v.id_pic_back = r.get("id_pic_back");
        return ok("提交成功,等待审核", record(r, v));
    }

    /** token, company, licen_num, licen_pic: a new company record, under review ("0"). */
    private static Object company(Data db, Req r) {
        Data.User user = db.user(r);
        if (r.get("company").isEmpty()) {
            throw new ApiException(400, "请输入您的企业名");
        }
        if (r.get("licen_num").length() != 18) {
            throw new ApiException(400, "请输入18位社会信用代码");
        }
        if (r.get("licen_pic").isEmpty()) {
            throw new ApiException(400, "请上传营业执照正面照");
        }
        Data.Validation v = submit(db, user, "company");
        v.company = r.get("company");
        v.licen_num = r.get("licen_num");
        v.licen_pic = r.get("licen_pic");
        return ok("提交成功,等待审核", record(r, v));
    }

    /** The user's record of this kind replaced by a fresh one under review. */
    private static Data.Validation submit(Data db, Data.User user, String kind) {
        db.validations.remove(db.validation(user, kind));
        Data.Validation v = new Data.Validation();
        v.user_id = user.user_id;
        v.kind = kind;
        v.status = "0";
        db.validations.add(v);
        return v;
    }

    /** token: {status, info}; info is absent while nothing was submitted. */
    private static Object info(Data db, Req r, String kind) {
        Data.Validation v = db.validation(db.user(r), kind);
        return ok(v == null ? map("status", "") : map("status", v.status, "info", record(r, v)));
    }

    private static Map<String, Object> record(Req r, Data.Validation v) {
        if ("person".equals(v.kind)) {
            return map("realname", v.realname, "id_card", v.id_card, "id_pic", r.url(v.id_pic),
                    "id_pic_back", r.url(v.id_pic_back));
        }
        return map("company", v.company, "licen_num", v.licen_num, "licen_pic", r.url(v.licen_pic));
    }
}

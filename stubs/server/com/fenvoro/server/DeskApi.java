// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: the user's escrow orders and their contracts.
package com.fenvoro.server;

import static com.fenvoro.server.ApiServer.map;
import static com.fenvoro.server.ApiServer.ok;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class DeskApi {
    private DeskApi() {
    }

    static void register(ApiServer s) {
        s.route("Desk.List", DeskApi::list);
        s.route("Desk.SignAgreement", DeskApi::sign);
    }

    /** token, page: the user's orders, newest hire first. */
    private static Object list(Data db, Req r) {
        Data.User user = db.user(r);
        List<Data.Order> mine = new ArrayList<>();
        for (Data.Order o : db.orders) {
            if (o.user_id.equals(user.user_id)) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparingLong((Data.Order o) -> Long.parseLong(o.hire_time)).reversed());
        List<Object> page = new ArrayList<>();
        for (Data.Order o : r.page(mine)) {
            Data.Store store = store(db, o);
            page.add(map("bid_id", o.bid_id, "store_name", store.name, "title", o.title, "name", o.name,
                    "task_id", o.task_id, "mobile", store.mobile));
        }
        return ok(map("fund_list", page));
    }

    /**
     * token, bid_id: signs the contract the supplier sent (order status 2). The order becomes 3,
     * signed now, at its first stage, whose stages all wait for escrow.
     */
    private static Object sign(Data db, Req r) {
        Data.Order order = db.order(db.user(r), r.get("bid_id"));
        if (order.status != 2) {
            throw new ApiException(409, "当前订单不能签署合同");
        }
        String now = Data.now();
        order.status = 3;
        order.sign_time = now;
        order.stage = 1;
        for (Data.Stage stage : order.stages) {
            stage.status = 1;
            stage.stage_time = now;
        }
        return ok("合同签署成功", null);
    }

    static Data.Store store(Data db, Data.Order o) {
        Data.Store store = db.store(String.valueOf(o.store_id));
        if (store == null) {
            throw new IllegalStateException("order " + o.bid_id + " names no seeded store");
        }
        return store;
    }

    /**
     * The contract page of page/contract?bid_id=…, null when the order has none yet. While it is
     * unsigned the page offers contact.Agree(), which makes the app post SIGN_AGREEMENT.
     */
    static String contract(Data db, Req r) {
        Data.Order order = null;
        for (Data.Order o : db.orders) {
            if (o.bid_id.equals(r.get("bid_id")) && o.status != 1) {
                order = o;
            }
        }
        if (order == null) {
            return null;
        }
        Data.Store store = store(db, order);
        Data.User buyer = null;
        for (Data.User u : db.users) {
            if (u.user_id.equals(order.user_id)) {
                buyer = u;
            }
        }
        StringBuilder body = new StringBuilder("<h3>技术服务合同</h3>")
                .append("<p>合同编号：").append(order.bid_id).append("</p>")
                .append("<p>甲方：").append(esc(buyer.company.isEmpty() ? buyer.nickname : buyer.company)).append("</p>")
                .append("<p>乙方：").append(esc(store.name)).append("</p>")
                .append("<p>项目：").append(esc(order.title)).append("（项目编号：").append(order.task_id).append("）</p>")
                .append("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\"><tr><th>阶段</th><th>内容</th><th>金额(元)</th><th>周期(天)</th></tr>");
        double total = 0;
        for (Data.Stage s : order.stages) {
            total += s.stage_money;
            body.append("<tr><td>").append(s.stage).append("</td><td>").append(esc(s.stage_name)).append("</td><td>")
                    .append(String.format("%.2f", s.stage_money)).append("</td><td>").append(esc(s.period)).append("</td></tr>");
        }
        body.append("</table><p>合同总额：").append(String.format("%.2f", total)).append(" 元</p>")
                .append("<p>甲方按阶段将款项托管至平台，乙方完成该阶段工作并经甲方验收后，平台向乙方支付该阶段款项。</p>");
        if (order.status == 2) {
            body.append("<p><button onclick=\"contact.Agree('").append(esc(store.mobile)).append("')\">同意并签署</button> ")
                    .append("<button onclick=\"contact.Cancel()\">暂不签署</button></p>");
        } else if (!order.sign_time.isEmpty()) {
            body.append("<p>本合同已于 ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(new Date(Long.parseLong(order.sign_time) * 1000))).append(" 签署。</p>");
        }
        return ApiServer.html("技术服务合同", body.toString());
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
}

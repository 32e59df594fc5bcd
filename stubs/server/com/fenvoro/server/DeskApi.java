// Part of the replacement API server (stubs/server), which stands in for the app's backend that
// can't be had: the user's escrow orders, their contracts, payments, acceptance, ratings and refunds.
package com.fenvoro.server;

import static com.fenvoro.server.ApiServer.map;
import static com.fenvoro.server.ApiServer.ok;

import java.math.BigDecimal;
import java.math.RoundingMode;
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
        s.route("Desk.Info", DeskApi::info);
        s.route("Desk.CancelOrder", DeskApi::cancel);
        s.route("Desk.Pay", DeskApi::pay);
        s.route("Desk.Public", DeskApi::publicAccount);
        s.route("Desk.Acceptance", DeskApi::acceptance);
        s.route("Desk.Comment", DeskApi::comment);
        s.route("Refund.Reasons", DeskApi::refundReasons);
        s.route("Refund.Apply", DeskApi::refundApply);
        s.route("Refund.Info", DeskApi::refundInfo);
        s.route("Refund.ChangeSure", DeskApi::refundChange);
        s.route("Count.Exit", DeskApi::exit);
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

    /** token, bid_id: one of the user's orders with its stages and rating, in data.fund_info. */
    private static Object info(Data db, Req r) {
        if (!r.get("MA").isEmpty()) {
            return agreement(db, r);
        }
        Data.Order o = db.order(db.user(r), r.get("bid_id"));
        Data.Store store = store(db, o);
        return ok(map("fund_info", map("bid_id", o.bid_id, "store_id", o.store_id, "store_name", store.name,
                "store_level", Integer.parseInt(store.level), "mobile", store.mobile,
                "contract_url", r.url(o.contract_url), "status", o.status, "stage", o.stage,
                "hire_time", o.hire_time, "sign_time", o.sign_time, "end_time", o.end_time,
                "giveup_reason", o.giveup_reason, "eval", o.eval, "stages", o.stages)));
    }

    /**
     * token, bid_id, code: closes an order none of whose stages is paid yet or has receipts
     * awaiting the check, with the code sent to the order's mobile (the provider's) or to the
     * user's own.
     */
    private static Object cancel(Data db, Req r) {
        Data.User user = db.user(r);
        Data.Order order = db.order(user, r.get("bid_id"));
        if (order.status > 3 || order.stages.stream().anyMatch(s -> s.status != 1 || !s.receipts.isEmpty())) {
            throw new ApiException(409, "订单已托管资金,不能关闭");
        }
        String code = r.get("code");
        if (!db.checkSms(store(db, order).mobile, code) && !db.checkSms(user.mobile, code)) {
            throw new ApiException(422, "验证码错误");
        }
        String now = Data.now();
        order.status = 8;
        order.end_time = now;
        for (Data.Stage stage : order.stages) {
            stage.status = 7;
            stage.stage_time = now;
        }
        return ok("订单已关闭", null);
    }

    /**
     * token, payment_method (1 Alipay), stage_id: the Alipay order string for one stage waiting for
     * escrow, in data.sign. The stage is escrowed only when Alipay reports the payment, so it stays
     * waiting here.
     */
    private static Object pay(Data db, Req r) {
        if (!r.get("MA").isEmpty()) {
            return wxPay(db, r);
        }
        Data.User user = db.user(r);
        if (!"1".equals(r.get("payment_method"))) {
            throw new ApiException(400, "请选择支付方式");
        }
        Data.Order order = orderOfStage(db, user, r.get("stage_id"));
        Data.Stage stage = stage(order, r.get("stage_id"));
        if (order.status != 3 || stage.status != 1) {
            throw new ApiException(409, "该阶段无需托管");
        }
        if (!stage.receipts.isEmpty()) {
            throw new ApiException(409, "该阶段已提交对公转账回单,请等待平台审核");
        }
        String sign = "method=alipay.trade.app.pay&charset=utf-8&timestamp=" + Data.now()
                + "&biz_content={\"out_trade_no\":\"" + stage.stage_id + Data.now() + "\",\"total_amount\":\""
                + String.format("%.2f", stage.stage_money) + "\",\"subject\":\"" + order.title + " 阶段" + stage.stage + "\"}";
        return ok(map("sign", sign));
    }

    /**
     * MA, fid (the order's bid_id), pic_arr[]: the company-account transfer receipts for the first
     * stage waiting for escrow, which then waits for the platform's check. The app sends no token.
     */
    private static Object publicAccount(Data db, Req r) {
        Data.Order order = db.order(r.get("fid"));
        if (order == null) {
            throw new ApiException(404, "订单不存在");
        }
        Data.Stage stage = order.status == 3 ? firstStage(order, 1) : null;
        if (stage == null) {
            throw new ApiException(409, "没有待托管的阶段");
        }
        if (!stage.receipts.isEmpty()) {
            throw new ApiException(409, "付款回单已提交,请等待平台审核");
        }
        if (r.list("pic_arr[]").isEmpty()) {
            throw new ApiException(400, "请上传付款回单");
        }
        stage.receipts.addAll(r.list("pic_arr[]"));
        return ok("付款回单已提交,请等待平台审核", null);
    }

    /**
     * token, stage_id, code: accepts a stage whose acceptance the provider asked for, with the code
     * sent to the user, and pays it out; the next stage becomes the current one. With every stage
     * done the order waits for the rating.
     */
    private static Object acceptance(Data db, Req r) {
        Data.User user = db.user(r);
        Data.Order order = orderOfStage(db, user, r.get("stage_id"));
        Data.Stage stage = stage(order, r.get("stage_id"));
        if (stage.status != 3) {
            throw new ApiException(409, "该阶段未申请验收");
        }
        if (!db.checkSms(user.mobile, r.get("code"))) {
            throw new ApiException(422, "验证码错误");
        }
        stage.status = 4;
        stage.edittime = Data.now();
        if (stage.stage < order.stages.size()) {
            order.stage = stage.stage + 1;
        }
        settle(order);
        return ok("验收成功,款项已支付给服务商", null);
    }

    /** token, bid_id, score_a, score_s, score_q, evalue: rates the provider of an order that waits for it. */
    private static Object comment(Data db, Req r) {
        Data.Order order = db.order(db.user(r), r.get("bid_id"));
        if (order.status != 4) {
            throw new ApiException(409, "当前订单不能评价");
        }
        Data.Eval eval = new Data.Eval();
        eval.score_a = score(r.get("score_a"));
        eval.score_s = score(r.get("score_s"));
        eval.score_q = score(r.get("score_q"));
        eval.evalue = r.get("evalue");
        eval.addtime = Data.now();
        order.eval = eval;
        order.status = 6;
        order.end_time = eval.addtime;
        return ok("评价成功", null);
    }

    /** A score from 0.5 to 5 as sent, else 400. */
    private static String score(String value) {
        try {
            float score = Float.parseFloat(value);
            if (score > 0 && score <= 5) {
                return value;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiException(400, "请完成评分");
    }

    /** token: the refund reasons. */
    private static Object refundReasons(Data db, Req r) {
        db.user(r);
        return ok(map("refund_cates", db.refund_cates));
    }

    /**
     * token, bid_id, reason, amount, content, code: asks a refund of an amount up to what the
     * escrowed stage holds; the stage and the order then wait for the provider's answer.
     */
    private static Object refundApply(Data db, Req r) {
        Data.User user = db.user(r);
        Data.Order order = db.order(user, r.get("bid_id"));
        if (order.refund != null && order.refund.status != 4) {
            throw new ApiException(409, "该订单已有退款在处理中");
        }
        Data.Stage stage = null;
        for (Data.Stage s : order.stages) {
            if (stage == null && (s.status == 2 || s.status == 3)) {
                stage = s;
            }
        }
        if (stage == null) {
            throw new ApiException(409, "没有可退款的托管资金");
        }
        String reason = null;
        for (Data.RefundCate cate : db.refund_cates) {
            if (cate.id.equals(r.get("reason"))) {
                reason = cate.cate_name;
            }
        }
        if (reason == null) {
            throw new ApiException(400, "请选择退款原因");
        }
        int escrow = (int) stage.payed_money;
        double amount = amount(r.get("amount"), escrow);
        if (!db.checkSms(user.mobile, r.get("code"))) {
            throw new ApiException(422, "验证码错误");
        }
        Data.Refund refund = new Data.Refund();
        refund.addtime = Data.now();
        refund.reason = reason;
        refund.buyer_content = r.get("content");
        refund.refund_money = money(amount);
        refund.seller_money = money(escrow - amount);
        refund.status = 1;
        order.refund = refund;
        stage.status = 5;
        order.status = 5;
        return ok("退款申请已提交,请等待服务商处理", null);
    }

    /** An amount from 1 to max, else 400. */
    private static double amount(String value, double max) {
        double amount;
        try {
            amount = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < 1 || amount > max) {
            throw new ApiException(400, "退款金额需少于平台托管资金余额");
        }
        return amount;
    }

    /** An amount as a refund keeps it: "6000" when whole, else up to two decimals ("3999.5"). */
    private static String money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** token, bid_id: the order's refund, its fields directly in data. */
    private static Object refundInfo(Data db, Req r) {
        Data.Order order = db.order(db.user(r), r.get("bid_id"));
        if (order.refund == null) {
            throw new ApiException(404, "暂无退款信息");
        }
        return ok(order.refund);
    }

    /**
     * token, bid_id, code, amount: the user's answer to the provider's proposal. The amount the
     * provider proposed settles the refund: the stage is refunded and the order goes on. Another
     * amount goes back to the provider.
     */
    private static Object refundChange(Data db, Req r) {
        Data.User user = db.user(r);
        Data.Order order = db.order(user, r.get("bid_id"));
        Data.Refund refund = order.refund;
        if (refund == null || refund.status != 2) {
            throw new ApiException(409, "当前退款不能变更");
        }
        double total = Double.parseDouble(refund.refund_money) + Double.parseDouble(refund.seller_money);
        double amount = amount(r.get("amount"), total);
        if (!db.checkSms(user.mobile, r.get("code"))) {
            throw new ApiException(422, "验证码错误");
        }
        boolean agreed = amount == Double.parseDouble(refund.refund_money);
        refund.refund_money = money(amount);
        refund.seller_money = money(total - amount);
        if (!agreed) {
            refund.status = 3;
            return ok("变更已提交,请等待服务商回应", null);
        }
        refund.status = 4;
        for (Data.Stage stage : order.stages) {
            if (stage.status == 5) {
                stage.status = 6;
                stage.edittime = Data.now();
            }
        }
        order.status = 3;
        settle(order);
        return ok("退款完成", null);
    }

    /** ma_name: counts one exit from that page. */
    private static Object exit(Data db, Req r) {
        db.exits.merge(r.get("ma_name"), 1, Integer::sum);
        return ok(null);
    }

    /** An order whose every stage is accepted or refunded waits for the rating. */
    private static void settle(Data.Order order) {
        for (Data.Stage stage : order.stages) {
            if (stage.status != 4 && stage.status != 6) {
                return;
            }
        }
        order.status = 4;
    }

    private static Data.Stage firstStage(Data.Order order, int status) {
        for (Data.Stage stage : order.stages) {
            if (stage.status == status) {
                return stage;
            }
        }
        return null;
    }

    /** The user's order holding the stage, else 404. */
    private static Data.Order orderOfStage(Data db, Data.User user, String stageId) {
        for (Data.Order o : db.orders) {
            for (Data.Stage stage : o.stages) {
                if (o.user_id.equals(user.user_id) && stage.stage_id.equals(stageId)) {
                    return o;
                }
            }
        }
        throw new ApiException(404, "托管阶段不存在");
    }

    private static Data.Stage stage(Data.Order order, String stageId) {
        for (Data.Stage stage : order.stages) {
            if (stage.stage_id.equals(stageId)) {
                return stage;
            }
        }
        throw new ApiException(404, "托管阶段不存在");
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
        Data.Order order = db.order(r.get("bid_id"));
        if (order == null || order.status == 1) {
            return null;
        }
        Data.Store store = store(db, order);
        Data.User buyer = db.userById(order.user_id);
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

    /*
     * The MA variants, which ReportInfoActivity and DepositPayDialogActivity's WeChat path post
     * without a token; the order is named by its bid_id. Count.Exit answers both styles as it is.
     */

    /** Agreement order status by order status: 1 new, 2 under contract, 3 to rate, 4 refunding, 5 rated, 6 closed. */
    private static final int[] AGREEMENT_STATUS = {0, 1, 2, 2, 3, 4, 5, 6, 6};

    /**
     * MA, fid: the order as a fund agreement, its fields directly in data. A stage with a transfer
     * receipt under review reads 6, a refunded one as done (4); deposit_money is what escrow holds.
     */
    private static Object agreement(Data db, Req r) {
        Data.Order o = agreementOrder(db, r.get("fid"));
        Data.Store store = store(db, o);
        float escrowed = 0;
        List<Object> stages = new ArrayList<>();
        for (Data.Stage s : o.stages) {
            if (s.status == 2 || s.status == 3) {
                escrowed += s.payed_money;
            }
            int status = s.status == 1 && !s.receipts.isEmpty() ? 6 : s.status == 6 ? 4 : s.status;
            stages.add(map("stage_id", s.stage_id, "stage", s.stage, "stage_name", s.stage_name,
                    "stage_money", s.stage_money, "payed_money", s.payed_money, "period", s.period, "status", status,
                    "paytime", s.stage_time, "asktime", s.asktime, "endtime", s.edittime));
        }
        return ok(map("seller_name", store.name, "selelr_mob", store.mobile,
                "c_status", !o.sign_time.isEmpty() ? "4" : o.status == 2 ? "2" : "1", "pay_type", "2", "originate", 1,
                "store_id", String.valueOf(o.store_id), "store_status", "2", "deposit_money", String.format("%.2f", escrowed),
                "status", AGREEMENT_STATUS[o.status], "contract_link", r.url(o.contract_url), "stage", o.stage,
                "end_reason", o.refund == null ? 0 : 2, "refund_time", o.refund == null ? "" : o.refund.addtime,
                "showtime", o.sign_time.isEmpty() ? o.hire_time : o.sign_time, "endtime", o.end_time,
                "signtime", o.sign_time, "addtime", o.hire_time, "order_id", o.bid_id, "stages", stages));
    }

    /**
     * MA, agree_id, step (the stage_id): WeChat Pay, a payment service that is not rebuilt, so the
     * stage stays unpaid.
     */
    private static Object wxPay(Data db, Req r) {
        stage(agreementOrder(db, r.get("agree_id")), r.get("step"));
        throw new ApiException(400, "暂不支持微信支付,请选择其他支付方式");
    }

    private static Data.Order agreementOrder(Data db, String bidId) {
        Data.Order order = db.order(bidId);
        if (order == null) {
            throw new ApiException(404, "订单不存在");
        }
        return order;
    }
}

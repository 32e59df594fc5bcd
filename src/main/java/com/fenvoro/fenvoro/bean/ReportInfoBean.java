package com.fenvoro.fenvoro.bean;

import java.util.List;

/**
 * A fund agreement (资金托管协议) as ReportInfoActivity shows it. status: 1 new, 2 under contract, 3
 * done and waiting for the rating, 4 refunding, 5 rated, 6 closed. c_status "2" or "3" a contract was
 * sent, "4" signed; pay_type "1" one payment, "2" by stages; stage is 1-based; end_reason 2 is a
 * refund. Times are unix seconds.
 */
public class ReportInfoBean {
    private String seller_name;
    private String selelr_mob;
    private String c_status;
    private String pay_type;
    private int originate;
    private String store_id;
    private String store_status;
    private String deposit_money;
    private int status;
    private String contract_link;
    private int stage;
    private int end_reason;
    private String refund_time;
    private String showtime;
    private String endtime;
    private String signtime;
    private String addtime;
    private String order_id;
    private List<PlanResBean> stages;

    public String getSeller_name() {
        return seller_name;
    }

    public String getSelelr_mob() {
        return selelr_mob;
    }

    public String getC_status() {
        return c_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public int getOriginate() {
        return originate;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_status() {
        return store_status;
    }

    public String getDeposit_money() {
        return deposit_money;
    }

    public int getStatus() {
        return status;
    }

    public String getContract_link() {
        return contract_link;
    }

    public int getStage() {
        return stage;
    }

    public int getEnd_reason() {
        return end_reason;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public String getShowtime() {
        return showtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getSigntime() {
        return signtime;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getOrder_id() {
        return order_id;
    }

    public List<PlanResBean> getStages() {
        return stages;
    }
}

package com.fenvoro.fenvoro.bean;

/**
 * A refund request and the supplier's answer. The seller_* fields stay empty until the supplier
 * answers. refund_money and seller_money are whole amounts as Strings, since the app parses them
 * with Integer.parseInt. status: 1 and 3 wait for the supplier, 2 lets the buyer change the
 * amount, 4 is finished.
 */
public class RefundInfoBean {
    private String addtime;
    private String reason;
    private String buyer_content;
    private String seller_time;
    private String seller_content;
    private String refund_money;
    private String seller_money;
    private int status;

    public String getAddtime() {
        return addtime;
    }

    public String getReason() {
        return reason;
    }

    public String getBuyer_content() {
        return buyer_content;
    }

    public String getSeller_time() {
        return seller_time;
    }

    public String getSeller_content() {
        return seller_content;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public String getSeller_money() {
        return seller_money;
    }

    public int getStatus() {
        return status;
    }
}

// Stands for Alipay's payment client (com.alipay.sdk.app.PayTask). A plain stand-in: Alipay is not
// rebuilt here, and a payment stand-in answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Never pays: every order ends as cancelled by the user (resultStatus 6001).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消（支付宝不可用，未付款）");
        return result;
    }
}

package com.fenvoro.fenvoro.utils;

import java.util.Map;

/**
 * The answer of an Alipay payV2 call. resultStatus "9000" means paid; any other status, e.g.
 * "6001" for a cancelled payment, means not paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Keys other than resultStatus, result and memo are ignored; a missing key, or a null map,
     * leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

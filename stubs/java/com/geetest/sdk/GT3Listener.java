// Stands for Geetest captcha's callback (com.geetest.sdk.GT3Listener). A plain stand-in: the
// Geetest captcha service is not rebuilt here.
package com.geetest.sdk;

/**
 * Told each step of a captcha run; see {@link GT3GeetestUtils} for the order.
 */
public abstract class GT3Listener {
    public abstract void onApi1Result(String result);

    public abstract void onApi2Result(String result);

    public abstract void onDialogReady(String duration);

    public abstract void onDialogResult(String result);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public abstract void onButtonClick();
}

// Stands for Geetest captcha's driver (com.geetest.sdk.GT3GeetestUtils). A plain stand-in: the
// Geetest captcha service is not rebuilt here, so no captcha is shown and every run passes at once.
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Drives the listener of the bean given to {@link #init} in the custom flow, each callback posted
 * on the main looper:
 * startCustomFlow → onButtonClick; getGeetest → onApi1Result, onDialogReady, onDialogResult (or
 * onFailed when the api1 JSON has no challenge); showSuccessDialog → onSuccess;
 * dismissGeetestDialog → onClosed; destory drops the callbacks not yet run.
 */
public class GT3GeetestUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GT3ConfigBean configBean;
    private String lastResult;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean configBean) {
        this.configBean = configBean;
    }

    public void startCustomFlow() {
        final GT3Listener listener = configBean.getListener();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onButtonClick();
            }
        });
    }

    /**
     * Accepts the captcha at once: the result carries the api1 JSON's challenge, with a validate
     * (the MD5 hex of the challenge) and a seccode (the validate plus "|jordan").
     */
    public void getGeetest() {
        final GT3Listener listener = configBean.getListener();
        final JSONObject api1Json = configBean.getApi1Json();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                String challenge = api1Json == null ? "" : api1Json.optString("challenge");
                listener.onApi1Result(api1Json == null ? null : api1Json.toString());
                if (challenge.isEmpty()) {
                    listener.onFailed(new GT3ErrorBean("api1", "api1 JSON has no challenge", challenge,
                            System.currentTimeMillis() - start));
                    return;
                }
                listener.onDialogReady(String.valueOf(System.currentTimeMillis() - start));
                try {
                    String validate = md5(challenge);
                    JSONObject result = new JSONObject();
                    result.put("geetest_challenge", challenge);
                    result.put("geetest_validate", validate);
                    result.put("geetest_seccode", validate + "|jordan");
                    lastResult = result.toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onDialogResult(lastResult);
            }
        });
    }

    public void showSuccessDialog() {
        final GT3Listener listener = configBean.getListener();
        final String result = lastResult;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
    }

    public void dismissGeetestDialog() {
        final GT3Listener listener = configBean.getListener();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onClosed(1);
            }
        });
    }

    public void destory() {
        handler.removeCallbacksAndMessages(null);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

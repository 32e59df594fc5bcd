/*
 * Shares a web link to WeChat, WeChat Moments, QQ or QZone through the Umeng share SDK. Each click
 * method builds a UMWeb card with a title, description and thumbnail, then hands it to a
 * ShareAction for one platform. Every share reports to the same static listener. That listener
 * shows its success, failure or cancel Toast on mactivity, which each click method sets to its own
 * activity before sharing. A second share started before the first one returns replaces mactivity,
 * so the first share's Toast appears on the newer activity.
 */
package com.fenvoro.fenvoro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvoro.fenvoro.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;

public class SharUtils {

    //友盟分享
    public static void clickWechat(Activity activity,String imageUrl,String url,String title,String dec) {
        // This must be set before share() is called, because the shared listener reads it for its
        // Toasts.
        mactivity = activity;
        // A null or empty imageUrl falls back to the launcher icon, so the card always has a
        // thumbnail.
        UMImage image = TextUtils.isEmpty(imageUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, imageUrl);//网络图片  String url
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(dec);//描述
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)//回调监听器
                .withMedia(web)

                .share();
    }

    public static void clickWehcatCircle(Activity activity,String imageUrl,String url,String title,String dec) {
        mactivity = activity;
        UMImage image = TextUtils.isEmpty(imageUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, imageUrl);//网络图片
        UMWeb web = new UMWeb(url);
        // Only the Moments card puts the description into the title, so "Title" with "Desc" gives
        // "TitleDesc". The description is also set separately below.
        web.setTitle(title + dec);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(dec);//描述
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)//回调监听器
                .withMedia(web)

                .share();
    }

    public static void clickQQ(Activity activity,String imageUrl,String url,String title,String dec) {
        mactivity = activity;
        UMImage image = TextUtils.isEmpty(imageUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, imageUrl);//网络图片
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(dec);//描述
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener)//回调监听器
                .withMedia(web)
                .share();
    }

    /**
     * Same card as clickQQ, but sent to QZone.
     */
    public static void clickQZONE(Activity activity,String imageUrl,String url,String title,String dec) {
        mactivity = activity;
        UMImage image = TextUtils.isEmpty(imageUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, imageUrl);//网络图片
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(dec);//描述
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(shareListener)//回调监听器
                .withMedia(web)
                .share();
    }

    /**
     * Holds the activity of the most recent share call and is overwritten on every call.
     */
    private static Activity mactivity;
    /**
     * A single listener instance for all four platforms. The platform argument is not used, so
     * each Toast looks the same whatever the target.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mactivity, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Adds the throwable's message to the failure text. A null message shows as "null".
            Toast.makeText(mactivity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mactivity, "分享取消", Toast.LENGTH_LONG).show();
        }
    };


    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Names of the read and write external-storage permissions, given as plain strings.
     */
    private static final String[] PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};


    /**
     * Shows a dialog that lists the permissions with Arrays.toString, for example "[a, b]". Only a
     * positive button is offered, and it runs the given listener.
     */
    private static void showExplainDialog(Context context, final String[] permissions, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("申请权限")
                .setMessage("我们需要" + Arrays.toString(permissions) + "权限")
                .setPositiveButton("确定", listener).show();
    }

}

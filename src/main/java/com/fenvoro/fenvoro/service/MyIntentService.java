/*
 * Receives callbacks from the igexin push SDK. Transparent-message payloads are decoded to a
 * string and forwarded to BadgeIntentService in its "date" extra, where they are parsed and shown.
 * The process id and client id callbacks only log their values; the online-state, command,
 * notification-arrived and notification-clicked callbacks and showNotification have empty bodies.
 */
package com.fenvoro.fenvoro.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvoro.fenvoro.bean.PushMsgBean;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息
 */
public class MyIntentService extends GTIntentService {
    /**
     * Android creates services through a public no-argument constructor, so this one must stay.
     */
    public MyIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("GTIntentService", "onReceiveServicePid -> pid = " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "onReceiveMessageData -> msg = " + msg);

        // A null payload skips forwarding entirely, so no notification or event results from that
        // message.
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // The bytes are decoded with the platform default charset.
            String data = new String(payload);
            // 交给 BadgeIntentService 解析并显示通知
            Intent intent = new Intent(this, BadgeIntentService.class);
            intent.putExtra("date", data);
            // The intent is built against this service but started through the callback's context;
            // both resolve BadgeIntentService in the same package.
            context.startService(intent);

            Log.e("GTIntentService", "data -> data = " + data);
        }
    }

    public void showNotification(PushMsgBean resultInfo) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged; nothing here stores it.
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

}

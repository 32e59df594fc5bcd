// Stand-in for Baidu speech recognition's status listener (demo core module, not served): it
// turns each recogniser state into a message for the app's Handler.
package com.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;
import android.os.Message;

public class MessageStatusRecogListener {
    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    /** Sends the state as what, the text as obj and arg2 = 1 for the final one. */
    public void onStatus(int status, String text, boolean last) {
        if (handler == null) {
            return;
        }
        Message msg = Message.obtain(handler, status, text);
        msg.arg2 = last ? 1 : 0;
        handler.sendMessage(msg);
    }
}

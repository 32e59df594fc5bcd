// Stand-in for Baidu speech recognition (a cloud service that is not rebuilt; demo core module,
// not served). It goes through the recogniser's states as the real one does and recognises
// nothing: the final result it reports is empty.
package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;

import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;

import java.util.Map;

public class MyRecognizer implements IStatus {
    private final MessageStatusRecogListener listener;
    private boolean listening;
    private boolean released;

    public MyRecognizer(Context context, MessageStatusRecogListener listener) {
        this.listener = listener;
        listener.onStatus(STATUS_NONE, "引擎就绪", false);
    }

    /** Starts listening with the recogniser's parameters. */
    public void start(Map<String, Object> params) {
        if (released) {
            throw new IllegalStateException("recognizer released");
        }
        listening = true;
        listener.onStatus(STATUS_READY, "引擎就绪,可以说话", false);
        listener.onStatus(STATUS_SPEAKING, "检测到用户说话", false);
    }

    /** Stops listening and reports the final result of what was heard: nothing. */
    public void stop() {
        if (!listening) {
            return;
        }
        listening = false;
        listener.onStatus(STATUS_RECOGNITION, "识别中", false);
        listener.onStatus(STATUS_FINISHED, "识别结束,结果是\"\"", true);
    }

    /** Stops listening without a result. */
    public void cancel() {
        listening = false;
    }

    public void release() {
        listening = false;
        released = true;
    }
}

/*
 * Shows a bottom-anchored hold-to-talk dialog that records speech through the Baidu recognizer and
 * reports recognized text to a ResultListener. builder() must run before show(): it inflates the
 * view, wires the buttons and creates the recognizer, whose status messages arrive on the handler
 * field. Pressing the microphone starts the side animations and recording, and lifting stops both.
 * The handler extracts text from speaking and finished messages and passes it on, and dismissing
 * the dialog releases the recognizer.
 */
package com.fenvoro.fenvoro.ui.mine.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.aip.asrwakeup3.core.recog.IStatus;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;
import com.fenvoro.fenvoro.R;

import java.util.HashMap;
import java.util.Map;

public class SpeechDialog implements IStatus {
    private Dialog dialog;
    private TextView sureText;
    private ImageView speechView;
    private TextView hintText;
    private AVLoadingIndicatorView aviLeft;
    private AVLoadingIndicatorView aviRight;
    private Context context;
    private Display display;
    private ResultListener resultListener;

    /**
     * Created in builder(); the recording, stop() and cancel() all assume builder() has run first.
     */
    protected MyRecognizer myRecognizer;

    public SpeechDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getApplication().getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Bound to the looper of the thread that constructs the dialog and fed by the recognizer
     * listener made in initBaiduSpeech. Only speaking and finished statuses are handled: arg2 of 1
     * routes the text to stop(), and any other value to result(). A ResultListener must be set
     * before a message arrives, because it is called without a check.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case STATUS_SPEAKING:
                case STATUS_FINISHED:
                    // Messages whose text has no result marker give an empty string and never
                    // reach the listener.
                    if (formatMsg(msg.obj.toString()).length() > 0) {
                        String result = formatMsg(msg.obj.toString());
                        if (msg.arg2 == 1) {
                            resultListener.stop(result);
                        } else {
                            resultListener.result(result);
                        }
                        Log.e("status", msg.arg2 + "---" + result);
                    }
                    break;
            }
        }
    };

    /**
     * 截取我们想要的信息
     */
    private String formatMsg(String str) {
        String info = "";
        // Every ASCII and curly double quote becomes a comma, so the marker is the result phrase
        // followed by a comma, and the result ends at the next comma. For example, 识别结果是“你好”
        // becomes 识别结果是,你好,; the text after the four marker characters is 你好, and cutting at the
        // comma leaves 你好. Without the marker the result is empty.
        str = str.replaceAll("\"",",").replaceAll("”",",").replaceAll("“",",");
        int jsonIndex = str.indexOf("结果是,");
        if (jsonIndex > -1) {
            info = str.substring(jsonIndex + 4);
            int indeDou = info.indexOf(",");
            if (indeDou > -1) {
                info = info.substring(0, indeDou);
            }
        }
        return info;
    }

    public interface ResultListener {
        void result(String result);

        void start();

        void stop(String result);
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public SpeechDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_speech, null);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.SpeechStyle);
        dialog.setContentView(view);
        // 调整dialog位置和高度
        Window window = dialog.getWindow();
        // Anchors the window at the bottom-left with zero offsets and wrapped height, so the
        // dialog sits on the bottom edge at the height of its content.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        sureText = view.findViewById(R.id.sureText);
        speechView = view.findViewById(R.id.speechView);
        hintText = view.findViewById(R.id.hintText);

        aviLeft = view.findViewById(R.id.aviLeft);
        aviRight = view.findViewById(R.id.aviRight);

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Returning true for the down event is what lets the view receive the matching up event
        // that stops recording. Other actions, including cancel, are not consumed.
        speechView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startAnim();
                        resultListener.start();
                        return true;
                    case MotionEvent.ACTION_UP:
                        stopAnim();
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        // The recognizer posts to the handler field, so the statuses handled above come from the
        // recognizer created here.
        initBaiduSpeech();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismiss releases the recognizer, so recording again needs a new builder()
                // call. The handler stays for that call's recognizer; only the released one's
                // pending messages are dropped.
                myRecognizer.release();
                handler.removeCallbacksAndMessages(null);
            }
        });
        return this;
    }

    private void initBaiduSpeech() {
        MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
        myRecognizer = new MyRecognizer(context, listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Only a showing dialog is dismissed, so the dismiss listener does not run again when the
        // dialog is already hidden.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void stop() {
        myRecognizer.stop();
    }

    protected void cancel() {
        myRecognizer.cancel();
    }

    //开始播放动画
    private void startAnim() {
        aviLeft.show();
        aviRight.show();
        //开始录音
        Map<String, Object> params = new HashMap<>();
        // Options passed to the recognizer's start; each touch-down starts a new recognition with
        // the same set.
        params.put("accept-audio-data", true);
        params.put("accept-audio-volume", false);
        params.put("vad.endpoint-timeout", 0);
        params.put("outfile", "storage/emulated/0/baiduASR/outfile.pcm");

        myRecognizer.start(params);
    }

    //停止播放动画
    private void stopAnim() {
        // Hides the animations and stops recognition but leaves the dialog open, so the user can
        // press again.
        aviLeft.hide();
        aviRight.hide();
        stop();
    }
}

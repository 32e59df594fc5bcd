/*
 * Bottom-anchored dialog for entering a verification code on an in-layout PwdKeyboardView instead
 * of the system keyboard. onCreateView inflates the layout, makes the code view's EditText
 * non-focusable and routes key presses into the VerificationCodeView. onStart then stretches the
 * dialog window to full width at the screen bottom with a transparent background. The code view's
 * callbacks swap two panels: tapping it shows the keyboard panel and hides the display panel, and
 * completing input reverses that.
 */
package com.fenvoro.fenvoro.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.utils.view.PwdKeyboardView;
import com.tuo.customview.VerificationCodeView;

public class CodeDialogFragment extends DialogFragment implements VerificationCodeView.OnTextInputListener, VerificationCodeView.InputCompleteListener{
    private static final String TAG = "CodeDialogFragment";
    VerificationCodeView icv;
    PwdKeyboardView keyBoard;
    /**
     * These two panels are toggled together by onClickView and inputComplete, so one is VISIBLE
     * while the other is GONE after either call.
     */
    LinearLayout desplayLay,keyboardLay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Inflated with no parent and attachToRoot false; the window size is set separately in
        // onStart.
        View mContentView = inflater.inflate(R.layout.layout_code_dialog, null, false);
        icv = (VerificationCodeView) mContentView.findViewById(R.id.icv);
        keyBoard = (PwdKeyboardView) mContentView.findViewById(R.id.key_board);
        desplayLay = (LinearLayout) mContentView.findViewById(R.id.desplay_lay);
        keyboardLay = (LinearLayout) mContentView.findViewById(R.id.keyboard_lay);
        // With the EditText unable to take focus, the system soft keyboard is not raised by it and
        // input arrives only through keyBoard.
        icv.getEditText().setFocusable(false);
        icv.setOnTextInputListener(this);
        icv.setInputCompleteListener(this);
        keyBoard.setOnKeyListener(new PwdKeyboardView.OnKeyListener() {
            @Override
            public void onInput(String number) {
                // Each key press hands its digit to the code view's setText, and onDelete removes
                // one through onKeyDelete.
                icv.setText(number);
            }

            @Override
            public void onDelete() {
                icv.onKeyDelete();
            }
        });
        return mContentView;
    }

    @Override
    public void onStart() {
        // The window is adjusted after super.onStart has shown the dialog, so MATCH_PARENT width
        // and BOTTOM gravity apply to the visible window.
        super.onStart();
        Log.d(TAG, "onStart: ");
        Window window = getDialog().getWindow();//获取到这个dialog的window
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // A transparent background removes the default dialog frame so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(0x0));
    }

    @Override
    public void onComplete(String content) {

    }

    @Override
    public void onClickView() {
        // Called when the code view is tapped, so the custom keyboard appears in place of the
        // display panel.
        keyboardLay.setVisibility(View.VISIBLE);
        desplayLay.setVisibility(View.GONE);
    }

    @Override
    public void inputComplete() {
        // Called once every code cell is filled; the keyboard is hidden and the display panel
        // returns.
        keyboardLay.setVisibility(View.GONE);
        desplayLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteContent() {

    }
}

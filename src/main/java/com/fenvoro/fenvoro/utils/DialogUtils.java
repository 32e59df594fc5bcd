/*
 * Builds and shows the app's modal dialogs: phone-call confirmation, plain messages, sharing, a
 * contact form, exit confirmation, a registration-agreement prompt, amount entry, order
 * cancellation by SMS code, a permission explanation, and a multi-select city list. Each factory
 * follows the same path: it inflates a layout, stores a new Dialog in a static field, shows it,
 * sets the content, and stretches the window to the full display width. It then wires the layout's
 * buttons so that clicks dismiss the dialog and report results through small callback interfaces.
 * Click handlers reach the dialog through the shared static field rather than a local variable, so
 * the field must still hold this dialog when a button is pressed.
 */
package com.fenvoro.fenvoro.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.AreaDateBean;
import com.fenvoro.fenvoro.ui.ShowWebActivity;
import com.fenvoro.fenvoro.ui.mine.task.adapter.SelLocationAdapter;

import java.util.Arrays;
import java.util.List;

public class DialogUtils {

    /**
     * Each field holds the dialog most recently built by its factory and is overwritten on every
     * call. Handlers dismiss whatever the field holds at click time, so callers should keep at
     * most one dialog of each kind open at once. showLocationDialog also writes showMsgDialog.
     */
    public static Dialog callPhoneDialog;
    public static Dialog shareDialog;
    public static Dialog showMsgDialog;
    public static Dialog employDialog;
    public static Dialog exitDialog;
    public static Dialog protocolDialog;
    public static Dialog editPriceDialog;
    public static Dialog cancaleOrderDialog;

    /**
     * Request code and storage read/write permission pair, kept together so the same array can be
     * requested or passed to showExplainDialog.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Shows the given number and, on confirm, dials it through ShowUtils.intentToCall and closes
     * the dialog. Cancel only dismisses. The phone number must be non-null, because confirm calls
     * replaceAll on it.
     */
    public static Dialog callPhoneDialog(final Activity context, final String phoneNUm) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_callphone_lay, null);
        callPhoneDialog = new Dialog(context, R.style.dialog);
        callPhoneDialog.show();
        callPhoneDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The window is centred and its width set to the display width in pixels. With the
        // MATCH_PARENT content above, the layout then spans the whole screen width. The same
        // sizing steps repeat in every factory below.
        callPhoneDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = callPhoneDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        callPhoneDialog.getWindow().setAttributes(p);

        TextView phone_txt = (TextView) view.findViewById(R.id.phone_txt);
        TextView cancle_txt = (TextView) view.findViewById(R.id.cancle_txt);
        TextView sure_btn = (TextView) view.findViewById(R.id.sure_btn);

        phone_txt.setText(phoneNUm);

        cancle_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneDialog.dismiss();
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hyphens are removed only for dialling; the label keeps them. For example,
                // "010-1234" is shown as is but dialled as "0101234".
                ShowUtils.intentToCall(context, phoneNUm.replaceAll("-", ""));
                callPhoneDialog.dismiss();
            }
        });

        return callPhoneDialog;
    }

    /**
     * Same flow as the overload above, but it uses a layout with no number label and always dials
     * the fixed Urls.SERVICE_PHONE, again with hyphens stripped.
     */
    public static Dialog callPhoneDialog(final Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_callphone2_lay, null);
        callPhoneDialog = new Dialog(context, R.style.dialog);
        callPhoneDialog.show();
        callPhoneDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callPhoneDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = callPhoneDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        callPhoneDialog.getWindow().setAttributes(p);

        TextView cancle_txt = (TextView) view.findViewById(R.id.cancle_txt);
        TextView sure_btn = (TextView) view.findViewById(R.id.sure_btn);

        cancle_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneDialog.dismiss();
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowUtils.intentToCall(context, Urls.SERVICE_PHONE.replaceAll("-", ""));
                callPhoneDialog.dismiss();
            }
        });

        return callPhoneDialog;
    }


    /**
     * Message dialog with one confirm action. sureText sets the confirm label, and isShowcancle
     * decides whether the cancel button is visible or GONE, so a caller can force a single-button
     * acknowledgement.
     */
    public static Dialog showMsgDialog(final Activity activity,
                                       String msg, final OnClickClickListener listener, String sureText, boolean isShowcancle) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_showmsg_lay, null);
        showMsgDialog = new Dialog(activity, R.style.dialog);
        showMsgDialog.show();
        showMsgDialog.setContentView(view,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        showMsgDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = showMsgDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        showMsgDialog.getWindow().setAttributes(p);

        TextView msg_txt = (TextView) view.findViewById(R.id.msg_txt);
        msg_txt.setText(msg);

        TextView sure_btn = (TextView) view.findViewById(R.id.sure_btn);
        sure_btn.setText(sureText);

        final TextView cancle_txt = (TextView) view.findViewById(R.id.cancle_txt);
        if (isShowcancle) {
            cancle_txt.setVisibility(View.VISIBLE);
        } else {
            cancle_txt.setVisibility(View.GONE);
        }

        // The dialog is dismissed before the listener runs, so the callback can open another
        // dialog without this one still in front. The value passed is always the empty string, and
        // a null listener only closes the dialog.
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsgDialog.dismiss();
                if (listener != null) {
                    listener.onSureBtn("");
                }
            }
        });

        cancle_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsgDialog.dismiss();
            }
        });

        return showMsgDialog;
    }

    /**
     * Identical to the String overload except that msg is a SpannableString, so any colour or
     * style spans the caller built are kept in the message text.
     */
    public static Dialog showMsgDialog(final Activity activity,
                                       SpannableString msg, final OnClickClickListener listener, String sureText, boolean isShowcancle) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_showmsg_lay, null);
        showMsgDialog = new Dialog(activity, R.style.dialog);
        showMsgDialog.show();
        showMsgDialog.setContentView(view,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        showMsgDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = showMsgDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        showMsgDialog.getWindow().setAttributes(p);

        TextView msg_txt = (TextView) view.findViewById(R.id.msg_txt);
        msg_txt.setText(msg);

        TextView sure_btn = (TextView) view.findViewById(R.id.sure_btn);
        sure_btn.setText(sureText);

        final TextView cancle_txt = (TextView) view.findViewById(R.id.cancle_txt);
        if (isShowcancle) {
            cancle_txt.setVisibility(View.VISIBLE);
        } else {
            cancle_txt.setVisibility(View.GONE);
        }

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsgDialog.dismiss();
                if (listener != null) {
                    listener.onSureBtn("");
                }
            }
        });

        cancle_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsgDialog.dismiss();
            }
        });

        return showMsgDialog;
    }

    /**
     * Listener-less variant for plain notices: both confirm and cancel just dismiss, so nothing
     * tells the caller which button was pressed.
     */
    public static Dialog showMsgDialog(final Activity activity,
                                       String msg, String sureText, boolean isShowcancle) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_showmsg_lay, null);
        showMsgDialog = new Dialog(activity, R.style.dialog);
        showMsgDialog.show();
        showMsgDialog.setContentView(view,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        showMsgDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = showMsgDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        showMsgDialog.getWindow().setAttributes(p);

        TextView msg_txt = (TextView) view.findViewById(R.id.msg_txt);
        msg_txt.setText(msg);

        TextView sure_btn = (TextView) view.findViewById(R.id.sure_btn);
        sure_btn.setText(sureText);

        final TextView cancle_txt = (TextView) view.findViewById(R.id.cancle_txt);
        if (isShowcancle) {
            cancle_txt.setVisibility(View.VISIBLE);
        } else {
            cancle_txt.setVisibility(View.GONE);
        }

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsgDialog.dismiss();
            }
        });

        cancle_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsgDialog.dismiss();
            }
        });

        return showMsgDialog;
    }

    /**
     * 展示分享框
     */
    public static Dialog showShareDialog(final Activity activity, final OnItemClickListener itemClickListener) {
        // Share sheet anchored to the bottom of the screen. Each of the five target views calls
        // its matching callback and then dismisses. The cancel row only dismisses, and a null
        // listener turns every target into a plain close.
        final View view = LayoutInflater.from(activity).inflate(R.layout.share_window, null);
        shareDialog = new Dialog(activity, R.style.dialog);
        shareDialog.show();
        shareDialog.setContentView(view,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        shareDialog.getWindow().setAttributes(p);

        final LinearLayout cancle_lay = (LinearLayout) view.findViewById(R.id.cancle_lay);

        cancle_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        final TextView click_wechat = (TextView) view.findViewById(R.id.click_wechat);
        final TextView click_wechatcircle = (TextView) view.findViewById(R.id.click_wechatcircle);

        click_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClickWechat();
                }
                shareDialog.dismiss();
            }
        });

        click_wechatcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClickWechatCircle();
                }
                shareDialog.dismiss();
            }
        });

        view.findViewById(R.id.click_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClickQQ();
                }
                shareDialog.dismiss();
            }
        });

        // The click_sina view is wired to onClickQZone, so this view id and that callback go
        // together.
        view.findViewById(R.id.click_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClickQZone();
                }
                shareDialog.dismiss();
            }
        });

        view.findViewById(R.id.click_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClickCopy();
                }
                shareDialog.dismiss();
            }
        });

        return shareDialog;
    }


    /**
     * Callback set for the share sheet, with one method per share target view. Each method is
     * called at most once per dialog, because the dialog closes right after the call.
     */
    public interface OnItemClickListener {
        void onClickWechat();

        void onClickWechatCircle();

        void onClickQQ();

        void onClickQZone();

        void onClickCopy();
    }


    /**
     * Contact form: the name field is pre-filled when a name is given, and the phone is shown
     * read-only in a TextView. On confirm it checks that neither field is empty and then passes
     * both values to the listener.
     */
    public static Dialog employDialog(final Activity context, String name, String phone, final OnSureClick clickListener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_employ_lay, null);
        employDialog = new Dialog(context, R.style.dialog);
        employDialog.show();
        employDialog.setContentView(view,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        employDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = employDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        employDialog.getWindow().setAttributes(p);
        final EditText input_name = (EditText) view.findViewById(R.id.input_name);
        final EditText input_edit = (EditText) view.findViewById(R.id.input_edit);
        final TextView input_phone = (TextView) view.findViewById(R.id.input_phone);
        // An empty or null name leaves the field blank. Otherwise the cursor is placed after the
        // last character, so typing appends to the pre-filled name.
        if (!TextUtils.isEmpty(name)) {
            input_name.setText(name);
            input_name.setSelection(name.length());
        }
        input_phone.setText(phone);
        TextView cancle_txt = (TextView) view.findViewById(R.id.cancle_txt);
        TextView sure_txt = (TextView) view.findViewById(R.id.sure_btn);

        cancle_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                employDialog.dismiss();
            }
        });

        // Validation stops at the first empty field and shows a toast: the name is checked before
        // the content, and the dialog stays open. Input is not trimmed, so a single space passes.
        sure_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameStr = input_name.getText().toString();
                String contentStr = input_edit.getText().toString();
                if (nameStr.length() == 0) {
                    Toast.makeText(context, "请输入联系人姓名", Toast.LENGTH_LONG).show();
                    return;
                } else if (contentStr.length() == 0) {
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_LONG).show();
                    return;
                }
                // Dismissal happens only inside this branch, so with a null listener a valid
                // confirm leaves the form open; only cancel closes it then.
                if (clickListener != null) {
                    clickListener.onSureBtn(nameStr, input_edit.getText().toString());
                    employDialog.dismiss();
                }
            }
        });

        return employDialog;
    }

    /**
     * Receives the two text values from employDialog, name first and content second, both
     * non-empty.
     */
    public interface OnSureClick {
        void onSureBtn(String name, String content);
    }


    /**
     * Single-value confirm callback shared by several dialogs. The value is the empty string for
     * plain confirmations, the typed text for eidtPriceDialog, and "names@ids" for
     * showLocationDialog.
     */
    public interface OnClickClickListener {
        void onSureBtn(String val);
    }

    /**
     * Exit confirmation: confirm calls the listener with an empty string before dismissing, and
     * cancel only dismisses.
     */
    public static Dialog exitDialog(final Activity activity, final OnClickClickListener clickListener) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit_lay, null);
        exitDialog = new Dialog(activity, R.style.dialog);
        exitDialog.show();
        exitDialog.setContentView(view,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        exitDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = exitDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        exitDialog.getWindow().setAttributes(p);

        TextView cancle_txt = (TextView) view.findViewById(R.id.cancle_txt);
        TextView sure_btn = (TextView) view.findViewById(R.id.sure_btn);

        cancle_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSureBtn("");
                }
                exitDialog.dismiss();
            }
        });

        return exitDialog;
    }

    //注册协议弹窗
    public static Dialog protocolDialog(final Activity activity, String msg, final OnCustomClickListener clickListener) {
        // Agreement prompt that cannot be dismissed by back press or outside touch, because of
        // setCancelable(false) before show. Only the two buttons close it, and both call
        // clickListener without a null check, so a non-null listener is required.
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_protocol, null);
        protocolDialog = new Dialog(activity, R.style.dialog);
        protocolDialog.setCancelable(false);
        protocolDialog.show();
        protocolDialog.setContentView(view,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        protocolDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = protocolDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        protocolDialog.getWindow().setAttributes(p);
        TextView msg_txt = (TextView) view.findViewById(R.id.msg_txt);
        // The message is turned into clickable, red-tinted titles by getWarmSpannableString.
        // LinkMovementMethod is what routes taps to those ClickableSpans, and the transparent
        // highlight stops a coloured box from flashing over a tapped title.
        msg_txt.setText(getWarmSpannableString(activity, msg));
        msg_txt.setHighlightColor(Color.TRANSPARENT);
        msg_txt.setMovementMethod(LinkMovementMethod.getInstance());

        TextView sure_btn = (TextView) view.findViewById(R.id.sure_btn);
        TextView cancle_txt = (TextView) view.findViewById(R.id.cancle_txt);

        // Confirm and cancel each notify the listener first and then dismiss, so the caller learns
        // the user's choice before the dialog goes away.
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.confirm();
                protocolDialog.dismiss();
            }
        });

        cancle_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.cancel();
                protocolDialog.dismiss();
            }
        });

        return protocolDialog;
    }

    //编辑金额
    public static Dialog eidtPriceDialog(final Activity context, final OnClickClickListener clickListener) {
        // Amount entry dialog. The text is handed to the listener exactly as typed, without
        // trimming or numeric parsing; any format limits come from the layout's EditText settings.
        View view = LayoutInflater.from(context).inflate(R.layout.edit_price_layout, null);
        editPriceDialog = new Dialog(context, R.style.dialog);
        editPriceDialog.show();
        editPriceDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editPriceDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = editPriceDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        editPriceDialog.getWindow().setAttributes(p);

        final EditText input_edit = (EditText) view.findViewById(R.id.input_edit);

        TextView cancle_txt = (TextView) view.findViewById(R.id.cancle_txt);
        TextView sure_btn = (TextView) view.findViewById(R.id.sure_btn);

        cancle_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPriceDialog.dismiss();
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and keeps the dialog open. As in employDialog,
                // dismissal only happens when a listener is set.
                if (input_edit.getText().toString().length() == 0) {
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_LONG).show();
                    return;
                }
                if (clickListener != null) {
                    clickListener.onSureBtn(input_edit.getText().toString());
                    editPriceDialog.dismiss();
                }
            }
        });

        return editPriceDialog;
    }

    /**
     * Marks the first and last occurrence of each of two bracketed titles as clickable links. The
     * span end of index + 12 matches the twelve characters in each title string, brackets
     * included. msg must contain both titles, because indexOf returns -1 for a missing title and
     * setSpan rejects a negative start. If a title appears only once, its first and last index are
     * equal and both spans cover the same range.
     */
    private static SpannableString getWarmSpannableString(final Activity context, String warmMsg) {
        int rege_one = warmMsg.indexOf("《大学仕网用户注册协议》");
        int rege_two = warmMsg.lastIndexOf("《大学仕网用户注册协议》");
        int privte_one = warmMsg.indexOf("《大学仕网用户隐私协议》");
        int privte_two = warmMsg.lastIndexOf("《大学仕网用户隐私协议》");
        SpannableString spannableStr = new SpannableString(warmMsg);

        // This and the following span differ from the last two only in the "from" extra passed to
        // ShowWebActivity: 0 for the first title's occurrences and 7 for the second's.
        // updateDrawState keeps the default link styling but swaps in the red colour and removes
        // the underline.
        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.red_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ShowWebActivity.class).putExtra("from", 0));
            }
        }, rege_one, rege_one + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.red_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ShowWebActivity.class).putExtra("from", 0));
            }
        }, rege_two, rege_two + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same construction as the first pair, applied to the second title's occurrences with
        // "from" set to 7.
        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.red_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ShowWebActivity.class).putExtra("from", 7));
            }
        }, privte_one, privte_one + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.red_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ShowWebActivity.class).putExtra("from", 7));
            }
        }, privte_two, privte_two + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStr;
    }

    /**
     * Two-way outcome of protocolDialog: confirm for the confirm button and cancel for the cancel
     * button, each called once before the dialog closes.
     */
    public interface OnCustomClickListener {
        void confirm();

        void cancel();
    }

    //取消订单
    public static Dialog cancleOrderDialog(final Activity context, final String phoneNum, final OnCancleFundListener listener) {
        // Order cancellation by SMS code. It shows a masked phone number, lets the user call that
        // number or request a code without closing the dialog, and confirms with the entered code.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancleorder_lay, null);
        cancaleOrderDialog = new Dialog(context, R.style.dialog);
        cancaleOrderDialog.show();
        cancaleOrderDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cancaleOrderDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = cancaleOrderDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        cancaleOrderDialog.getWindow().setAttributes(p);

        TextView sure_btn = (TextView) view.findViewById(R.id.sure_btn);
        TextView phone_txt = (TextView) view.findViewById(R.id.phone_txt);
        final EditText sms_edit = (EditText) view.findViewById(R.id.sms_edit);
        TextView call_txt = (TextView) view.findViewById(R.id.call_txt);
        TextView send_sms = (TextView) view.findViewById(R.id.send_sms);

        // The number is dialled as given, with no hyphen stripping, and the dialog stays open so
        // the user can return and enter the code.
        call_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowUtils.intentToCall(context, phoneNum);
            }
        });

        // Masking keeps the first three and last three characters. For example, "12345678901"
        // becomes "123****901". phoneNum must have at least three characters, or substring throws.
        phone_txt.setText("短信验证码将发至：" + phoneNum.substring(0, 3) + "****" + phoneNum.substring(phoneNum.length() - 3, phoneNum.length()));

        // Requesting a code only notifies the listener. Sending the SMS and any countdown on this
        // button belong to the caller, and the dialog stays open.
        send_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendCode();
                }
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed, so input made only of spaces counts as empty and keeps the
                // dialog open with a toast. Unlike the other forms, a non-empty code always
                // dismisses, even when the listener is null.
                String code = sms_edit.getText().toString().trim();
                if (code.length() == 0) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    if (listener != null) {
                        listener.onSureBtn(code);
                    }
                    cancaleOrderDialog.dismiss();
                }
            }
        });

        return cancaleOrderDialog;
    }

    /**
     * Plain AlertDialog explaining a permission request. Arrays.toString puts the raw permission
     * names inside brackets. For example, PERMISSIONS yields
     * "[android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE]".
     * Only a positive button is set, and it calls the given listener.
     */
    public static void showExplainDialog(Context context, String[] permission, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("申请权限")
                .setMessage("我们需要" + Arrays.toString(permission) + "权限")
                .setPositiveButton("确定", listener);
        builder.show();
    }

    //选择意向城市
    public static Dialog showLocationDialog(final Activity activity,
                                            final List<AreaDateBean> nameList, final OnClickClickListener listener) {
        // Bottom-anchored multi-select list of areas. It reuses the showMsgDialog field, so it
        // replaces any message dialog held there. Selection state lives in the AreaDateBean
        // objects themselves, so the caller's list keeps the choices after the dialog closes.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_showlocationsel_lay, null);
        showMsgDialog = new Dialog(activity, R.style.dialog);
        showMsgDialog.show();
        showMsgDialog.setContentView(view,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        showMsgDialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = showMsgDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        showMsgDialog.getWindow().setAttributes(p);

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.myRecle);
        TextView sure_btn = (TextView) view.findViewById(R.id.sure_btn);
        TextView cancle_btn = (TextView) view.findViewById(R.id.cancle_btn);

        // 垂直布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        final SelLocationAdapter mAdapter = new SelLocationAdapter(activity);
        recyclerView.setAdapter(mAdapter);

        // The same list object is given to the adapter and read back by the confirm handler, so
        // toggles made while the dialog is open are what confirm sees.
        mAdapter.setNewData(nameList);

        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaDateBean bean = (AreaDateBean) adapter.getData().get(position);
                // Row 0 acts as an exclusive option. Tapping it clears every selection and selects
                // only row 0. Tapping any other row deselects row 0 and toggles that row. For
                // example, with row 0 selected, tapping rows 2 and 3 leaves rows 2 and 3 selected
                // and row 0 cleared. This requires a non-empty nameList.
                if (position == 0) {
                    for (AreaDateBean abe : nameList) {
                        abe.setSelect(false);
                    }
                    nameList.get(0).setSelect(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    nameList.get(0).setSelect(false);
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    } else {
                        bean.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // The dialog is dismissed before the result is built. A null listener just closes it,
        // leaving the selection flags set on the beans.
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsgDialog.dismiss();
                if (listener != null) {
                    String tempName = "";
                    String tempId = "";
                    // Selected beans are joined in list order with trailing commas, and the last
                    // comma is then removed. Selecting "A" (id 5) and "B" (id 9) gives "A,B" and
                    // "5,9", which are sent as "A,B@5,9". With nothing selected the listener
                    // receives just "@".
                    for (AreaDateBean bean : nameList) {
                        if (bean.isSelect()) {
                            tempName += bean.getFullName() + ",";
                            tempId += (bean.getId() + ",");
                        }
                    }
                    if (tempName.length() > 0) {
                        tempName = tempName.substring(0, tempName.length() - 1);
                        tempId = tempId.substring(0, tempId.length() - 1);
                    }
                    listener.onSureBtn(tempName + "@" + tempId);
                }
            }
        });

        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsgDialog.dismiss();
            }
        });

        return showMsgDialog;
    }

    /**
     * Callbacks for cancleOrderDialog: onSendCode for each tap on the send button, which may fire
     * repeatedly, and onSureBtn with the trimmed, non-empty code on confirm.
     */
    public interface OnCancleFundListener {
        void onSureBtn(String val);

        void onSendCode();
    }

    public interface OnDepositClickClickListener {
        void onSureBtn(String val);

        void onSelectPay();
    }
}

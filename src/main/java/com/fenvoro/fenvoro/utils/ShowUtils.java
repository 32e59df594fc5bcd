/*
 * A set of static helpers for screens. They place direct phone calls after a permission check on
 * API 23 and above, and map level or authentication codes to icon backgrounds. They also color
 * text with spans, convert between date strings and timestamps in seconds, and compress an image
 * and encode it as Base64. Other helpers validate and filter input, format numbers to two
 * decimals, and block repeated taps. The only shared state is lastClickTime, which every
 * isFastClick call reads and then overwrites. Level codes are compared as strings, so "02" or " 2"
 * match nothing and clear the icon.
 */
package com.fenvoro.fenvoro.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ShowUtils {

    /**
     * Starts at 0, so the first isFastClick call always measures a large gap and returns false.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 2000;  // 两次点击间隔不能少于2000ms

    /**
     * 拨打电话（直接拨打，无需用户再次点击拨通，但是使用该方法必须添加权限
     * Android 6.0 需要动态获取权限  <uses-permission android:name="android.permission
     * .CALL_PHONE"></uses-permission>）
     */
    public static void intentToCall(final Context context, final String phoneNumber) {
        // On API 23 and above the call is placed only if CALL_PHONE is granted. A denial does
        // nothing and shows no message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android 6.0 需要动态获取权限
            Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            CallPhone(context, phoneNumber);
                        }

                        @Override
                        public void onDenied(List<String> permission) {

                        }
                    });
        } else {
            CallPhone(context, phoneNumber);
        }
    }

    private static void CallPhone(Context context, String phoneNumber) {
        Intent intent = new Intent();
        // 创建直接拨号的intent
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        // FLAG_ACTIVITY_NEW_TASK allows startActivity from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 数据类型:  1:普通1  1.1：普通2 2:vip_gold  3:vip_diamond  4:vip_crown
     */
    public static void showVipLeft(String level, ImageView iv, boolean isEnterprise) {
        // Levels "1" and "1.1" show bronze only for enterprises. For anyone else they match none
        // of the later branches and fall to the else, which clears the icon.
        if (("1".equals(level) || "1.1".equals(level)) && isEnterprise) {
            iv.setBackgroundResource(R.mipmap.home_bronze);
        } else if ("2".equals(level)) {
            iv.setBackgroundResource(R.mipmap.home_gold);
        } else if ("3".equals(level)) {
            iv.setBackgroundResource(R.mipmap.home_diamond);
        } else if ("4".equals(level)) {
            iv.setBackgroundResource(R.mipmap.home_crown);
        } else {
            // Clearing the background keeps a view from showing the icon of an earlier level.
            iv.setBackground(null);
        }

    }

    /**
     * 数据类型:  1:普通1  1.1：普通2 2:vip_gold  3:vip_diamond  4:vip_crown  5:至尊

     */
    public static void showUserVip(String level, ImageView iv, boolean isEnterprise) {
        // Same mapping as showVipLeft but with the larger set of icons, plus level "5".
        if (("1".equals(level) || "1.1".equals(level)) && isEnterprise) {
            iv.setBackgroundResource(R.mipmap.mine_bronze);
        } else if ("2".equals(level)) {
            iv.setBackgroundResource(R.mipmap.mine_gold);
        } else if ("3".equals(level)) {
            iv.setBackgroundResource(R.mipmap.mine_diamond);
        } else if ("4".equals(level)) {
            iv.setBackgroundResource(R.mipmap.mine_crown);
        } else if ("5".equals(level)) {
            iv.setBackgroundResource(R.mipmap.mine_best_crown);
        } else {
            iv.setBackground(null);
        }

    }


    /**
     * Levels "1" to "5" each map to one icon. Any other value, including null, clears the
     * background.
     */
    public static void showLevelImg(String level, ImageView iv) {
        if ("1".equals(level)) {
            iv.setBackgroundResource(R.mipmap.level1_icon);
        } else if ("2".equals(level)) {
            iv.setBackgroundResource(R.mipmap.level2_icon);
        } else if ("3".equals(level)) {
            iv.setBackgroundResource(R.mipmap.level3_icon);
        } else if ("4".equals(level)) {
            iv.setBackgroundResource(R.mipmap.level4_icon);
        } else if ("5".equals(level)) {
            iv.setBackgroundResource(R.mipmap.level5_icon);
        } else {
            iv.setBackground(null);
        }
    }

    public static void showLevelBigImg(String level, ImageView iv) {
        if ("1".equals(level)) {
            iv.setBackgroundResource(R.mipmap.level1_b_icon);
        } else if ("2".equals(level)) {
            iv.setBackgroundResource(R.mipmap.level2_b_iconn);
        } else if ("3".equals(level)) {
            iv.setBackgroundResource(R.mipmap.level3_b_icon);
        } else if ("4".equals(level)) {
            iv.setBackgroundResource(R.mipmap.level4_b_icon);
        } else if ("5".equals(level)) {
            iv.setBackgroundResource(R.mipmap.level5_b_icon);
        } else {
            iv.setBackground(null);
        }
    }

    //0：未认证 1:个人认证 2:企业认证
    // 未认证：val0_icon、个人：val1_icon  企业：val2_icon
    public static void showAuthenImg(String level, ImageView iv) {
        // Codes "0", "1" and "2" choose the unverified, personal or enterprise badge. Anything
        // else clears it.
        if ("0".equals(level)) {
            iv.setBackgroundResource(R.mipmap.val0_icon);
        } else if ("1".equals(level)) {
            iv.setBackgroundResource(R.mipmap.val1_icon);
        } else if ("2".equals(level)) {
            iv.setBackgroundResource(R.mipmap.val2_icon);
        } else {
            iv.setBackground(null);
        }
    }

    //0：未认证 1:个人认证 2:企业认证
    public static void showAuthenSmallImg(String level, ImageView iv) {
        if ("0".equals(level)) {
            iv.setBackgroundResource(R.mipmap.authen_nor);
        } else if ("1".equals(level)) {
            iv.setBackgroundResource(R.mipmap.authen_person);
        } else if ("2".equals(level)) {
            iv.setBackgroundResource(R.mipmap.authen_company);
        } else {
            iv.setBackground(null);
        }
    }

    /**
     * 截取银行卡号，显示的时候中间部分用*替代
     * 保留前6位和后4位的银行卡号  添加中括号可以保留需要保留的数据 \\d表示保留的数量
     *
     * @param cardNum
     * @return
     */
    public static String showCardNum(String cardNum) {
        // A digit is masked only when six digits come right before it and four right after. So
        // "6222021234567890" becomes "622202******7890". A number with 10 or fewer digits is left
        // unchanged.
        return cardNum.replaceAll("(?<=[\\d]{6})\\d(?=[\\d]{4})", "*");
    }

    /**
     * Both size spans are 14dp, because the true argument means dip, so the size is uniform. Only
     * the color differs: every character except the last gets #FF410F. txt must be non-empty,
     * since length() - 1 would be -1.
     */
    public static void showBarCoclorTxt(String txt, TextView tv) {
        SpannableString spannable = new SpannableString(txt);
        spannable.setSpan(new AbsoluteSizeSpan(14, true), 0, spannable.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(14, true), spannable.length() - 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF410F")), 0, spannable.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
    }

    /**
     * 修改字体颜色的方法
     *
     * @param tv
     * @param text
     * @param color
     * @param subtract 截取的字符串长度 ： 数字是从右往左截取
     */
    public static void showCoclorTxt(String text, TextView tv, String color, int subtract) {
        SpannableString spannable = new SpannableString(text);
        // Colors all but the last subtract characters, e.g. "Price 20元" with 1 leaves "元"
        // uncolored. subtract must lie in 0..length, and color must be a string Color.parseColor
        // accepts, such as "#FF410F".
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, spannable.length() - subtract, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
    }

    /**
     * 时间戳转化成时间
     *
     * @param time
     * @param format 可以为null,表示输出默认格式:yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String timeStamp2Date(String time, String format) {
        // A null, empty or literal "null" time yields "" instead of throwing.
        if (time == null || time.isEmpty() || time.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Adds "000" to turn seconds into milliseconds, so "1500000000" becomes 1500000000000.
        // Non-numeric input throws NumberFormatException.
        long millis = Long.valueOf(time + "000");
        return sdf.format(new Date(millis));
    }

    /**
     * 把字符串的日期转化成时间戳
     *
     * @param date
     * @param format
     * @return
     */
    public static String date2TimeStamp(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Divides milliseconds by 1000 to return whole seconds. A parse failure or an invalid
            // format is logged and "" is returned.
            return String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //获取时间戳
    public static String timeStamp() {
        // Seconds, matching the unit that timeStamp2Date expects.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 压缩图片并转为Base64位编码
     *
     * @param path
     * @return
     */
    public static String encodeBase64File(Context context, String path) throws Exception {
        // The image is compressed first, and the compressed file, not the original, is what gets
        // encoded.
        File file = CompressHelper.getDefault(context).compressToFile(new File(path));
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized to the compressed file's length, which is cast to int.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        // Base64.DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * 中文判断
     *
     * @param str
     * @return
     */
    public static boolean isChinese(String str) {
        // Returns true only if every character's code is from 19968 (0x4E00) up to but not
        // including 40869. An empty string returns true.
        int n = 0;
        for (int i = 0; i < str.length(); i++) {
            n = str.charAt(i);
            if (!(19968 <= n && n < 40869)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 大陆手机号码校验
     */
    public static boolean isPhone(String strPhone) {
        boolean isValid = false;
        String expression;
        // A length other than 11 is rejected before the regex is compiled.
        if (strPhone.length() != 11) {
            return false;
        }
        // Eleven digits in total, made of one of the listed three-digit prefixes and then eight
        // digits. For example, 13800000000 matches the 13[0-9] branch.
        expression = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(strPhone);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 防止快速点击
     *
     * @return
     */
    public static boolean isFastClick() {

        boolean flag = true;

        long currentClickTime = System.currentTimeMillis();

        // The gap is measured from the previous call whether or not that call was blocked. Taps at
        // 5000, 6500 and 8000 ms return false, true, true, so steady tapping stays blocked.
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {

            flag = false;

        }

        lastClickTime = currentClickTime;

        return flag;

    }

    /**
     * 字符串过滤
     *
     * @param str
     * @return 过滤后的字符串
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 只允许字母和数字和汉字
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Removes every character except ASCII letters, digits and U+4E00 to U+9FA5, so "a b-1中"
        // becomes "ab1中".
        return m.replaceAll("").trim();
    }

    /**
     * 保留两位小数点   输出 ：0.00
     *
     * @param value
     * @return
     */
    public static String doubleToString(double value) {
        // DecimalFormat rounds half-even and always shows two decimals, so 5 becomes "5.00" and
        // 3.14159 becomes "3.14".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);//format 返回的是字符串
    }

    /**
     * 保留两位小数点   输出 ：0.00
     *
     * @param value
     * @return
     */
    public static String doubleToString(String value) {
        String d = value;

        // value must be non-empty, because substring(0, 1) throws on "".
        if (d.substring(0, 1).equals(".")) {
            d = "0.00";
        } else {
            int i = d.indexOf(".");
            // One decimal digit is padded, so "3.5" becomes "3.50". Two or more digits are kept
            // without rounding, so "3.456" stays "3.456". With no dot, ".00" is added, so "7"
            // becomes "7.00".
            if (i > 0) {
                String b = d.substring(i + 1);
                if ("0".equals(b)) {
                    d += "0";
                } else if (b.length() == 1) {
                    d += "0";
                }
            } else {
                d += ".00";
            }
        }
        return d;
    }
}

/*
 * Static text helpers for Android: emptiness checks that differ in how they treat whitespace and
 * the literal "null", dp-to-pixel conversion, readable byte sizes, SpannableString builders that
 * put color, bold, absolute size or an image on index ranges, and clipboard copying. The methods
 * share no state. The price and drawable helpers read resources through App.getInstance(), so the
 * application instance must exist before they run. Only getHighLightText and getBoldText adjust
 * the range they are given; the other builders pass start and end to setSpan unchanged, so callers
 * must keep them within the string.
 */
package com.fenvoro.fenvoro.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.utils.view.CenterAlignImageSpan;

import java.text.DecimalFormat;

public class StringUtil {
    public static final String UTF_8 = "utf-8";

    /**
     * Trims first and also counts "null" in any case as empty, so " NULL " is empty here while
     * isBlank returns false for it.
     */
    public static boolean isEmpty(String str) {
        return (str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim()));
    }


    /**
     * Multiplies by the system display density and adds 0.5 before truncating, which rounds to the
     * nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, so 28. Resources.getSystem() means no
     * Context is needed.
     */
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * <p>Checks if a String is whitespace, empty ("") or null.</p>
     *
     * <pre>
     * StringUtil.isBlank(null)      = true
     * StringUtil.isBlank("")        = true
     * StringUtil.isBlank(" ")       = true
     * StringUtil.isBlank("bob")     = false
     * StringUtil.isBlank("  bob  ") = false
     * </pre>
     *
     * @param str  the String to check, may be null
     * @return <code>true</code> if the String is null, empty or whitespace
     */
    public static boolean isBlank(String str) {
        // strLen is set inside the condition, so the length is read once and the loop reuses it.
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if ((!Character.isWhitespace(str.charAt(i)))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 判断字符串是否都非空且相等（忽略大小写）
     */
    public static boolean isEquals(String... strings){
        // str holds the previous element, and each element is compared only with the one before
        // it. Any element that isEmpty rejects, "null" included, returns false at once. With no
        // arguments, or with one non-empty argument, the result is true.
        String str = null;
        for (String tem:strings){
            if (isEmpty(tem))return false;
            if (str != null && !tem.equalsIgnoreCase(str)){
                return false;
            }
            str = tem;
        }
        return true;
    }

    /**
     * spannableString 染色
     * @param text 原始的文本
     * @param color 高亮颜色
     * @param start 高亮的 头部位置
     * @param end 高亮的 尾部位置
     * @return  改变之后的 染色
     */
    public static CharSequence getHighLightText(String text, int color, int start, int end) {
        // Null or empty text returns "" rather than a span. Start is raised to 0 and end lowered
        // to the length, but an end below start or a start past the end reaches setSpan unchanged.
        if (TextUtils.isEmpty(text))return "";
        SpannableString spannableString;
        if (start < 0){
            start = 0;
        }
        if (end > text.length()){
            end = text.length();
        }
        spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置粗体
     */
    public static CharSequence getBoldText(String text, int start, int end) {
        // Same range handling as getHighLightText, with a bold StyleSpan in place of a color span.
        if (TextUtils.isEmpty(text))return "";
        SpannableString spannableString;
        if (start < 0){
            start = 0;
        }
        if (end > text.length()){
            end = text.length();
        }
        spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }



    /**
     * 改变 SpannableString
     */
    public static SpannableString getTextSizeFormat(String string, int start, int end, int size){
        // AbsoluteSizeSpan(int) reads size as pixels. Nothing clamps start or end.
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 文件大小单位转换
     */
    public static String formatFileSize(long size){
        return formatFileSize(size,false);
    }

    /**
     * 文件大小单位转换
     */
    public static String formatFileSize(long fileSize, boolean format) {
        // The bands are: bytes below 1024, then KB with two decimals below 10KB, one decimal below
        // 100KB and whole numbers below 1MB; MB follows the same pattern, then GB with two
        // decimals. Decimals come from integer division before the float division.
        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormat dfs = new DecimalFormat("#.0");
        String fileSizeString;
        if (fileSize < 1024) {
            fileSizeString = fileSize + "B";
        } else if (fileSize < 10 * 1024) {
            // 1536 bytes: 1536*100/1024 = 150, and 150/100f = 1.5, giving "1.5KB".
            fileSizeString = String.valueOf((float) (fileSize * 100L / 1024) / 100) + "KB";
        } else if (fileSize < 100 * 1024) {
            fileSizeString = String.valueOf((float) (fileSize * 10 / 1024) / 10) + "KB";
        } else if (fileSize < 1024 * 1024) {
            fileSizeString = (fileSize / 1024) + "KB";
        } else if (fileSize < 1024 * 1024 * 10) {
            if (format) {
                // With format true, 1572864 bytes gives 150/100 = 1.5, which "#.00" prints as
                // "1.50MB". With format false, String.valueOf gives "1.5MB".
                fileSizeString = df.format((float) (fileSize * 100L / 1024 / 1024) / 100) + "MB";
            } else {
                fileSizeString = String.valueOf((float) (fileSize * 100L / 1024 / 1024) / 100) + "MB";
            }
        } else if (fileSize < 1024 * 1024 * 100) {
            if (format) {
                fileSizeString = dfs.format((float) (fileSize * 10 / 1024 / 1024) / 10) + "MB";
            } else {
                fileSizeString = String.valueOf((float) (fileSize * 10 / 1024 / 1024) / 10) + "MB";
            }
        } else if (fileSize < 1024 * 1024 * 1024) {
            fileSizeString = (fileSize / 1024 / 1024) + "MB";
        } else {
            // fileSize is a long, so fileSize*100 is computed as a long and does not overflow int.
            // 3 GiB gives 300/100, printed as "3.0GB".
            fileSizeString = String.valueOf((float) (fileSize * 100 / 1024 / 1024 / 1024) / 100) + "GB";
        }
        return fileSizeString;
    }


    /**
     * 首字符（货币符号）和小数部分用 normalSize，整数部分用 bigSize
     */
    public static SpannableString getStringFormatWithRMB(String rmbPrice, int normalSize, int bigSize){
        // The first char must be the currency symbol. For "¥12.50", index 0 is normal, "12." is
        // big and "50" is normal; with no '.', "¥12" has "12" big. Both sizes are dimension
        // resource ids, converted to pixels.
        SpannableString spannableString = new SpannableString(rmbPrice);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(App.getInstance().getResources().getDimensionPixelSize(normalSize));
        spannableString.setSpan(sizeSpan,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int result = rmbPrice.indexOf(".");
        // With no dot, result is the last index, so the big span covers index 1 to the end and the
        // trailing normal span is empty.
        if (result < 0) result = rmbPrice.length() - 1;
        // Each range gets a new span object, because passing an already attached span to setSpan
        // moves it instead of adding another.
        sizeSpan = new AbsoluteSizeSpan(App.getInstance().getResources().getDimensionPixelSize(bigSize));
        spannableString.setSpan(sizeSpan,1,result+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sizeSpan = new AbsoluteSizeSpan(App.getInstance().getResources().getDimensionPixelSize(normalSize));
        spannableString.setSpan(sizeSpan,result+1,rmbPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * 整数部分（含小数点）用 bigSize，小数部分用 normalSize
     */
    public static SpannableString getStringFormatWithOutRMB(String rmbPrice, int normalSize, int bigSize){
        SpannableString spannableString = new SpannableString(rmbPrice);
        int result = rmbPrice.indexOf(".");
        // With no dot, e.g. "12", the whole text is big.
        if (result < 0) result = rmbPrice.length() - 1;
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(App.getInstance().getResources().getDimensionPixelSize(bigSize));
        // "12.50" has its dot at index 2, so "12." (0 to 3) is big and "50" is normal.
        spannableString.setSpan(sizeSpan,0,result+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sizeSpan = new AbsoluteSizeSpan(App.getInstance().getResources().getDimensionPixelSize(normalSize));
        spannableString.setSpan(sizeSpan,result+1,rmbPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString getSpannableString4Color(String str, int start, int end, int highlightColor, int nomalColor){
        SpannableString stringSpan = new SpannableString(str);
        // The highlight covers start to end and the normal color fills both sides. The leading
        // span is set only when start > 0; the trailing span is always set and is empty when end
        // equals the length.
        stringSpan.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (start > 0){
            stringSpan.setSpan(new ForegroundColorSpan(nomalColor), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        stringSpan.setSpan(new ForegroundColorSpan(nomalColor), end, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringSpan;
    }

    /**
     * Unlike getSpannableString4Color, both colors here are resource ids resolved with getColor.
     * Character 0 is covered by the image, so str is expected to begin with a placeholder
     * character, and preCount to nextCount is highlighted.
     */
    public static SpannableString getDrawableAndColorSpan(@DrawableRes int resId, String str, int highlightColor, int nomalColor, int preCount, int nextCount){
        SpannableString stringSpan = new SpannableString(str);
        Drawable d = App.getInstance().getResources().getDrawable(resId);
        // The image span sizes and draws the drawable from its bounds, so they are set to its
        // intrinsic size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        stringSpan.setSpan(new CenterAlignImageSpan(d), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringSpan.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(highlightColor)),
                preCount, nextCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (preCount > 0){
            stringSpan.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(nomalColor)),
                    0, preCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        stringSpan.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(nomalColor)),
                nextCount, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringSpan;
    }

    /**
     * 拷贝文字
     */
    public static void copyText(Context context, String copyText){
        // A null context skips the copy without any signal to the caller.
        if (context != null){
            ClipboardManager cm = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            ClipData mClipData = ClipData.newPlainText("Label", copyText);
            cm.setPrimaryClip(mClipData);
        }
    }

    public static void copyUrlText(Context context, String uri) {
        if (context != null){
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将链接放到系统剪贴板里。
            ClipData clipData = ClipData.newRawUri("Label",Uri.parse(uri));
            cm.setPrimaryClip(clipData);
        }
    }
}

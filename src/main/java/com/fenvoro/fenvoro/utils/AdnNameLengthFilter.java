package com.fenvoro.fenvoro.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 名称长度限制: at most maxLength units, where a Chinese character weighs maxLength / chineseCount
 * units and any other character one. new AdnNameLengthFilter(5, 10) takes 5 Chinese characters or
 * 10 letters. Input beyond the limit is cut off.
 */
public class AdnNameLengthFilter implements InputFilter {
    private final int chineseWeight;
    private final int maxLength;

    public AdnNameLengthFilter(int chineseCount, int maxLength) {
        this.chineseWeight = maxLength / chineseCount;
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int left = maxLength - weight(dest, 0, dstart) - weight(dest, dend, dest.length());
        int keep = start;
        while (keep < end && weight(source, keep, keep + 1) <= left) {
            left -= weight(source, keep, keep + 1);
            keep++;
        }
        // null keeps the whole input as typed
        return keep == end ? null : source.subSequence(start, keep);
    }

    private int weight(CharSequence text, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            char c = text.charAt(i);
            // the same range as ShowUtils.isChinese
            sum += c >= 19968 && c < 40869 ? chineseWeight : 1;
        }
        return sum;
    }
}

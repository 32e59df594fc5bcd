/*
 * Checks a Chinese ID number three ways, in order: its shape, its birth date, and its weighted
 * check character.
 */
package com.fenvoro.fenvoro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码校验: 18 characters, 17 digits with a real birth date at 7-14, and the last one the
 * check code of GB 11643 (0-9 or X).
 */
public class IDCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValid(String idCard) {
        // Exactly 18 characters are required, and a lowercase x is accepted as the last one.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates like "19990231" instead of rolling them over into March.
        format.setLenient(false);
        try {
            Date birth = format.parse(idCard.substring(6, 14));
            // Births in the future or before 1900-01-01 are rejected.
            if (birth.after(new Date()) || birth.before(format.parse("19000101"))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder picks the expected character from CHECK_CODES: for a sum of 13, 13 % 11 =
        // 2, which gives 'X'.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}

/*
 * Holds app-wide static values used when building requests, plus helpers for money strings and
 * list icons. Money moves between the server's decimal strings and integer cents through
 * parseMoneyToCents and formatCents.
 */
package com.lannolia.mengmengzuan.util;

import com.lannolia.mengmengzuan.R;

public class AppHelper {
    public static String versionName;
    public static String deviceNumber;
    /**
     * Defaults to an empty string rather than null until it is set.
     */
    public static String baiduId = "";

    public static String getTypeSign(String type) {
        // Any type other than outlay or income keeps a single space. A null type throws
        // NullPointerException from the string switch.
        String typeSign = " ";
        switch (type) {
            case "outlay":
                // 支出
                typeSign = "-";
                break;
            case "income":
                // 收入
                typeSign = "+";
                break;
        }
        return typeSign;
    }

    public static int parseMoneyToCents(String money) {
        int cents = 0;
        try {
            // Parses the text as a float and then scales it, so "12.34" gives 1234. A null or
            // unparsable string leaves 0.
            cents = Math.round(Float.parseFloat(money) * 100);
        } catch (Exception e) {
            // 解析失败时返回0
        }
        return cents;
    }

    public static String formatCents(int cents) {
        // For example, 1234 becomes "12.34" and 5 becomes "0.05".
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    public static int getAdIconRes(String name) {
        // Checks four name substrings in order, so the first match wins. Any other name gets the
        // launcher icon.
        if ( name.contains("点乐")) {
            return R.drawable.ic_dianjoy;
        } else if ( name.contains("多盟")) {
            return R.drawable.ic_domob;
        } else if ( name.contains("果盟")) {
            return R.drawable.ic_guomob;
        } else if ( name.contains("有米")) {
            return R.drawable.ic_youmi;
        } else {
            return R.drawable.ic_launcher_mmz;
        }
    }

}

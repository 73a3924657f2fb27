/*
 * Joins a base URL and a parameter map into a query string, logging only the base address.
 */
package com.lannolia.mengmengzuan.util;

import android.util.Log;

import java.util.Map;
import java.util.Set;

public class UrlBuilder {
    /**
     * 生成url，注意，params的value必须已经encode过
     */
    public static String buildUrl(String baseUrl, Map params) {
        final StringBuilder sb = new StringBuilder(baseUrl);
        final Set<String> keys = params.keySet();

        if (!baseUrl.endsWith("?")) {
            sb.append('?');
        }
        for (String key : keys) {
            sb.append(key).append('=').append(params.get(key)).append('&');
        }
        // Drops the last character: the trailing '&', or the '?' itself when the map is empty.
        String url = sb.substring(0, sb.length() - 1);

        // 参数中可能含有密码，只记录不带参数的地址
        Log.i("url", baseUrl);
        return url;
    }
}

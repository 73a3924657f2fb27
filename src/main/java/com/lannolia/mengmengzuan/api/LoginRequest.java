/*
 * Builds the login GET request. User credentials and device details from AppHelper's static fields
 * become query parameters on the profile endpoint, and the JSON response goes to the caller's
 * listener. Only username and password are URL-encoded here, because UrlBuilder expects values
 * that are already encoded.
 */
package com.lannolia.mengmengzuan.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.lannolia.mengmengzuan.util.AppHelper;
import com.lannolia.mengmengzuan.util.UrlBuilder;

public class LoginRequest extends JsonObjectRequest {
    private LoginRequest (String url,
                               JSONObject data,
                               Response.Listener listener,
                               Response.ErrorListener errorListener) {
        super(url, data, listener, errorListener);
    }

    public static Request login(String username,
                                             String password,
                                             Response.Listener successListener,
                                             Response.ErrorListener errorListener) {
        final Map<String, String> params = new HashMap<>();
        params.put("username", encodeParam(username));
        params.put("password", encodeParam(password));
        params.put("platform", "android");
        params.put("version", AppHelper.versionName);
        params.put("device_number", AppHelper.deviceNumber);
        params.put("baidu_id", AppHelper.baiduId);

        // HashMap iteration decides the order of the parameters in the URL.
        String url = UrlBuilder.buildUrl("http://api.example/api/device/profile", params);

        // A null body makes JsonObjectRequest send a GET, so all data travels in the URL.
        LoginRequest request = new LoginRequest(url, null, successListener, errorListener);

        // 禁止缓存
        request.setShouldCache(false);

        return request;
    }

    // 对用户输入做 URL 编码，避免特殊字符破坏查询参数
    private static String encodeParam(String value) {
        // Null stays null rather than becoming an empty string.
        if (value == null) {
            return null;
        }
        try {
            // UTF-8 form encoding turns spaces into '+' and reserved characters into %XX. For
            // example, "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the raw value if the charset is unsupported.
            return value;
        }
    }
}

/*
 * Builds a GET request that removes a Baidu id on the server. It is wired to shared no-op
 * listeners, so neither success nor failure reaches the caller.
 */
package com.lannolia.mengmengzuan.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * 移除百度Id：/api/server/remove-baiduid?baidu_id=百度Id
 * 该请求为静默请求，结果不做处理
 */
public class RemoveBaiduIdRequest extends JsonObjectRequest {

    private RemoveBaiduIdRequest(String url,
                              JSONObject data,
                              Response.Listener<JSONObject> success,
                              Response.ErrorListener error) {
        super(url, data, success, error);
    }

    public static RemoveBaiduIdRequest removeBaiduId(final String baiduId) {
        // The id is appended without URL encoding.
        String url = "http://api2.example/api/server/remove-baiduid?baidu_id=" + baiduId;
        return new RemoveBaiduIdRequest(url, null, successListener, errorListener);
    }

    /**
     * These static finals are set when the class is initialized, before removeBaiduId can run, so
     * their place below the method does not matter. One pair of listeners is shared by every
     * request.
     */
    private static final Response.Listener<JSONObject> successListener = new EmptyResponseListener();
    private static final Response.ErrorListener errorListener = new EmptyErrorListener();

}

/*
 * Builds a GET request to the daily-task endpoint and turns its plain-text body into a Boolean for
 * the success listener.
 */
package com.lannolia.mengmengzuan.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

/**
 * 每日任务：/api/device/daily?open_id=账户唯一标识，响应为 true 表示成功
 */
public class DailyRewardRequest extends JsonRequest {
    private DailyRewardRequest(String url,
                               Response.Listener listener,
                               Response.ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
    }

    public static DailyRewardRequest createDaily(String openId,
                                                 Response.Listener success,
                                                 Response.ErrorListener fail) {
        // openId is inserted into the query as-is, without URL encoding.
        String url = String.format("http://api2.example/api/device/daily?open_id=%s", openId);

        return new DailyRewardRequest(url, success, fail);
    }

    /**
     * Decodes the body with the charset named in the headers, trims it and compares it with "true"
     * exactly. Any other body, such as "false", "TRUE" or a JSON object, is delivered as a
     * successful Boolean.FALSE rather than as an error. Only an unsupported charset becomes a
     * ParseError.
     */
    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        Response result;

        try {
            result = Response.success(
                    Boolean.valueOf(
                            new String(response.data, HttpHeaderParser.parseCharset(response.headers))
                                    .trim()
                                    .equals("true")),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}

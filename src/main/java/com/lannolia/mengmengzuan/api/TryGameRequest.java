/*
 * Builds a GET request to the try-game endpoint and reports whether the server answered with the
 * literal text true.
 */
package com.lannolia.mengmengzuan.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

/**
 * 试玩游戏：/api/device/try?open_id=账户唯一标识，响应为 true 表示成功
 */
public class TryGameRequest extends JsonRequest {
    private TryGameRequest(String url,
                               Response.Listener listener,
                               Response.ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
    }

    public static TryGameRequest createTryGame(String openId,
                                                Response.Listener success,
                                                Response.ErrorListener fail) {
        // openId is formatted into the query string unencoded.
        String url = String.format("http://api2.example/api/device/try?open_id=%s", openId);
        return new TryGameRequest(url, success, fail);
    }

    /**
     * The body is read with the header charset and trimmed, so "true\n" counts as success. Any
     * other text reaches the success listener as Boolean.FALSE, and only an
     * UnsupportedEncodingException is reported as a ParseError. Cache headers are parsed so that
     * Volley can apply its normal caching.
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

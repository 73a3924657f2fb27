/*
 * Builds a Volley request that posts open_id, type and coin as a JSON body to the coin-change
 * endpoint. The caller supplies both listeners and queues the request.
 */
package com.lannolia.mengmengzuan.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改金币：/api/device/change-coin，参数 open_id、type、coin
 */
public class ChangeCoinRequest extends JsonObjectRequest {

    private ChangeCoinRequest(String url, JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, data, listener, errorListener);
    }

    public static ChangeCoinRequest createChangeCoin(String openId, String type, int coin, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        JSONObject data = new JSONObject();
        try {
            data.put("open_id", openId);
            data.put("type", type);
            // coin is sent as a decimal string, so 25 becomes "25" rather than a JSON number.
            data.put("coin", String.valueOf(coin));
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still built with whatever fields
            // were set before it.
            e.printStackTrace();
        }
        return new ChangeCoinRequest("http://api.example/api/device/change-coin", data, successListener, errorListener);
    }
}

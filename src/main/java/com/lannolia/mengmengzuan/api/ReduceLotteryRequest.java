/*
 * Builds a POST request that asks the server to reduce a user's lottery count by one. It sends
 * open_id, type=reduce and times in a JSON body.
 */
package com.lannolia.mengmengzuan.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 减少玩家抽奖次数：/api/device/change-choujiang，参数 open_id、type=reduce、times=1
 */
public class ReduceLotteryRequest extends JsonObjectRequest {
    public ReduceLotteryRequest(String url, JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, data, listener, errorListener);
    }

    public static ReduceLotteryRequest createReduceLottery(String openId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        final JSONObject data = new JSONObject();
        try {
            data.put("open_id", openId);
            data.put("type", "reduce");
            // times is a JSON number here, unlike the string coin value in ChangeCoinRequest.
            data.put("times", 1);

        } catch (JSONException e) {
            // Put failures are printed, and the request is still returned with the fields set so
            // far.
            e.printStackTrace();
        }
        return new ReduceLotteryRequest("http://api.example/api/device/change-choujiang", data, successListener, errorListener);
    }
}

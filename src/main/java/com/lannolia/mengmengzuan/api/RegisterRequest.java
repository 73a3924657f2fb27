/*
 * Builds the device-registration call: createRegister packs the username and password into a JSON
 * body and wraps it in a Volley JsonObjectRequest. Volley's four-argument constructor sends a
 * non-null body as a POST, and the reply or a network failure goes to the two listeners passed in.
 */
package com.lannolia.mengmengzuan.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：/api/device/register，参数 username、password
 */
public class RegisterRequest extends JsonObjectRequest {

    /**
     * Private, so instances come only from createRegister.
     */
    private RegisterRequest(String url, JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, data, listener, errorListener);
    }

    public static RegisterRequest createRegister(String username, String password, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        JSONObject data = new JSONObject();
        try {
            // A null username or password is not an error here: org.json's put with a null value
            // leaves that key out of the body.
            data.put("username", username);
            data.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RegisterRequest("http://api.example/api/device/register", data, successListener, errorListener);
    }
}

/*
 * No-op JSON listener: any request given it discards the parsed response object.
 */
package com.lannolia.mengmengzuan.api;

import com.android.volley.Response;

import org.json.JSONObject;

final class EmptyResponseListener implements Response.Listener<JSONObject> {
    @Override
    public void onResponse(JSONObject response) {}
}

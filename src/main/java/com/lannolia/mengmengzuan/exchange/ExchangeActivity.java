/*
 * Root exchange page: it has no page URL of its own until the server replies, so each resume
 * fetches a fresh page address for the user's open id and loads it. Its options menu leads to the
 * alternative exchange ways.
 */
package com.lannolia.mengmengzuan.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lannolia.mengmengzuan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeActivity extends DuiBaWebActivity {

    private String exchangeUrl;
    private Request request;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTitle(getTitle());

        exchangeUrl = "http://store.example/api/server/duiba-url-json?open_id=" + getUserAccount().getOpenId();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cancels any fetch still pending, so only the latest reply sets url; with a null body
        // Volley sends the request as GET.
        if (request != null) {
            request.cancel();
        }
        request = new JsonObjectRequest(exchangeUrl, null, this, this);
        addRequest(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_dui_ba, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // Opens the list of alternative exchange ways; other menu items fall through to the
            // base class.
            case R.id.action_standby_exchange_way:

                Intent intent=new Intent(ExchangeActivity.this, StandbyExchangeWayActivity.class);
                startActivity(intent);

                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void handleJsonObject(JSONObject response) throws JSONException {
        // org.json's getString throws JSONException when "url" is absent, and the current page is
        // then left as it was.
        url = response.getString("url");
        loadUrl(url);
    }
}

/*
 * Binds an inviter id to the current user. bindInviter, a View click handler, disables the button
 * and posts the user's open id with the entered id as JSON. handleJsonObject reads the boolean
 * sign. On true it returns the id under invite_zhuan_id with RESULT_OK and finishes, and on false
 * it re-enables the button. Both outcomes show a toast.
 */
package com.lannolia.mengmengzuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.lannolia.mengmengzuan.BaseActivity;
import com.lannolia.mengmengzuan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BindInviterActivity extends BaseActivity {
    EditText inviterInput;

    Button bindButton;

    private String inviterId;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_inviter);
        enableHomeButton();
        inviterInput = (EditText) findViewById(R.id.et_inviter);
        bindButton = (Button) findViewById(R.id.bind_inviter);
        inviterInput.addTextChangedListener(new InviterTextWatcher(this));
    }

    public void bindInviter(View view) {
        // Disabled before sending so repeated taps cannot queue a second bind while one is
        // pending.
        bindButton.setEnabled(false);
        // Kept in a field so the result carries the id actually submitted, even if the input
        // changes before the response.
        inviterId = inviterInput.getText().toString();
        JSONObject object = new JSONObject();
        try {
            object.put("open_id", getUserAccount().getOpenId()).put("invite_zhuan_id", inviterId);
            JsonObjectRequest request =
                    new JsonObjectRequest("http://app.example/api/device/bind-invite-device", object, this, this);
            addRequest(request);
        } catch (JSONException e) {
            Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A response without a sign key throws JSONException out of this handler. The toast uses the
     * application context because the activity may already be finishing.
     */
    @Override public void handleJsonObject(JSONObject response) throws JSONException {
        int message;
        boolean sign = response.getBoolean("sign");
        if (sign) {
            message = R.string.bind_inviter_success;
            setResult(RESULT_OK, new Intent().putExtra("invite_zhuan_id", inviterId));
            finish();
        } else {
            message = R.string.bind_inviter_failure;
            bindButton.setEnabled(true);
        }

        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}

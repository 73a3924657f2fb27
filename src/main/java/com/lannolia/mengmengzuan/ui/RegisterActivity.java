/*
 * Creates an account and signs it in. attemptRegister reuses LoginActivity's field check and fade,
 * stores the credentials in a RegisterRequestData and sends a RegisterRequest whose success goes
 * to RegisterResponseListener. That listener's follow-up login replies to handleJsonObject. A good
 * reply becomes a UserAccount saved in the session store, and the home tabs open with first_login
 * set. Error replies and network failures bring the form back.
 */
package com.lannolia.mengmengzuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.lannolia.mengmengzuan.BaseActivity;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.account.UserAccount;
import com.lannolia.mengmengzuan.api.RegisterRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    View progressView;

    View formView;

    private EditText usernameView;

    private EditText passwordView;

    /**
     * Set on each submit and read again when the login reply arrives: handleJsonObject takes the
     * password from it.
     */
    private RegisterRequestData registerData;

    /**
     * Holds the activity and the credentials submitted together, handed as one object to
     * RegisterResponseListener.
     */
    static class RegisterRequestData {
        final RegisterActivity activity;
        final String username;
        final String password;

        RegisterRequestData(RegisterActivity activity, String username, String password) {
            this.activity = activity;
            this.username = username;
            this.password = password;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        enableHomeButton();
        usernameView = (EditText) findViewById(R.id.username);
        passwordView = (EditText) findViewById(R.id.password);
        formView = findViewById(R.id.register_form);
        progressView = findViewById(R.id.register_progress);
    }

    public void attemptRegister(View view) {
        if (LoginActivity.checkRequired(usernameView, passwordView)) {
            String username = usernameView.getText().toString();
            String password = passwordView.getText().toString();
            showProgress(true);
            // Built before addRequest, so it exists before any reply can arrive.
            registerData = new RegisterRequestData(this, username, password);
            addRequest(RegisterRequest.createRegister(username, password,
                    new RegisterResponseListener(registerData), this));
        }
    }

    /**
     * The login sent by RegisterResponseListener after a successful registration answers here.
     */
    @Override public void handleJsonObject(JSONObject response) throws JSONException {
        // An error key shows a general error message rather than marking a field.
        if (response.has("error")) {
            showProgress(false);
            showUnknownError();
        } else {
            // The password comes from registerData, the copy taken at submit time, not from the
            // field.
            getSessionStore().saveUser(new UserAccount(response, registerData.password));
            // Unlike LoginActivity, the home screen gets first_login set to true.
            startActivity(new Intent(this, HomeTabActivity.class).putExtra("first_login", true));
            finish();
        }
    }

    /**
     * The error listener of the register request: after the base class has handled the failure,
     * the form is shown again.
     */
    @Override public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        showProgress(false);
    }

    /**
     * The same fade as the login screen, with this screen's own listeners, each given !show.
     */
    void showProgress(boolean show) {
        LoginActivity.animateProgress(formView, progressView, show, new RegisterVisibleAnimationListener(this, !show),
                new RegisterGoneAnimationListener(this, !show));
    }
}

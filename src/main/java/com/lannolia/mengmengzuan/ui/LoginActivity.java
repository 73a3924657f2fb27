package com.lannolia.mengmengzuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.lannolia.mengmengzuan.BaseActivity;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.account.UserAccount;
import com.lannolia.mengmengzuan.api.LoginRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    View progressView;

    View formView;

    private EditText usernameView;

    private EditText passwordView;

    private String password;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernameView = (EditText) findViewById(R.id.username);
        passwordView = (EditText) findViewById(R.id.password);
        formView = findViewById(R.id.login_form);
        progressView = findViewById(R.id.login_progress);
    }

    public void attemptLogin(View view) {
        usernameView.setError(null);
        passwordView.setError(null);
        String username = usernameView.getText().toString();
        password = passwordView.getText().toString();

        EditText focusView = null;
        if (TextUtils.isEmpty(password)) {
            passwordView.setError(getString(R.string.error_field_required));
            focusView = passwordView;
        }
        if (TextUtils.isEmpty(username)) {
            usernameView.setError(getString(R.string.error_field_required));
            focusView = usernameView;
        }

        if (focusView != null) {
            focusView.requestFocus();
        } else {
            showProgress(true);
            addRequest(LoginRequest.login(username, password, this, this));
        }
    }

    public void toRegister(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override public void handleJsonObject(JSONObject response) throws JSONException {
        if (response.has("error")) {
            showProgress(false);
            passwordView.setError(getString(R.string.error_login));
            passwordView.requestFocus();
        } else {
            getSessionStore().saveUser(new UserAccount(response, password));
            startActivity(new Intent(this, HomeTabActivity.class));
            finish();
        }
    }

    @Override public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        showProgress(false);
    }

    void showProgress(boolean show) {
        int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        formView.setVisibility(show ? View.GONE : View.VISIBLE);
        formView.animate().setDuration(duration).alpha(show ? 0 : 1)
                .setListener(new LoginVisibleAnimationListener(this, !show));
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        progressView.animate().setDuration(duration).alpha(show ? 1 : 0)
                .setListener(new LoginGoneAnimationListener(this, !show));
    }
}

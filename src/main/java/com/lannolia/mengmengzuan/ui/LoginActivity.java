/*
 * Signs a user in. attemptLogin validates the form, switches to the progress view and sends a
 * LoginRequest that answers to this activity. On success the reply and the typed password become a
 * UserAccount saved in the session store, and the home tabs replace this screen. An error reply or
 * a network failure brings the form back. The static checkRequired and animateProgress are also
 * called from RegisterActivity, so a change to either affects both screens.
 */
package com.lannolia.mengmengzuan.ui;

import android.animation.Animator;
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

    /**
     * Captured at submit time, so editing the field while the request is in flight does not change
     * what is saved with the account.
     */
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
        // Nothing is sent while either field is empty; the check also marks the empty fields.
        if (checkRequired(usernameView, passwordView)) {
            password = passwordView.getText().toString();
            showProgress(true);
            addRequest(LoginRequest.login(usernameView.getText().toString(), password, this, this));
        }
    }

    /**
     * Marks each empty field of a username and password form as required and focuses the first;
     * true when both hold text. RegisterActivity checks its form the same way.
     */
    static boolean checkRequired(EditText usernameView, EditText passwordView) {
        // Marks from the last attempt are cleared first, so a field that now holds text loses its
        // error.
        usernameView.setError(null);
        passwordView.setError(null);
        String required = usernameView.getContext().getString(R.string.error_field_required);
        EditText focusView = null;
        // The password is checked before the username so that, when both are empty, the later
        // assignment wins and focus goes to the username field.
        if (TextUtils.isEmpty(passwordView.getText())) {
            passwordView.setError(required);
            focusView = passwordView;
        }
        if (TextUtils.isEmpty(usernameView.getText())) {
            usernameView.setError(required);
            focusView = usernameView;
        }
        if (focusView != null) {
            focusView.requestFocus();
        }
        // true only when neither check set focusView, that is, both fields hold at least one
        // character.
        return focusView == null;
    }

    public void toRegister(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override public void handleJsonObject(JSONObject response) throws JSONException {
        // An error key is shown as a failed login on the password field, and the form returns so
        // the user can try again.
        if (response.has("error")) {
            showProgress(false);
            passwordView.setError(getString(R.string.error_login));
            passwordView.requestFocus();
        } else {
            // The account is saved before HomeTabActivity starts, and finish() takes the login
            // screen off the back stack.
            getSessionStore().saveUser(new UserAccount(response, password));
            startActivity(new Intent(this, HomeTabActivity.class));
            finish();
        }
    }

    /**
     * After the base class has handled the failure, the form is shown again.
     */
    @Override public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        showProgress(false);
    }

    /**
     * Both listeners receive !show; the fade itself is shared with RegisterActivity through
     * animateProgress.
     */
    void showProgress(boolean show) {
        animateProgress(formView, progressView, show, new LoginVisibleAnimationListener(this, !show),
                new LoginGoneAnimationListener(this, !show));
    }

    /**
     * Fades the form out and the progress view in (show) or back; the listeners apply the final
     * visibilities. RegisterActivity passes its own listeners.
     */
    static void animateProgress(View formView, View progressView, boolean show,
            Animator.AnimatorListener formListener, Animator.AnimatorListener progressListener) {
        // Both views fade over the platform's short animation time.
        int duration = formView.getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Visibility changes at once while alpha is animated: with show true, the form becomes
        // GONE and fades toward 0 while the progress view becomes VISIBLE and fades toward 1.
        formView.setVisibility(show ? View.GONE : View.VISIBLE);
        formView.animate().setDuration(duration).alpha(show ? 0 : 1).setListener(formListener);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        progressView.animate().setDuration(duration).alpha(show ? 1 : 0).setListener(progressListener);
    }
}

package com.lannolia.mengmengzuan.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.lannolia.mengmengzuan.BaseActivity;
import com.lannolia.mengmengzuan.R;

/**
 * Shows the user's own id, the one a friend types into BindInviterActivity.
 */
public class MyGainFriendActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gain_friend);
        enableHomeButton();
        ((TextView) findViewById(R.id.my_user_id)).setText(getString(R.string.my_user_id, getUserAccount().getUserId()));
    }
}

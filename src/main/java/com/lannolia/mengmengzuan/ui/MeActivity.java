/*
 * Binds the bill, gain-friend and promotion rows of the profile layout to click listeners, each of
 * which receives this activity; the screen keeps no state of its own.
 */
package com.lannolia.mengmengzuan.ui;

import android.os.Bundle;

import com.lannolia.mengmengzuan.BaseActivity;
import com.lannolia.mengmengzuan.R;

public class MeActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        findViewById(R.id.me_bill).setOnClickListener(new MeBillClickListener(this));
        findViewById(R.id.me_gain_friend).setOnClickListener(new MeGainFriendClickListener(this));
        findViewById(R.id.me_promotion).setOnClickListener(new MePromotionClickListener(this));
    }
}

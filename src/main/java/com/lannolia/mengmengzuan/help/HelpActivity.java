/*
 * Shows the static help layout and turns on the home button; it holds no state and sends no
 * requests.
 */
package com.lannolia.mengmengzuan.help;

import android.os.Bundle;

import com.lannolia.mengmengzuan.BaseActivity;
import com.lannolia.mengmengzuan.R;

public class HelpActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        enableHomeButton();
    }
}

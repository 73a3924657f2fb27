/*
 * Child web page opened for a "dbnewopen" link: it requires a "url" extra and pushes itself onto
 * the shared stack, so that root-return links can finish it.
 */
package com.lannolia.mengmengzuan.exchange;

import android.content.Intent;
import android.os.Bundle;

public class DuiBaActivity extends DuiBaWebActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        enableHomeButton();

        // 获取传递过来的值
        Intent intent = getIntent();
        url = intent.getStringExtra("url");

        if (url == null) {
            throw new RuntimeException("url can't be blank");
        }

        activityStack.push(this);
        loadUrl(url);
    }

}

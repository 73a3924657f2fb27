/*
 * Sends every link the web view tries to open through handleUrl, which reads marker words in the
 * URL to open a child page, return a result to the parent, finish back to the root, or hand
 * outside links to the system. Every instance shares two static fields: activityStack holds the
 * child pages that DuiBaActivity pushes, and refreshOnResume asks the next resumed page to reload
 * its url. A page returns a reload URL to its parent through result code 100, which the parent
 * reads in onActivityResult.
 */
package com.lannolia.mengmengzuan.exchange;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.lannolia.mengmengzuan.BaseWebActivity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Stack;

@SuppressLint("Registered")
public class DuiBaWebActivity extends BaseWebActivity {

    protected static Boolean refreshOnResume = false;
    /**
     * Raw stack shared by all instances; only DuiBaActivity pushes onto it, so an activity that
     * never pushes, such as ExchangeActivity, survives finishActivityStack.
     */
    protected static Stack activityStack = new Stack();

    protected String url;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        enableJavaScript();

        // 获取传递过来的值
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
    }

    @Override
    protected boolean shouldOverrideLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    protected boolean handleUrl(WebView view, String url) {

        boolean result = true;

        Log.i("DuiBaActivity", "this.url = " + this.url + " and new url = " + url);

        if (this.url.equals(url)) {
            view.loadUrl(url);
        } else if (url.contains("dbnewopen")) { // 重新在新的 Activity 打开
            Intent intent = new Intent();
            intent.setClass(this, DuiBaActivity.class);
            String newUrl = url.replace("dbnewopen", "none");
            intent.putExtra("url", newUrl);
            startActivityForResult(intent, 100);
        } else if (url.contains("dbbackrefresh")) { // 返回上一页，并刷新上一页
            String newUrl = url.replace("dbbackrefresh", "none");
            Intent intent = new Intent();
            intent.putExtra("url", newUrl);
            setResult(100, intent);// 返回值
            finish();
        } else if (url.contains("dbbackrootrefresh")) { // 重新刷新根 Activity
            finishActivityStack();
            // After the child pages finish, the flag makes whichever page resumes next reload its
            // url.
            refreshOnResume = true;
        } else if (url.contains("dbbackroot")) { // 回到根 Activity
            finishActivityStack();
        } else if (url.contains("dbback")) { // 返回上一页面
            finish();
        } else {
            try {
                URI new_uri = new URI(url);
                URI old_uri = new URI(this.url);

                // 外部链接交给系统打开
                if (new_uri.getHost() == null || (!new_uri.getHost().endsWith("duiba.com.cn") && !new_uri.getHost().equalsIgnoreCase(old_uri.getHost()))) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);

                    return false;
                }
            } catch (URISyntaxException e) {
                // A URL that cannot be parsed is still loaded in the web view below.
                Log.e("DuiBaActivity", "uri 转换失败" + e.getMessage());
            }
            view.loadUrl(url);
        }

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches setResult(100, …) from the "dbbackrefresh" branch; the request code is not
        // checked.
        if (resultCode == 100) {// 返回后的resultCode
            // 从子页面返回, 重新加载 location.href
            String newUrl = data.getStringExtra("url");

            if (newUrl != null) {
                url = newUrl;
                loadUrl(url);
                refreshOnResume = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshOnResume) {
            loadUrl(url);
            refreshOnResume = false;
        }
    }

    public void finishActivityStack() {
        while (!activityStack.isEmpty()) {
            Activity activity = (Activity) activityStack.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityStack.remove(this);
    }
}

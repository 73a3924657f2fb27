/*
 * Extends the push library's message receiver. One override stores the received userId in the
 * static AppHelper.baiduId and logs all four ids. Another only logs a title, description and
 * custom content string, and the other overrides have empty bodies.
 */
package com.lannolia.mengmengzuan.push;

import android.content.Context;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.lannolia.mengmengzuan.util.AppHelper;

import java.util.List;

public class PushReceiver extends FrontiaPushMessageReceiver {

    /**
     * errorCode is not checked, so userId is stored in the shared static field whatever code
     * arrives, and readers of AppHelper.baiduId see the last value passed here.
     */
    @Override public void a(Context context, int errorCode, String appId, String userId, String channelId, String requestId) {
        AppHelper.baiduId = userId;
        Log.i("PushReceiver","appid="+appId+";userId="+userId+";channelId="+channelId+";requestId="+requestId);
    }

    @Override public void a(Context context, int errorCode, String requestId) {

    }

    @Override public void a(Context context, int errorCode, List successTags, List failTags, String requestId) {

    }

    @Override public void b(Context context, int errorCode, List successTags, List failTags, String requestId) {

    }

    @Override public void a(Context context, int errorCode, List tags, String requestId) {

    }

    @Override public void a(Context context, String message, String customContentString) {

    }

    @Override public void a(Context context, String title, String description, String customContentString) {
        Log.i("PushReceiver","onNotificationClicked---->title:"+title+";description:"+description+";customContentString"+customContentString);
    }
}

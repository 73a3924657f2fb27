// Stand-in for the ShareSDK entry point.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

	private static Map<String, Platform> platforms;

	public static void initSDK(Context context) {
		// Registers just these two platforms, while the real SDK supports many more.
		platforms = new HashMap<>();
		platforms.put(QZone.NAME, new QZone());
		platforms.put(WechatMoments.NAME, new WechatMoments());
	}

	public static Platform getPlatform(String name) {
		return platforms.get(name);
	}
}

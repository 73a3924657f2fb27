/*
 * Application subclass that builds the Volley request queue BaseActivity prefers over creating its
 * own. At startup it also records the app version name and the telephony device id in static
 * fields of AppHelper.
 */
package com.lannolia.mengmengzuan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.frontia.FrontiaApplication;
import com.lannolia.mengmengzuan.util.AppHelper;

/**
 * 持有全局共享的请求队列
 */
public class MmzApplication extends FrontiaApplication {


	private RequestQueue volleyQueue;

	public void onCreate() {
		super.onCreate();

		// init volley queue
		volleyQueue = Volley.newRequestQueue(this);

		try {
			AppHelper.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, versionName keeps its prior value and startup
			// continues.
			e.printStackTrace();
		}
		
		TelephonyManager telephonyManager=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
		AppHelper.deviceNumber = telephonyManager.getDeviceId();
		
	}

	public RequestQueue getRequestQueue() {
		return volleyQueue;
	}
}

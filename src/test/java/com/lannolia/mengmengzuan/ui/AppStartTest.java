package com.lannolia.mengmengzuan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lannolia.mengmengzuan.AppTestBase;
import com.lannolia.mengmengzuan.util.AppHelper;

import java.time.Duration;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

	@Test
	public void launcherWithNoStoredUserReachesLogin() throws Exception {
		app().getSharedPreferences("first_start", 0).edit().putBoolean("first_start", false).commit();
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		AppStartActivity start = (AppStartActivity) launch(
				Class.forName(launch.getComponent().getClassName()).asSubclass(AppStartActivity.class), launch);
		waitFor(() -> !AppHelper.baiduId.isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}
}

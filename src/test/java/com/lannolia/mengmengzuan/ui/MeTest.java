package com.lannolia.mengmengzuan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lannolia.mengmengzuan.AppTestBase;
import com.lannolia.mengmengzuan.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.BackendStandIn;

public class MeTest extends AppTestBase {

	@Test
	public void meEntriesOpenTheirScreens() throws Exception {
		BackendStandIn.User u = newUser();
		signIn(u);
		MeActivity me = launch(MeActivity.class);
		int[] ids = {R.id.me_bill, R.id.me_gain_friend, R.id.me_promotion};
		Class<?>[] screens = {BillActivity.class, MyGainFriendActivity.class, PromotionActivity.class};
		Intent[] started = new Intent[3];
		for (int i = 0; i < 3; i++) {
			me.findViewById(ids[i]).performClick();
			started[i] = shadowOf(me).getNextStartedActivity();
			assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
		}
		TextView id = (TextView) launch(MyGainFriendActivity.class, started[1]).findViewById(R.id.my_user_id);
		assertEquals("我的邀请码：" + u.id, id.getText().toString());

		ActivityController<PromotionActivity> c = Robolectric.buildActivity(PromotionActivity.class, started[2]).setup();
		for (int page : new int[] {1, 2, 0}) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertEquals(page, c.get().viewPager.getCurrentItem());
		}
		c.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, c.get().viewPager.getCurrentItem());
	}
}

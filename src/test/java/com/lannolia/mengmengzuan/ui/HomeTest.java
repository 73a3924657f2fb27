package com.lannolia.mengmengzuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.lannolia.mengmengzuan.AppTestBase;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.exchange.ExchangeActivity;
import com.lannolia.mengmengzuan.help.HelpActivity;
import com.lannolia.mengmengzuan.wall.ChannelActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class HomeTest extends AppTestBase {

	@Test
	public void bottomBarSwitchesTabs() {
		HomeTabActivity tabs = launch(HomeTabActivity.class);
		TabHost host = tabs.getTabHost();
		RadioGroup bar = tabs.findViewById(R.id.bottom_bar);
		int[] ids = {R.id.exchange, R.id.me, R.id.home_page};
		String[] tags = {"兑换", "我", "首页"};
		Class<?>[] screens = {ExchangeActivity.class, MeActivity.class, HomePageActivity.class};
		for (int i = 0; i < ids.length; i++) {
			bar.check(ids[i]);
			assertEquals(tags[i], host.getCurrentTabTag());
			assertEquals(screens[i].getName(), shadowOf(shadowOf(host).getCurrentTabSpec())
					.getContentAsIntent().getComponent().getClassName());
		}
	}

	private HomePageActivity home(BackendStandIn.User u) throws Exception {
		signIn(u);
		app().getSharedPreferences("first_start", 0).edit().putBoolean("first_start", false).commit();
		AppStartActivity start = launch(AppStartActivity.class);
		waitFor(start::isFinishing);
		return launch(HomePageActivity.class);
	}

	private AlertDialog share(HomePageActivity home) {
		home.findViewById(R.id.daily_mission).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog d = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("daily_mission")).getDialog();
		d.findViewById(R.id.share_moment).performClick();
		return (AlertDialog) d;
	}

	@Test
	public void dailyShareAddsTenCoinsOnceADay() throws Exception {
		BackendStandIn.User u = newUser();
		HomePageActivity home = home(u);
		TextView coins = (TextView) home.findViewById(R.id.redits);
		share(home).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> coins.getText().toString().endsWith("10"));
		assertEquals("金币：10", coins.getText().toString());
		assertEquals(10, u.balanceCents);
		share(home);
		long end = System.nanoTime() + 500_000_000L;
		waitFor(() -> System.nanoTime() > end);
		assertEquals("金币：10", coins.getText().toString());
		assertEquals(10, u.balanceCents);
	}

	@Test
	public void failedShareSaysNotInstalled() throws Exception {
		BackendStandIn.User u = newUser();
		HomePageActivity home = home(u);
		assertTrue(new File(home.getCacheDir(), "share/ic_share.png").delete());
		share(home);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("没有安装或者版本不支持", ShadowToast.getTextOfLatestToast());
		assertEquals(0, u.balanceCents);
	}

	@Test
	public void bannedUserGetsTheBanDialogUntilUnbanned() throws Exception {
		BackendStandIn.User u = newUser();
		signIn(u);
		u.status = "1";
		ActivityController<MeActivity> c = Robolectric.buildActivity(MeActivity.class).setup();
		waitFor(() -> c.get().getSupportFragmentManager().findFragmentByTag("ban_dialog") != null);
		DialogFragment ban = (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("ban_dialog");
		ban.getDialog().onBackPressed();
		assertTrue(ban.getDialog().isShowing());
		u.status = "0";
		c.pause().resume();
		waitFor(() -> !ban.isAdded());
		assertFalse(ban.isAdded());
	}

	@Test
	public void disguisedHomeSendsChannelToHelp() throws Exception {
		for (boolean disguised : new boolean[] {true, false}) {
			resetApp();
			BackendStandIn.User u = newUser();
			u.disguised = disguised;
			HomePageActivity home = home(u);
			Button channel = (Button) home.findViewById(R.id.to_channel);
			assertEquals(disguised, channel.getText().toString().equals(home.getString(R.string.help)));
			channel.performClick();
			assertEquals((disguised ? HelpActivity.class : ChannelActivity.class).getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}

package com.lannolia.mengmengzuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lannolia.mengmengzuan.AppTestBase;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.UserSessionStore;
import com.lannolia.mengmengzuan.util.AppHelper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class StartLoginRegisterTest extends AppTestBase {

	private static String next(Activity a) throws Exception {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private String startLater() throws Exception {
		app().getSharedPreferences("first_start", 0).edit().putBoolean("first_start", false).commit();
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(AppStartActivity.class.getName(), launch.getComponent().getClassName());
		AppStartActivity start = launch(AppStartActivity.class, launch);
		idle(3);
		return next(start);
	}

	private static void fill(Activity a, String name, String password, int button) {
		((EditText) a.findViewById(R.id.username)).setText(name);
		((EditText) a.findViewById(R.id.password)).setText(password);
		a.findViewById(button).performClick();
	}

	@Test
	public void firstStartShowsGuideThenEnterGoesToLogin() throws Exception {
		AppStartActivity start = launch(AppStartActivity.class);
		ViewPager pager = (ViewPager) start.findViewById(R.id.start_pager);
		FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
		assertEquals(4, adapter.getCount());
		for (int i = 0; i < 3; i++) {
			assertTrue(adapter.getItem(i) instanceof AppStartActivity.StartImageFragment);
		}
		assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
		assertFalse(app().getSharedPreferences("first_start", 0).getBoolean("first_start", true));
		pager.setCurrentItem(3, false);
		idle(0);
		for (Fragment f : start.getSupportFragmentManager().getFragments()) {
			if (f instanceof StartEnterFragment) {
				f.getView().performClick();
			}
		}
		assertEquals(LoginActivity.class.getName(), next(start));
	}

	@Test
	public void laterStartWithoutOrWithStaleCredentialsGoesToLogin() throws Exception {
		assertEquals(LoginActivity.class.getName(), startLater());
		BackendStandIn.User user = newUser();
		signIn(user);
		resetApp();
		user.password = "changed";
		assertEquals(LoginActivity.class.getName(), startLater());
		assertNull(UserSessionStore.getInstance(app()).loadUser());
	}

	@Test
	public void laterStartWithStoredCredentialsReachesTabsAndSendsPushId() throws Exception {
		BackendStandIn.User user = newUser();
		signIn(user);
		resetApp();
		AppHelper.baiduId = "";
		assertEquals(HomeTabActivity.class.getName(), startLater());
		waitFor(() -> !AppHelper.baiduId.isEmpty());
		launch(HomePageActivity.class);
		waitFor(() -> AppHelper.baiduId.equals(backend.findUser(user.username).baiduId));
		assertFalse(AppHelper.baiduId.isEmpty());
		assertEquals(AppHelper.baiduId, backend.findUser(user.username).baiduId);
	}

	@Test
	public void loginChecksFieldsAndPasswordThenSavesUser() throws Exception {
		BackendStandIn.User user = newUser();
		LoginActivity login = launch(LoginActivity.class);
		EditText password = (EditText) login.findViewById(R.id.password);
		login.findViewById(R.id.to_register).performClick();
		assertEquals(RegisterActivity.class.getName(), next(login));
		fill(login, user.username, "", R.id.sign_in);
		assertEquals(login.getString(R.string.error_field_required), password.getError());
		assertEquals(View.GONE, login.progressView.getVisibility());
		fill(login, user.username, "wrong", R.id.sign_in);
		assertEquals(View.VISIBLE, login.progressView.getVisibility());
		waitFor(() -> password.getError() != null);
		idle(1);
		assertEquals(login.getString(R.string.error_login), password.getError());
		assertEquals(View.VISIBLE, login.formView.getVisibility());
		assertEquals(View.GONE, login.progressView.getVisibility());
		fill(login, user.username, user.password, R.id.sign_in);
		assertEquals(HomeTabActivity.class.getName(), next(login));
		assertEquals(user.username, UserSessionStore.getInstance(app()).loadUser().getUsername());
		BackendStandIn.User other = backend.register("other" + System.nanoTime(), "pw2");
		LoginActivity again = launch(LoginActivity.class);
		fill(again, other.username, other.password, R.id.sign_in);
		assertEquals(HomeTabActivity.class.getName(), next(again));
		assertEquals(other.password, UserSessionStore.getInstance(app()).getUser().getSessionKey());
	}

	@Test
	public void registerRefusesTakenNameThenNewNameReachesTabsAndInviter() throws Exception {
		RegisterActivity register = launch(RegisterActivity.class);
		fill(register, newUser().username, "pw", R.id.register);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		idle(1);
		assertEquals(register.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, register.formView.getVisibility());
		assertEquals(View.GONE, register.progressView.getVisibility());
		String name = "new" + System.nanoTime();
		fill(register, name, "pw", R.id.register);
		waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
		Intent home = shadowOf(register).getNextStartedActivity();
		assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(name, UserSessionStore.getInstance(app()).loadUser().getUsername());
		assertEquals(BindInviterActivity.class.getName(), next(launch(HomeTabActivity.class, home)));
	}
}

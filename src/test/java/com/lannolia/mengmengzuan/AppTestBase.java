package com.lannolia.mengmengzuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lannolia.mengmengzuan.account.UserAccount;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendStandIn;

/**
 * Starts the back-end stand-in once per sandbox and points the JVM's proxy at it; resets the
 * app's process-wide state before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static BackendStandIn backend;
	private static int userCount;

	@Before
	public void resetApp() throws Exception {
		if (backend == null) {
			backend = BackendStandIn.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
		}
		Field instance = UserSessionStore.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	protected MmzApplication app() {
		return (MmzApplication) RuntimeEnvironment.getApplication();
	}

	/** A new user on the stand-in. */
	protected BackendStandIn.User newUser() {
		return backend.register("user" + (++userCount) + "_" + System.nanoTime(), "pw");
	}

	/** Signs the user in as the login screen does: its profile saved through UserSessionStore. */
	protected UserAccount signIn(BackendStandIn.User user) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/api/device/profile?username="
				+ user.username + "&password=" + user.password).openConnection();
		try (InputStream in = c.getInputStream()) {
			JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			UserAccount account = new UserAccount(json, user.password);
			UserSessionStore.getInstance(app()).saveUser(account);
			return account;
		}
	}

	protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(app(), cls));
	}

	/** Runs the main looper until the condition holds (the stand-in answers through it), 10 s at most. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.nanoTime() + 10_000_000_000L;
		while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}

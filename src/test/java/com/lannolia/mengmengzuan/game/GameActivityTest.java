/*
 * Robolectric tests of GameActivity's free-play gate against BackendStandIn. Each test sets the
 * backend's tryGame count, signs in so that the local account copies it, and then changes the
 * backend so that the local and server counts differ. loaded returns the web view's last URL. The
 * tests check when the page loads, when a toast appears instead, and which count each side ends
 * with.
 */
package com.lannolia.mengmengzuan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lannolia.mengmengzuan.AppTestBase;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.account.UserAccount;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class GameActivityTest extends AppTestBase {

	private GameActivity play(int game) {
		return launch(GameActivity.class, new Intent(app(), GameActivity.class).putExtra("game", game));
	}

	/**
	 * null when the web view has not been created.
	 */
	private static String loaded(GameActivity a) {
		WebView w = (WebView) a.findViewById(R.id.web_view);
		return w == null ? null : shadowOf(w).getLastLoadedUrl();
	}

	@Test
	public void freePlayIsUsedAndOpensTheGame() throws Exception {
		BackendStandIn.User u = newUser();
		// Set before signIn, so the signed-in account starts with one play.
		u.tryGame = 1;
		UserAccount account = signIn(u);
		u.password = "x"; // the profile refresh fails: only the play lowers the count
		GameActivity a = play(1);
		waitFor(() -> loaded(a) != null);
		// The extra game 1 appears at the end of the loaded URL.
		assertEquals("http://app.example/game/1", loaded(a));
		assertTrue(((WebView) a.findViewById(R.id.web_view)).getSettings().getJavaScriptEnabled());
		// The server spent its play, and the local count dropped through useTryGame alone.
		assertEquals(0, u.tryGame);
		assertFalse(account.hasTryGames());
	}

	@Test
	public void noPlayLeftSaysSoAndLoadsNothing() throws Exception {
		BackendStandIn.User u = newUser();
		u.tryGame = 1;
		UserAccount account = signIn(u);
		// The server count drops to 0 after sign-in, so the local count of 1 still lets the
		// request go out.
		u.tryGame = 0;
		GameActivity a = play(0);
		// the server answers false; the profile refresh then says 0
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !account.hasTryGames());
		String none = a.getString(R.string.no_try_games);
		assertEquals(none, ShadowToast.getTextOfLatestToast());
		assertNull(loaded(a));

		// Reset so the next assertion sees only a toast from b.
		ShadowToast.reset();
		u.tryGame = 1;
		GameActivity b = play(0);
		// Checked without waiting: the local count is 0, so onCreate shows the toast without
		// asking the server.
		assertEquals(none, ShadowToast.getTextOfLatestToast());
		waitFor(account::hasTryGames);
		// No play was spent: the server still has 1 and nothing was loaded.
		assertEquals(1, u.tryGame);
		assertNull(loaded(b));
	}
}

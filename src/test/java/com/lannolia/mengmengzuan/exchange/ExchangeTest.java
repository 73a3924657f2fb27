/*
 * Robolectric tests of the exchange screens, run against BackendStandIn through AppTestBase. The
 * first test follows the mall web page: its URL and JavaScript setting, the menu entry, and how
 * the web view client routes marked links to DuiBaActivity, phone links to an intent and back
 * links to finish(). The second clicks each entry of StandbyExchangeWayActivity and checks the
 * screen or toast it leads to. started reads Robolectric's queue of launched intents, so each call
 * sees only the launches made since the previous call.
 */
package com.lannolia.mengmengzuan.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannolia.mengmengzuan.AppTestBase;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.ui.BillActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExchangeTest extends AppTestBase {

	@Test
	public void mallLoadsAndDuiBaLinksOpenAndClose() throws Exception {
		// Signing in before launch gives ExchangeActivity an account whose open id must appear in
		// the mall URL.
		String openId = signIn(newUser()).getOpenId();
		ExchangeActivity exchange = launch(ExchangeActivity.class);
		// waitFor runs the main looper until the web view can be found.
		waitFor(() -> exchange.findViewById(R.id.web_view) != null);
		WebView web = (WebView) exchange.findViewById(R.id.web_view);
		assertEquals("http://store.example/mall?open_id=" + openId, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		shadowOf(exchange).clickMenuItem(R.id.action_standby_exchange_way);
		assertEquals(StandbyExchangeWayActivity.class.getName(), started(exchange).getComponent().getClassName());

		String item = "http://store.example/mall/item?dbnewopen&open_id=" + openId;
		// true means the client took the link over instead of letting this web view load it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, item));
		Intent next = started(exchange);
		assertEquals(DuiBaActivity.class.getName(), next.getComponent().getClassName());
		// The recorded intent is launched for real, so the test checks what DuiBaActivity does
		// with it.
		DuiBaActivity duiBa = launch(DuiBaActivity.class, next);
		WebView page = (WebView) duiBa.findViewById(R.id.web_view);
		// The new screen loads the same link with the dbnewopen marker swapped for none.
		assertEquals(item.replace("dbnewopen", "none"), shadowOf(page).getLastLoadedUrl());
		// For a tel: link the client returns false, and an intent carrying the same URI is
		// started.
		assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:10086"));
		assertEquals(Uri.parse("tel:10086"), started(duiBa).getData());
		// A link with the dbback marker closes the page.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://store.example/mall?dbback");
		assertTrue(duiBa.isFinishing());
	}

	@Test
	public void exchangeWaysOpenTheirScreens() throws Exception {
		signIn(newUser());
		StandbyExchangeWayActivity ways = launch(StandbyExchangeWayActivity.class);
		// Each pair is a button id and the title string id expected both in the intent's title
		// extra and at the start of the first list row.
		int[][] opens = {{R.id.alipay_exchange_way, R.string.alipay_exchange_way},
				{R.id.recharge_exchange_way, R.string.recharge_exchange_way}, {R.id.qq_exchange_way, R.string.qq_exchange_way}};
		for (int[] way : opens) {
			ways.findViewById(way[0]).performClick();
			Intent intent = started(ways);
			assertEquals(way[1], intent.getIntExtra("title", 0));
			ListView list = (ListView) launch(StandbyExchangeActivity.class, intent).findViewById(android.R.id.list);
			// The list is filled from the backend's reply, so the test waits for at least one row.
			waitFor(() -> list.getCount() > 0);
			TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.withdrawal_title);
			assertTrue(title.getText().toString().startsWith(ways.getString(way[1])));
		}
		ways.findViewById(R.id.other_exchange_way).performClick();
		// null, because nothing was started after the earlier intents were taken from the queue.
		assertNull(started(ways));
		assertEquals(ways.getString(R.string.has_not_yet_launched), ShadowToast.getTextOfLatestToast());
		ways.findViewById(R.id.check_bill).performClick();
		assertEquals(BillActivity.class.getName(), started(ways).getComponent().getClassName());
		ways.findViewById(R.id.exchange_record).performClick();
		assertEquals(ExchangeRecordActivity.class.getName(), started(ways).getComponent().getClassName());
	}

	/**
	 * getNextStartedActivity removes the intent it returns.
	 */
	private static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}

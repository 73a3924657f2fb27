/*
 * Robolectric tests of withdrawals made through BackendStandIn. The main test gives a user 1500
 * coins and opens the list that R.string.alipay_exchange_way titles. It picks the 1000-coin row,
 * checks the dialog's field validation, and withdraws. It then expects 500 coins left, one entry
 * in both the record and bill screens, and refusals for a second withdrawal. The helpers open that
 * list, pick a row to get its dialog, fill and submit the dialog, check a refusal, and lay out a
 * RecyclerView so that its first row exists. The second test checks the no-record text on both
 * history screens for a new user.
 */
package com.lannolia.mengmengzuan.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lannolia.mengmengzuan.AppTestBase;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.ui.BillActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class WithdrawalTest extends AppTestBase {

	@Test
	public void withdrawalLowersBalanceAndShowsInRecordsAndBills() throws Exception {
		BackendStandIn.User user = newUser();
		// Set before signIn, so the profile read during sign-in already carries 1500.
		user.balanceCents = 1500;
		signIn(user);
		StandbyExchangeActivity exchange = open();
		assertEquals(exchange.getString(R.string.my_gold_coin, 1500), exchange.getTitle().toString());
		ListView list = (ListView) exchange.findViewById(android.R.id.list);
		// Two options for this way; row 1 costs 1000 coins.
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("支付宝提现10元", text(row, R.id.withdrawal_title));
		assertEquals("1000金币", text(row, R.id.withdrawal_gold_coin));

		Dialog dialog = pick(exchange, 1);
		EditText account = dialog.findViewById(R.id.recharge_account);
		EditText confirm = dialog.findViewById(R.id.recharge_account_confirm);
		// Both fields empty: the account field is marked as required.
		submit(dialog, "", "");
		assertEquals(exchange.getString(R.string.error_field_required), String.valueOf(account.getError()));
		// The two entries differ only at the end, so the confirm field gets the not-equal error.
		submit(dialog, "me@example.org", "me@example.com");
		assertEquals(exchange.getString(R.string.error_no_equal), String.valueOf(confirm.getError()));
		submit(dialog, "me@example.org", "me@example.org");
		// A successful withdrawal finishes the screen; the test waits for it.
		waitFor(exchange::isFinishing);
		assertEquals(exchange.getString(R.string.success_recharge), ShadowToast.getTextOfLatestToast());
		// 1500 − 1000 = 500, read from the backend's own record of the user.
		assertEquals(500, user.balanceCents);

		// firstRow also asserts that the list holds exactly one entry.
		row = firstRow(launch(ExchangeRecordActivity.class));
		assertEquals("支付宝提现10元", text(row, R.id.exchange_record_title));
		assertEquals("1000金币", text(row, R.id.exchange_record_price));
		assertTrue(text(firstRow(launch(BillActivity.class)), R.id.bill_title).startsWith("支付宝提现10元"));

		StandbyExchangeActivity again = open();
		// 500 coins are below the 1000 that row 1 costs.
		refused(again, 1, R.string.insufficient_funds);
		// Row 0 is refused with once_daily after the withdrawal made above.
		refused(again, 0, R.string.once_daily);
		// Neither refusal changed the balance.
		assertEquals(500, user.balanceCents);
	}

	@Test
	public void noEntriesShowNoRecordText() throws Exception {
		signIn(newUser());
		// A new user has nothing to list on either screen.
		for (Class<? extends Activity> screen : List.of(BillActivity.class, ExchangeRecordActivity.class)) {
			Activity activity = launch(screen);
			TextView empty = activity.findViewById(android.R.id.empty);
			// The empty view gets its text only after the reply, so the test waits for any text.
			waitFor(() -> empty.length() > 0);
			assertEquals(activity.getString(R.string.no_record), empty.getText().toString());
			assertEquals(View.VISIBLE, empty.getVisibility());
		}
	}

	/**
	 * Waits until the list has rows, so callers can pick by position at once.
	 */
	private StandbyExchangeActivity open() throws Exception {
		StandbyExchangeActivity activity = launch(StandbyExchangeActivity.class,
				new Intent(app(), StandbyExchangeActivity.class).putExtra("title", R.string.alipay_exchange_way));
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		waitFor(() -> list.getCount() > 0);
		return activity;
	}

	private static Dialog pick(StandbyExchangeActivity activity, int position) {
		shadowOf((ListView) activity.findViewById(android.R.id.list)).performItemClick(position);
		// Idles the looper so the dialog opened by the click exists before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private static void submit(Dialog dialog, String account, String confirm) {
		((EditText) dialog.findViewById(R.id.recharge_account)).setText(account);
		((EditText) dialog.findViewById(R.id.recharge_account_confirm)).setText(confirm);
		// Both fields are set before the click, so each call replaces what the previous attempt
		// left.
		dialog.findViewById(R.id.post_withdrawal).performClick();
	}

	private static void refused(StandbyExchangeActivity activity, int position, int message) throws Exception {
		submit(pick(activity, position), "me@example.org", "me@example.org");
		String text = activity.getString(message);
		// Waits for the exact refusal text, since an earlier toast may still be the latest one.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(text, ShadowToast.getTextOfLatestToast());
		// A refusal keeps the screen open, unlike the successful withdrawal that finished it.
		assertFalse(activity.isFinishing());
	}

	private static View firstRow(Activity activity) throws Exception {
		// The record and bill screens both put a RecyclerView under android.R.id.list.
		RecyclerView list = activity.findViewById(android.R.id.list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getItemCount());
		// A RecyclerView creates no child views until it is measured and laid out; 480×800 gives
		// room for the single row.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(0);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}

package com.lannolia.mengmengzuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogFragmentTest {

	@Test
	public void shownDialogKeepsItsTextWhenTheScreenIsRecreated() {
		ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
		ProgressDialogFragment.newInstance("title", "message", true).show(c.get().getSupportFragmentManager(), "progress");
		c.get().getSupportFragmentManager().executePendingTransactions();
		assertEquals("message", shadowOf((ProgressDialog) dialog(c)).getMessage());
		c.recreate();
		ProgressDialog dialog = dialog(c);
		assertEquals("message", shadowOf(dialog).getMessage());
		assertEquals("title", shadowOf(dialog).getTitle());
		assertTrue(dialog.isIndeterminate());
	}

	private static ProgressDialog dialog(ActivityController<FragmentActivity> c) {
		return (ProgressDialog) ((ProgressDialogFragment) c.get().getSupportFragmentManager()
				.findFragmentByTag("progress")).getDialog();
	}
}

package com.lannolia.mengmengzuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.lannolia.mengmengzuan.AppTestBase;
import com.lannolia.mengmengzuan.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class BindInviterTest extends AppTestBase {

	@Test
	public void typedInviterIdBindsOnce() throws Exception {
		BackendStandIn.User inviter = newUser();
		signIn(newUser());
		BindInviterActivity activity = launch(BindInviterActivity.class);
		Button bind = (Button) activity.findViewById(R.id.bind_inviter);
		EditText input = (EditText) activity.findViewById(R.id.et_inviter);
		assertFalse(bind.isEnabled());
		input.setText("1");
		assertTrue(bind.isEnabled());
		input.setText("");
		assertFalse(bind.isEnabled());

		refused(activity, "0");
		input.setText(inviter.id);
		bind.performClick();
		waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(inviter.id, shadowOf(activity).getResultIntent().getStringExtra("invite_zhuan_id"));
		assertEquals(activity.getString(R.string.bind_inviter_success), ShadowToast.getTextOfLatestToast());

		refused(launch(BindInviterActivity.class), newUser().id);
	}

	private void refused(BindInviterActivity activity, String id) throws Exception {
		Button bind = (Button) activity.findViewById(R.id.bind_inviter);
		((EditText) activity.findViewById(R.id.et_inviter)).setText(id);
		bind.performClick();
		assertFalse(bind.isEnabled());
		waitFor(bind::isEnabled);
		assertTrue(bind.isEnabled());
		assertFalse(activity.isFinishing());
		assertEquals(activity.getString(R.string.bind_inviter_failure), ShadowToast.getTextOfLatestToast());
	}
}

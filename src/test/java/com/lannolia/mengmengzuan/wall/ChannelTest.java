package com.lannolia.mengmengzuan.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.lannolia.mengmengzuan.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChannelTest extends AppTestBase {

	@Test
	public void eachOfferWallShowsForTheUser() throws Exception {
		String userId = signIn(newUser()).getUserId();
		ListView list = (ListView) launch(ChannelActivity.class).findViewById(android.R.id.list);
		String[] names = {"多盟", "点乐", "有米", "果盟"};
		assertEquals(names.length, list.getCount());
		for (int i = 0; i < names.length; i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			assertEquals(names[i], row.getText().toString());
			assertNotNull(row.getCompoundDrawables()[0]);
			shadowOf(list).performItemClick(i);
			String toast = ShadowToast.getTextOfLatestToast();
			assertTrue(toast, toast.contains(names[i]) && toast.contains(userId));
		}
	}
}

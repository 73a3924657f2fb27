package com.lannolia.mengmengzuan.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lannolia.mengmengzuan.AppTestBase;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.account.UserAccount;
import com.lannolia.mengmengzuan.view.LotteryView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class LotteryActivityTest extends AppTestBase {

	/** Records the wheel's rotation of the last frame drawn. */
	static class Frames extends Canvas {
		float angle;

		Frames() {
			super(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void rotate(float degrees) {
			angle = degrees;
			super.rotate(degrees);
		}

		/** Draws one frame 50 ms after the last. */
		boolean draw(View v) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			v.draw(this);
			return true;
		}

		void draw(View v, int frames) {
			for (int i = 0; i < frames; i++) {
				draw(v);
			}
		}
	}

	@Test
	public void drawSpinsTheWheelAndAddsThePrize() throws Exception {
		BackendStandIn.User u = newUser();
		UserAccount account = signIn(u);
		u.lotteryTimes = 4;
		LotteryActivity a = launch(LotteryActivity.class);
		waitFor(() -> account.getLotteryTimes() == 4); // the profile refresh has arrived
		a.findViewById(R.id.lottery_start).performClick();
		Frames c = new Frames();
		LotteryView wheel = (LotteryView) a.findViewById(R.id.lottery_wheel);
		waitFor(() -> c.draw(wheel) && account.getBalanceCents() > 0);
		assertEquals(a.getString(R.string.lottery_prize, a.prize), ShadowToast.getTextOfLatestToast());
		assertEquals(a.prize, u.balanceCents);
		assertEquals(a.prize, account.getBalanceCents());
		assertEquals(a.prize, new int[] {1, 5, 10, 20, 50, 100}[(int) c.angle % 360 / 60]);
		assertEquals(3, u.lotteryTimes);
		assertEquals(a.getString(R.string.lottery_times, 3), ((TextView) a.findViewById(R.id.lottery_times)).getText());
		assertTrue(a.startButton.isEnabled());
	}

	@Test
	public void noTimeLeftSaysSoAndDoesNotSpin() throws Exception {
		BackendStandIn.User u = newUser();
		UserAccount account = signIn(u);
		u.lotteryTimes = 1;
		LotteryActivity a = launch(LotteryActivity.class);
		waitFor(() -> account.getLotteryTimes() == 1);
		u.lotteryTimes = 0;
		a.startButton.performClick();
		waitFor(() -> a.startButton.isEnabled());
		String none = a.getString(R.string.no_lottery_times);
		assertEquals(none, ShadowToast.getTextOfLatestToast());
		assertEquals(1, account.getLotteryTimes());

		ShadowToast.reset();
		account.useLotteryTime();
		u.lotteryTimes = 1;
		a.startButton.performClick();
		assertEquals(none, ShadowToast.getTextOfLatestToast());
		assertTrue(a.startButton.isEnabled());
		LotteryView wheel = (LotteryView) a.findViewById(R.id.lottery_wheel);
		new Frames().draw(wheel, 80);
		assertFalse(wheel.isFinished());
		assertEquals(1, u.lotteryTimes);
	}

	@Test
	public void wheelLoopsUntilStoppedThenEndsAtTheStopAngle() {
		List<String> spins = new ArrayList<>();
		LotteryView wheel = new LotteryView(app(), null);
		wheel.setImageResource(R.drawable.lottery_wheel);
		wheel.layout(0, 0, 400, 400);
		wheel.setSpinListener(new LotteryView.SpinListener() {
			public void onSpinStart() {
				spins.add("start");
			}

			public void onSpinEnd() {
				spins.add("end");
			}
		});
		Frames c = new Frames();
		wheel.start();
		c.draw(wheel, 200);
		assertEquals(List.of("start"), spins);
		wheel.stop(400);
		c.draw(wheel, 80);
		assertEquals(List.of("start", "end"), spins);
		assertEquals(400, c.angle, 0);
	}
}

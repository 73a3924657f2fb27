/*
 * Click handler that opens GameActivity from the home page with the integer extra "game" set to 1,
 * where HomeGameFirstClickListener passes 0.
 */
package com.lannolia.mengmengzuan.ui;

import android.content.Intent;
import android.view.View;

import com.lannolia.mengmengzuan.game.GameActivity;

class HomeGameSecondClickListener implements View.OnClickListener {

	final HomePageActivity activity;

	HomeGameSecondClickListener(HomePageActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GameActivity.class)
				.putExtra("game", 1));
	}
}

/*
 * Click handler that opens GameActivity from the home page with the integer extra "game" set to 0,
 * where HomeGameSecondClickListener passes 1.
 */
package com.lannolia.mengmengzuan.ui;

import android.content.Intent;
import android.view.View;

import com.lannolia.mengmengzuan.game.GameActivity;

class HomeGameFirstClickListener implements View.OnClickListener {

	final HomePageActivity activity;

	HomeGameFirstClickListener(HomePageActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GameActivity.class)
				.putExtra("game", 0));
	}

}

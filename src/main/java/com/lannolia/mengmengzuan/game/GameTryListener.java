package com.lannolia.mengmengzuan.game;

import com.android.volley.Response;

/**
 * true uses one free play and opens the game's page; false says that none is left.
 */
class GameTryListener implements Response.Listener<Boolean> {

	final GameActivity activity;

	GameTryListener(GameActivity act) {
		activity = act;
	}

	@Override
	public void onResponse(Boolean response) {
		if (response != null && response) {
			activity.user.useTryGame();
			activity.loadUrl("http://app.example/game/" + activity.game);
		} else {
			activity.showNoTryGames();
		}
	}
}

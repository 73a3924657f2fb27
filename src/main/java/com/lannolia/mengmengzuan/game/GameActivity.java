/*
 * Opens a game page in a JavaScript-enabled web view, but only after the server agrees to spend
 * one of the user's free plays. onCreate checks the locally held count first. If a play is left,
 * it sends a try-game request whose GameTryListener lowers the local count and loads the game's
 * URL; otherwise it only shows a toast.
 */
package com.lannolia.mengmengzuan.game;

import android.os.Bundle;
import android.widget.Toast;

import com.lannolia.mengmengzuan.BaseWebActivity;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.account.UserAccount;
import com.lannolia.mengmengzuan.api.TryGameRequest;

/**
 * Plays game 0 or 1 (extra "game") in the web view, using one of the user's free plays.
 */
public class GameActivity extends BaseWebActivity {

    /**
     * Package-private, so GameTryListener can spend a play on this account and read game to build
     * the URL.
     */
    UserAccount user;

    int game;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableHomeButton();
        enableJavaScript();
        // A missing extra means game 0.
        game = getIntent().getIntExtra("game", 0);
        user = getUserAccount();
        if (user.hasTryGames()) {
            addRequest(TryGameRequest.createTryGame(user.getOpenId(), new GameTryListener(this), this));
        } else {
            showNoTryGames();
        }
    }

    void showNoTryGames() {
        Toast.makeText(this, R.string.no_try_games, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Home tab showing the coin balance, with entry points to the lottery, the channel or help screen,
 * the daily mission dialog, the bill and two games. onCreate prepares a ChangeCoinRequest created
 * with "add" and 10, a DailyRewardRequest and a share dialog carrying the user id, then hands this
 * activity to separate listener classes. A disguised account relabels the channel button as help,
 * sends it to HelpActivity and drops the help menu. onUserReady and the ShareSDK callbacks feed
 * back into the screen.
 */
package com.lannolia.mengmengzuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.android.volley.Request;
import com.lannolia.mengmengzuan.BaseActivity;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.account.UserAccount;
import com.lannolia.mengmengzuan.api.ChangeCoinRequest;
import com.lannolia.mengmengzuan.api.DailyRewardRequest;
import com.lannolia.mengmengzuan.feedback.FeedbackHelper;
import com.lannolia.mengmengzuan.help.HelpActivity;
import com.lannolia.mengmengzuan.lottery.LotteryActivity;
import com.lannolia.mengmengzuan.wall.ChannelActivity;

import java.util.HashMap;

public class HomePageActivity extends BaseActivity implements PlatformActionListener {

    private TextView coinsText;

    private DialogFragment missionDialog;

    UserAccount user;

    Request addCoinsRequest;

    Request dailyRequest;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getTitle());
        setContentView(R.layout.activity_home_page);

        user = getUserAccount();
        FeedbackHelper.updateUserId(this, user.getUserId()).commit();

        String openId = user.getOpenId();
        // Built with separate listener objects that are given this activity, and kept in fields
        // that other classes in the package can reach.
        addCoinsRequest = ChangeCoinRequest.createChangeCoin(openId, "add", 10, new HomeResponseListener(this), this);
        dailyRequest = DailyRewardRequest.createDaily(openId, new HomeCheckListener(this), this);

        coinsText = (TextView) findViewById(R.id.redits);

        showCoins();


        // Created once and reused by every toDailyMission call, with the user id under the id
        // argument.
        missionDialog = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", user.getUserId());
        missionDialog.setArguments(bundle);


        findViewById(R.id.to_bill).setOnClickListener(new HomeBillClickListener(this));
        findViewById(R.id.to_game1).setOnClickListener(new HomeGameFirstClickListener(this));

        findViewById(R.id.to_game2).setOnClickListener(new HomeGameSecondClickListener(this));




        // The same isDisguised check is repeated in toChannel and onCreateOptionsMenu, so the
        // label, the target and the menu stay consistent.
        if (user.isDisguised()) {
            ((Button) findViewById(R.id.to_channel)).setText(R.string.help);
        }
    }

    public void toLottery(View view){
        startActivity(new Intent(this, LotteryActivity.class));
    }

    public void toChannel(View view) {
        if (user.isDisguised()) {
            startActivity(new Intent(this, HelpActivity.class));
        } else {
            startActivity(new Intent(this, ChannelActivity.class));
        }
    }

    public void toDailyMission(View view) {
        missionDialog.show(getSupportFragmentManager(), "daily_mission");

    }


    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Only non-disguised users get the help menu, since disguised users already reach help
        // through the channel button.
        if (!user.isDisguised()) {
            getMenuInflater().inflate(R.menu.menu_help, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.help) {
            startActivity(new Intent(this, HelpActivity.class));
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override protected void onUserReady() {
        showCoins();
    }

    /**
     * Formats getBalanceCents with %d inside an HTML font tag. A value of 1250 shows as 金币：1250
     * with the number in orange.
     */
    final void showCoins() {
        coinsText.setText(Html.fromHtml(String.format("金币：<font color='#ff7307'>%d</font>", user.getBalanceCents())));
    }

    /**
     * Both outcomes are posted as separate tasks instead of acting inside the ShareSDK callback.
     * onCancel does nothing.
     */
    @Override public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        postRunnable(new HomeAutoLoginTask(this));
    }

    @Override public void onError(Platform platform, int errorCode, Throwable throwable) {
        postRunnable(new HomeNotInstalledToastTask(this));
    }

    @Override public void onCancel(Platform platform, int i) {

    }

}

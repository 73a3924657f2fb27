/*
 * Runs one lottery spin as a chain of callbacks. startLottery asks the server to take one lottery
 * time. handleJsonObject then picks the prize and spins the wheel, onSpinEnd requests the coin
 * award, and LotteryPrizeListener raises the balance and calls showPrize. The start button stays
 * disabled from the tap until the chain ends or a request fails, so only one spin runs at a time.
 * The prize field carries the chosen amount across these steps.
 */
package com.lannolia.mengmengzuan.lottery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lannolia.mengmengzuan.BaseActivity;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.account.UserAccount;
import com.lannolia.mengmengzuan.api.ChangeCoinRequest;
import com.lannolia.mengmengzuan.api.ReduceLotteryRequest;
import com.lannolia.mengmengzuan.view.LotteryView;

import org.json.JSONObject;

import java.util.Random;

public class LotteryActivity extends BaseActivity implements LotteryView.SpinListener {

    /**
     * Coin prizes, one per 60° sector of the wheel.
     */
    private static final int[] prizes = {1, 5, 10, 20, 50, 100};

    private final Random random = new Random();

    UserAccount user;

    /**
     * Set in handleJsonObject before the spin and read after it by onSpinEnd and
     * LotteryPrizeListener.
     */
    int prize;

    private LotteryView lotteryView;

    private TextView timesView;

    Button startButton;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        enableHomeButton();
        user = getUserAccount();
        lotteryView = (LotteryView) findViewById(R.id.lottery_wheel);
        timesView = (TextView) findViewById(R.id.lottery_times);
        startButton = (Button) findViewById(R.id.lottery_start);
        lotteryView.setSpinListener(this);
        showLotteryTimes();
    }

    /**
     * Called by the base class; redraws the count in case the account's lottery times changed
     * after onCreate.
     */
    @Override protected void onUserReady() {
        showLotteryTimes();
    }

    private void showLotteryTimes() {
        timesView.setText(getString(R.string.lottery_times, user.getLotteryTimes()));
    }

    /**
     * The local count only gates the request. The time is taken from the local count once the
     * server has accepted it.
     */
    public void startLottery(View view) {
        if (user.hasLotteryTimes()) {
            startButton.setEnabled(false);
            addRequest(ReduceLotteryRequest.createReduceLottery(user.getOpenId(), this, this));
        } else {
            Toast.makeText(this, R.string.no_lottery_times, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void handleJsonObject(JSONObject response) {
        // An error key means the server did not take a time: the local count stays as it is and
        // the button is freed.
        if (response.has("error")) {
            Toast.makeText(this, R.string.no_lottery_times, Toast.LENGTH_SHORT).show();
            startButton.setEnabled(true);
        } else {
            user.useLotteryTime();
            showLotteryTimes();
            // sector is 0 to 5 and indexes prizes; for example, 3 gives a prize of 20.
            int sector = random.nextInt(prizes.length);
            prize = prizes[sector];
            lotteryView.start();
            // Two full turns plus the sector's start angle plus half a sector aims at the middle
            // of the chosen 60° sector: for sector 3, 720 + 180 + 30 = 930°.
            lotteryView.stop(360 * 2 + sector * 60 + 30);
        }
    }

    /**
     * Serves as the error listener for both the reduce request and the coin request, so a failure
     * of either frees the button.
     */
    @Override public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        startButton.setEnabled(true);
    }

    @Override public void onSpinStart() {
    }

    /**
     * The coin award is requested only after the wheel stops, so the prize toast follows the
     * animation.
     */
    @Override public void onSpinEnd() {
        addRequest(ChangeCoinRequest.createChangeCoin(user.getOpenId(), "add", prize, new LotteryPrizeListener(this), this));
    }

    /**
     * Last step of a successful spin, called by LotteryPrizeListener after the balance is raised;
     * re-enabling here ends the one-spin lock.
     */
    void showPrize() {
        Toast.makeText(this, getString(R.string.lottery_prize, prize), Toast.LENGTH_SHORT).show();
        startButton.setEnabled(true);
    }
}

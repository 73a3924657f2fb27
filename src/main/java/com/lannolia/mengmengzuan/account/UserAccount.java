/*
 * Holds one logged-in user's profile and local counters, together with the session key. The fields
 * are filled from a server JSON object by fromJson or copied from another instance by copyFrom.
 * The balance is kept as the server's decimal string and converted through AppHelper to integer
 * cents whenever arithmetic is needed. The try-game and lottery counters are clamped at zero when
 * loaded and are then counted down locally as they are used. The daily-task flag can only move
 * from true to false for the lifetime of the object.
 */
package com.lannolia.mengmengzuan.account;

import org.json.JSONException;
import org.json.JSONObject;

import com.lannolia.mengmengzuan.util.AppHelper;

/**
 * 用户账户信息
 */
public class UserAccount {
    private String userId;
    private String openId;
    private boolean banned;
    private boolean disguised;

    private String username;
    private String balance;
    private String sessionKey;

    /**
     * 剩余免费玩游戏的次数
     */
    private int tryGameCount;
    /**
     * 剩余抽奖次数
     */
    private int lotteryTimes;
    /**
     * 每日任务是否可用
     */
    private boolean dailyTaskAvailable = true;

    public UserAccount(String username, String sessionKey) {
        this.username = username;
        this.sessionKey = sessionKey;
    }

    /**
     * The session key is assigned after parsing, so it never comes from the JSON. Any
     * JSONException from fromJson aborts construction.
     */
    public UserAccount(JSONObject data, String sessionKey) throws JSONException {
        fromJson(data);
        this.sessionKey = sessionKey;
    }

    /**
     * Fields are assigned in order, so a missing key or a non-numeric try_game throws part-way and
     * leaves the earlier fields already overwritten. Only a choujiang_time failure falls back to
     * 0.
     */
    public UserAccount fromJson(JSONObject data) throws JSONException {
        userId = data.getString("id");
        balance = data.getString("balance");
        openId = data.getString("open_id");
        username = data.getString("username");
        banned = !data.getString("status").equals("0");
        tryGameCount = Math.max(Integer.parseInt(data.getString("try_game")), 0);

        // 一旦变为不可用就保持不可用
        dailyTaskAvailable = dailyTaskAvailable && data.getBoolean("is_daily_task");
        disguised = !data.getString("is_disguise").equals("0");
        try {
            lotteryTimes = Math.max(Integer.parseInt(data.getString("choujiang_time")), 0);
        } catch (Exception e) {
            lotteryTimes = 0;
        }
        return this;
    }

    public UserAccount copyFrom(UserAccount another) {
        userId = another.userId;
        balance = another.balance;
        openId = another.openId;
        username = another.username;
        banned = another.banned;
        lotteryTimes = Math.max(another.lotteryTimes, 0);
        tryGameCount = Math.max(another.tryGameCount, 0);
        // AND-ing keeps a task already marked done locally from being re-enabled by newer data, as
        // in fromJson.
        dailyTaskAvailable = dailyTaskAvailable && another.dailyTaskAvailable;
        disguised = another.disguised;
        sessionKey = another.sessionKey;

        return this;
    }

    public boolean isDisguised() {
        return disguised;
    }

    public boolean isBanned() {
        return banned;
    }

    public String getUserId() {
        return userId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOpenId() {
        return openId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUsername() {
        return username;
    }

    public boolean hasTryGames() {
        return tryGameCount > 0;
    }

    /**
     * Decrements without a floor. A count that goes negative still reads as none in hasTryGames.
     */
    public void useTryGame() {
        tryGameCount -= 1;
    }

    public int getLotteryTimes() {
        return lotteryTimes;
    }

    public void useLotteryTime() {
        if (lotteryTimes > 0) {
            lotteryTimes -= 1;
        }
    }

    public void markDailyTaskDone() {
        dailyTaskAvailable = false;
    }

    public boolean isDailyTaskAvailable() {
        return dailyTaskAvailable;
    }

    /**
     * money is in cents. For example, a balance of "12.50" plus 150 gives 1400, which is stored as
     * "14.00" and returned.
     */
    public int addBalance(int money) {
        int r = getBalanceCents() + money;
        balance = AppHelper.formatCents(r);
        return r;
    }

    public boolean hasLotteryTimes() {
        return lotteryTimes > 0;
    }

    /**
     * A null balance, as after the username/session constructor, counts as 0 cents.
     */
    public int getBalanceCents() {
        return balance == null ? 0 : AppHelper.parseMoneyToCents(balance);
    }
}

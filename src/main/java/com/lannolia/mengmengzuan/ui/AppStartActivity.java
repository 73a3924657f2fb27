/*
 * Launch screen that sets up push with a key from the manifest, copies bundled share assets into
 * the cache and starts ShareSDK. It then either shows a one-time guide pager or re-logs in a
 * returning user with the stored session key. Login results come back through onErrorResponse and
 * handleJsonObject. Success saves the refreshed account and opens HomeTabActivity. An error, a
 * parse failure or a network failure clears or skips the session and posts jumpRunnable. When no
 * login was queued, onResume schedules jumpRunnable 3000 ms later and onPause cancels it. The
 * guide's final page calls onEnterClick.
 */
package com.lannolia.mengmengzuan.ui;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.baidu.a.a.a_2;
import com.baidu.a.a.h;
import com.lannolia.mengmengzuan.BaseActivity;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.UserSessionStore;
import com.lannolia.mengmengzuan.account.UserAccount;
import com.lannolia.mengmengzuan.api.LoginRequest;
import com.lannolia.mengmengzuan.util.StreamUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStartActivity extends BaseActivity implements StartEnterFragment.OnEnterClickListener {

    /**
     * The same instance is posted and removed, so onPause can cancel what onResume scheduled.
     */
    private final Runnable jumpRunnable = new AppStartRunnable(this);

    /**
     * When true, onResume schedules nothing and the guide pager waits for the user.
     */
    private boolean isFirstStart;
    /**
     * Non-null once a login has been queued, and onResume then leaves the jump to the response
     * handlers.
     */
    private Request request;
    /**
     * Shown while the login started from onEnterClick is pending, and dismissed in onDestroy so it
     * does not outlive the window.
     */
    private AlertDialog enterDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_start);
        getSupportActionBar().hide();
        initPush();
        copyShareAssets();
        ShareSDK.initSDK(this);
        // Runs in onCreate, before the first onResume, so isFirstStart and request are already set
        // when onResume decides whether to schedule the jump.
        showGuideOrSignIn();
    }

    private void showGuideOrSignIn() {
        // A missing flag reads as true, so a fresh install sees the guide. It is written false
        // straight away, so the guide appears only once even if the user leaves mid-guide.
        SharedPreferences preferences = getSharedPreferences("first_start", MODE_PRIVATE);
        isFirstStart = preferences.getBoolean("first_start", true);
        if (isFirstStart) {
            ViewPager pager = (ViewPager) findViewById(R.id.start_pager);
            pager.setVisibility(View.VISIBLE);
            pager.setAdapter(new StartPagerAdapter(getSupportFragmentManager()));
            preferences.edit().putBoolean("first_start", false).apply();
        } else {
            // With no saved account, request stays null and the timed jump in onResume takes over.
            UserAccount user = getSessionStore().loadUser();
            if (user != null) {
                request = LoginRequest.login(user.getUsername(), user.getSessionKey(), this, this);
                addRequest(request);
            }
        }
    }

    /**
     * Reads the manifest meta-data under baidu_push_api_key and passes it with the application
     * context to h.a. It then builds a custom notification layout set to auto-cancel, default
     * sound and vibration and the app icon. Without package info or a meta-data bundle, all setup
     * is skipped, and NameNotFoundException is only logged.
     */
    private void initPush() {
        try {
            ApplicationInfo applicationinfo =
                    this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            if (null != applicationinfo) {
                Bundle metaData = applicationinfo.metaData;
                if (null != metaData) {
                    Context context = getApplicationContext();
                    h.a(context, 0,
                            metaData.getString("baidu_push_api_key"));

                    a_2 cBuilder =
                            new a_2(context, R.layout.notification_custom_builder, R.id.notification_icon,
                                    R.id.notification_title, R.id.notification_text);
                    cBuilder.b(Notification.FLAG_AUTO_CANCEL);
                    cBuilder.c(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                    cBuilder.a(getApplicationInfo().icon);
                    h.a(context, 1, cBuilder);

                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("AppStartActivity", e.toString());
        }
    }

    /**
     * Copies each file listed under the share asset folder into cacheDir/share. The copy runs only
     * when that directory does not exist yet, so later launches reuse the earlier copy. An
     * IOException stops the loop and is only printed.
     */
    private void copyShareAssets() {
        File shareDir = new File(getCacheDir(), "share");
        if (!shareDir.exists()) {
            shareDir.mkdir();

            try {
                AssetManager assetManager = getAssets();
                String[] files = assetManager.list("share");
                for (String fileName : files) {
                    StreamUtils.copyStreamToFile(assetManager.open("share" + File.separator + fileName),
                                                 new File(shareDir, fileName));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Schedules the jump only for a returning user with no login queued. On first start the guide
     * waits for input, and with a login queued the response handlers post the jump themselves.
     */
    @Override protected void onResume() {
        super.onResume();
        if (!isFirstStart && request == null) {
            postRunnableDelayed(jumpRunnable, 3000);
        }
    }

    /**
     * Cancels a pending jump while paused. Returning to the screen schedules a fresh full 3000 ms
     * delay.
     */
    @Override protected void onPause() {
        super.onPause();
        removeRunnable(jumpRunnable);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (enterDialog != null) {
            enterDialog.dismiss();
        }
    }

    @Override public void onBackPressed() {
        // avoid back key
    }

    /**
     * A network failure runs the base handling and then jumps at once, without clearing the stored
     * user.
     */
    @Override public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        postRunnable(jumpRunnable);
    }

    /**
     * An error key means the stored session was rejected, so the user is cleared and the jump
     * posted. Otherwise the account is rebuilt from the response while keeping the old session
     * key, then saved before HomeTabActivity opens. A JSONException while rebuilding is handled
     * like an error.
     */
    @Override public void handleJsonObject(JSONObject response) {
        UserSessionStore sessionStore = getSessionStore();
        if (response.has("error")) {
            sessionStore.clearUser();
            postRunnable(jumpRunnable);
        } else {
            UserAccount user = sessionStore.loadUser();
            String sessionKey = user.getSessionKey();
            try {
                user = new UserAccount(response, sessionKey);
                sessionStore.saveUser(user);
                Intent intent = new Intent(this, HomeTabActivity.class);
                startActivity(intent);
                ActivityCompat.finishAfterTransition(this);
            } catch (JSONException e) {
                sessionStore.clearUser();
                postRunnable(jumpRunnable);
            }
        }
    }

    /**
     * Called from the guide's final page. With a saved account it queues the same login as
     * showGuideOrSignIn and shows a dialog until the response arrives. Without one it jumps
     * immediately.
     */
    @Override public void onEnterClick(View view) {
        UserAccount user = getSessionStore().loadUser();
        if (user != null) {
            request = LoginRequest.login(user.getUsername(), user.getSessionKey(), this, this);
            addRequest(request);
            enterDialog = new AlertDialog.Builder(this).setMessage("").show();
        } else {
            postRunnable(jumpRunnable);
        }
    }

    /**
     * Three image pages are followed by a StartEnterFragment. getCount is imageIds.length + 1 = 4,
     * and getItem's i < 3 gives indexes 0 to 2 the image and background at the same index, and
     * index 3 the enter page.
     */
    private class StartPagerAdapter extends FragmentStatePagerAdapter {
        private final int[] imageIds = {R.drawable.start_image_1, R.drawable.start_image_2, R.drawable.start_image_3};
        private final int[] backgroundIds = {R.color.start_bg_1, R.color.start_bg_2, R.color.start_bg_3};

        public StartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int i) {
            return i < 3 ? StartImageFragment.newInstance(imageIds[i], backgroundIds[i]) : new StartEnterFragment();
        }

        @Override public int getCount() {
            return imageIds.length + 1;
        }
    }

    /**
     * Keeps its ids under the img and background argument keys, so a fragment recreated from its
     * bundle shows the same page.
     */
    public static class StartImageFragment extends Fragment {

        /**
         * Returns a new fragment showing the given image over the given background.
         */
        public static StartImageFragment newInstance(int resId, int backgroundResId) {
            StartImageFragment fragment = new StartImageFragment();
            Bundle args = new Bundle();
            args.putInt("img", resId);
            args.putInt("background", backgroundResId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override public View onCreateView(LayoutInflater inflate, ViewGroup viewGroup, Bundle bundle) {
            // The layout root is cast to ImageView, so fragment_start_image must have an ImageView
            // at its root.
            ImageView img = (ImageView) inflate.inflate(R.layout.fragment_start_image, viewGroup, false);
            Bundle bundleData = getArguments();
            img.setImageResource(bundleData.getInt("img"));
            img.setBackgroundResource(bundleData.getInt("background"));
            return img;
        }

    }

}

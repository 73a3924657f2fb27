/*
 * Shows three promotion images in a ViewPager and turns the pages automatically while the screen
 * is in the foreground. onResume posts PromotionAutoScrollTask with a delay and onPause removes
 * it, so no scroll is pending while paused. The task receives this activity and can reach the
 * package-private viewPager.
 */
package com.lannolia.mengmengzuan.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannolia.mengmengzuan.BaseActivity;
import com.lannolia.mengmengzuan.R;

public class PromotionActivity extends BaseActivity {

    /**
     * Page order and count come from this array; adding an id adds a page.
     */
    private static final int[] pageImageIds = {R.drawable.promotion_1, R.drawable.promotion_2, R.drawable.promotion_3};

    ViewPager viewPager;

    /**
     * One task object per activity, so removeRunnable in onPause cancels exactly what onResume
     * posted.
     */
    private final Runnable autoScrollTask = new PromotionAutoScrollTask(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        enableHomeButton();
        viewPager = (ViewPager) findViewById(R.id.promotion_pager);
        viewPager.setAdapter(new PromotionPagerAdapter());
    }

    @Override protected void onResume() {
        super.onResume();
        // The first automatic turn comes 3000 ms after each resume.
        postRunnableDelayed(autoScrollTask, 3000L);
    }

    @Override protected void onPause() {
        super.onPause();
        removeRunnable(autoScrollTask);
    }

    private class PromotionPagerAdapter extends PagerAdapter {

        @Override public int getCount() {
            return pageImageIds.length;
        }

        /**
         * Pages are plain ImageViews built on demand; the view itself is returned as the page key,
         * which isViewFromObject compares by identity.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setImageResource(pageImageIds[position]);
            container.addView(page);
            return page;
        }

        /**
         * Removes the view that instantiateItem added, so the pager keeps only the pages near the
         * current one.
         */
        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}

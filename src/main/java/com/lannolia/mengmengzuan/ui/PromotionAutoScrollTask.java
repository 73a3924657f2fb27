package com.lannolia.mengmengzuan.ui;

class PromotionAutoScrollTask implements Runnable {

	final PromotionActivity activity;

	PromotionAutoScrollTask(PromotionActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		// Wraps by page count, so item 2 of 3 goes to 0.
		activity.viewPager.setCurrentItem((activity.viewPager.getCurrentItem() + 1)
				% activity.viewPager.getAdapter().getCount());
		// Reposts itself, repeating every 3 s until removed.
		activity.postRunnableDelayed(this, 3000L);
	}
}

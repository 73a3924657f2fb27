/*
 * Posted runnable that tells the activity's current list view it has a focusable view available
 * for initial focus.
 */
package com.lannolia.mengmengzuan;

class ListFocusRunnable implements Runnable {
	
	final BaseListActivity activity;

	public ListFocusRunnable(BaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.focusableViewAvailable(activity.listView);
		
	}
}

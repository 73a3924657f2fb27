/*
 * Filter that never cancels anything, but sets profileRequestPending when the queue holds the
 * exact profileRequest object, letting onResume skip a duplicate.
 */
package com.lannolia.mengmengzuan;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class  ProfileRequestFilter implements RequestQueue.RequestFilter {
	
	final BaseActivity activity;
	
	public ProfileRequestFilter(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean apply(Request request) {
		if(request == activity.profileRequest){
			Log.i("BaseActivity", "get user profile request in queue");
			activity.profileRequestPending = true;
		}
		return false;
	}

}

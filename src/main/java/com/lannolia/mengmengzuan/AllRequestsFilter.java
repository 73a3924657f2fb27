/*
 * Volley request filter that matches every request, so passing it to cancelAll cancels the whole
 * queue; apply does not use the activity.
 */
package com.lannolia.mengmengzuan;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class  AllRequestsFilter implements RequestQueue.RequestFilter {
	final BaseActivity activity;
	public AllRequestsFilter(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean apply(Request request) {
		return true;
	}
}

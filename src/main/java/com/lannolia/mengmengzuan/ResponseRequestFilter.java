package com.lannolia.mengmengzuan;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Cancels nothing. Sets requestQueued when the given request, compared by identity, is still in
 * the queue.
 */
class ResponseRequestFilter implements RequestQueue.RequestFilter {
	final Request request;
	
	final BaseActivity activity;

	public ResponseRequestFilter(BaseActivity activity, Request request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public boolean apply(Request request) {
		if (this.request == request) {
			activity.requestQueued = true;
		}
		return false;
	}
}

/*
 * Base activity for screens built around a RecyclerView with id android.R.id.list and a vertical
 * LinearLayoutManager, loading a default layout when none was set. Each content change rebinds to
 * the new views and reapplies the stored adapter. setRecyclerAdapter toggles between the list and
 * the empty view by item count. Volley errors also write their text into the empty view when it is
 * a TextView.
 */
package com.lannolia.mengmengzuan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;

@SuppressLint("Registered")
public class BaseRecycleActivity extends BaseActivity {

	private View emptyView;

	private RecyclerView.Adapter adapter;

	private boolean initialized = false;

	private RecyclerView recyclerView;

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Creates the default layout before super restores view state, so there is a hierarchy to
		// restore into.
		ensureRecyclerView();
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void initRecyclerView() {

		emptyView = findViewById(android.R.id.empty);

		recyclerView = (RecyclerView) findViewById(android.R.id.list);

		if (recyclerView == null) {
			throw new RuntimeException(
					"Your content must have a RecyclerView whose id attribute is 'android.R.id.list'");
		}
		LinearLayoutManager layoutManager= new LinearLayoutManager(this);
		
		recyclerView.setLayoutManager(layoutManager);

		
		// Skipped on the first setup; later content changes reattach the stored adapter to the new
		// views.
		if (initialized) {
			setRecyclerAdapter(adapter);
		}

		initialized = true;
	}

	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initRecyclerView();
	}

	public void setContentView(View view) {
		super.setContentView(view);
		initRecyclerView();
	}

	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initRecyclerView();
	}

	public void addContentView(View view, ViewGroup.LayoutParams params) {
		super.addContentView(view, params);
		initRecyclerView();
	}

	protected void setRecyclerAdapter(RecyclerView.Adapter adapter) {
		synchronized (this) {
			ensureRecyclerView();
			this.adapter = adapter;
			// A null or empty adapter is stored but not attached, and the empty view is shown
			// instead; visibility changes only when this method runs again. The layout must
			// provide android.R.id.empty, since emptyView is used here without a check.
			if(adapter!=null&&adapter.getItemCount()>0) {
				emptyView.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
				recyclerView.setAdapter(adapter);	
			} else {
				emptyView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}
			
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		showMessage(getString(R.string.error_response));
	}

	protected void showMessageRes(int id) {
		showMessage(getString(id));
	}

	protected void showMessage(CharSequence msg) {
		if (emptyView!=null && emptyView instanceof TextView) {
			((TextView)emptyView).setText(msg);
		}
	}

	private void ensureRecyclerView() {
		if (recyclerView == null) {
			setContentView(R.layout.activity_base_recyclerview);
		}
	}

}

/*
 * Base activity that works like a list activity. Whenever content is set, it binds the ListView
 * with id android.R.id.list, its optional empty view and a click forwarder to onListItemClick. It
 * also posts a runnable that offers the list for initial focus. If no layout was set,
 * setListAdapter or state restore loads a default one.
 */
package com.lannolia.mengmengzuan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

@SuppressLint("Registered")
public class BaseListActivity extends BaseActivity {

	private View emptyView;

	private BaseAdapter adapter;

	private final AdapterView.OnItemClickListener itemClickListener = new ItemClickForwarder(this);

	private final Runnable focusListRunnable = new ListFocusRunnable(this);

	private boolean initialized = false;

	ListView listView;

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Loads the default layout before super restores view state, so a list exists to receive
		// that state.
		ensureListView();
		super.onRestoreInstanceState(savedInstanceState);
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {

	}

	protected void onDestroy() {
		// Drops a focus runnable still pending, so it does not run after the activity is
		// destroyed.
		removeRunnable(focusListRunnable);
		super.onDestroy();
	}

	private void initListView() {

		emptyView = findViewById(android.R.id.empty);

		listView = (ListView) findViewById(android.R.id.list);

		if (listView == null) {
			throw new RuntimeException(
					"Your content must have a ListView whose id attribute is 'android.R.id.list'");
		}

		if (emptyView != null) {
			listView.setEmptyView(emptyView);
		}

		listView.setOnItemClickListener(itemClickListener);

		// Only on later calls: a previously set adapter is attached to the newly found ListView.
		if (initialized) {
			setListAdapter(adapter);
		}

		postRunnable(focusListRunnable);

		initialized = true;
	}

	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initListView();
	}

	public void setContentView(View view) {
		super.setContentView(view);
		initListView();
	}

	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initListView();
	}

	public void addContentView(View view, ViewGroup.LayoutParams params) {
		super.addContentView(view, params);
		initListView();
	}

	protected View getEmptyView() {
		return emptyView;
	}

	protected BaseAdapter getListAdapter() {
		return adapter;
	}

	protected void setListAdapter(BaseAdapter adapter) {
		synchronized (this) {
			ensureListView();
			this.adapter = adapter;
			listView.setAdapter(adapter);
		}

	}

	private void ensureListView() {
		if (listView == null) {
			setContentView(R.layout.activity_base_list);
		}
	}

}

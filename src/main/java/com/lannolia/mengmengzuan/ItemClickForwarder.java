/*
 * Item click listener that passes each click to the owning activity's onListItemClick, casting the
 * parent to ListView because it is only set on a ListView.
 */
package com.lannolia.mengmengzuan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {

	final BaseListActivity activity;

	public ItemClickForwarder(BaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.onListItemClick((ListView) parent, view, position, id);
	}
}

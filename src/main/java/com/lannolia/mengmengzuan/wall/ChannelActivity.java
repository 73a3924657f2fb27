/*
 * Lists every registered offer wall and opens the one the user taps. onCreate initialises all
 * providers with the account's user id, then fetches the shared provider array and binds it to the
 * list. Because item positions are array indices, a tap maps straight back to its provider.
 * onDestroy releases all providers.
 */
package com.lannolia.mengmengzuan.wall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lannolia.mengmengzuan.BaseListActivity;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.wall.provider.OfferWallProvider;
import com.lannolia.mengmengzuan.wall.provider.OfferWallRegistry;

public class ChannelActivity extends BaseListActivity {

	private OfferWallProvider[] providers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		enableHomeButton();

		// Runs before the adapter is set, so each wall is initialised before any row can be
		// tapped.
		OfferWallRegistry.initAll(this, getUserAccount().getUserId());

		providers = OfferWallRegistry.getProviders();

		setListAdapter(new ChannelAdapter(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with initAll in onCreate: each provider gets release once the screen is destroyed.
		OfferWallRegistry.releaseAll(this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Works because the adapter shows the array in order, so the list position is the array
		// index.
		providers[position].show(this);
	}

	private class ChannelAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public ChannelAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return providers.length;
		}

		@Override
		public Object getItem(int position) {
			return providers[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Reuses recycled rows: the holder in the view's tag saves a findViewById on each
			// bind.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_channel, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.name_channel);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			OfferWallProvider provider = providers[position];

			holder.nameView.setText(provider.getName());
			// The provider's icon goes on the left, the arrow on the right, and 0 leaves top and
			// bottom empty.
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(
					provider.getIconRes(), 0, R.drawable.ic_arrow_right_big, 0);

			return convertView;
		}

	}

	private class ViewHolder {
		TextView nameView;
	}
}

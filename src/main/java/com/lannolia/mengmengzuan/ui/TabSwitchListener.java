/*
 * Radio-group listener that switches the TabHost to the tag the map holds for the checked button
 * id; the map needs String values keyed by Integer ids.
 */
package com.lannolia.mengmengzuan.ui;

import android.widget.RadioGroup;
import android.widget.TabHost;

import java.util.Map;

class TabSwitchListener implements RadioGroup.OnCheckedChangeListener {

	final HomeTabActivity activity;
	final TabHost tabHost;
	final Map tabMap;

	TabSwitchListener(HomeTabActivity act, TabHost host, Map map) {
		activity = act;
		tabHost = host;
		tabMap = map;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		tabHost.setCurrentTabByTag((String) tabMap.get(checkedId));
	}

}

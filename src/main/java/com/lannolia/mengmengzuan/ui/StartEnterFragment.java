/*
 * Fragment that inflates the start screen's enter view and gives it an EnterViewClickListener
 * built around this fragment. The host activity is held as enterListener only if it implements
 * OnEnterClickListener, and onDetach clears it, so the field is null whenever the fragment is not
 * attached.
 */
package com.lannolia.mengmengzuan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannolia.mengmengzuan.R;

public class StartEnterFragment extends Fragment {

	OnEnterClickListener enterListener;

	public interface OnEnterClickListener {
		public void onEnterClick(View v);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof OnEnterClickListener) {
			enterListener = (OnEnterClickListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_start_enter, container,
				false);
		v.setOnClickListener(new EnterViewClickListener(this));
		return v;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		enterListener = null;
	}

}

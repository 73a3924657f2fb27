/*
 * Shows a dialog with two share buttons and sends a share through ShareSDK to WeChat Moments or
 * QZone. onAttach keeps the host activity as the share callback when it implements
 * PlatformActionListener; onCreateDialog inflates the layout, points both buttons at this
 * fragment's onClick and adds a back button; onClick builds the title, link, text and image from
 * the "id" argument and hands them to the chosen platform.
 */
package com.lannolia.mengmengzuan.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lannolia.mengmengzuan.R;

import java.io.File;

public class ShareDialogFragment extends DialogFragment implements
		View.OnClickListener {

	private PlatformActionListener shareListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the host does not implement the interface, shareListener stays null and that null is
		// what gets set on the platform later.
		if (activity instanceof PlatformActionListener) {
			shareListener = (PlatformActionListener) activity;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.fragment_daily_mission, null);
		view.findViewById(R.id.share_moment).setOnClickListener(this);
		view.findViewById(R.id.share_qzone).setOnClickListener(this);
		builder.setView(view).setNegativeButton(R.string.go_back,
				new ShareCancelListener(this));
		return builder.create();
	}

	@Override
	public void onClick(View v) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// Arguments must be set with an "id" string, since getArguments() is dereferenced directly
		// and the id fills both the link and the share text.
		String id = getArguments().getString("id");
		String url = "http://app.example/share/" + id;
		String title = getString(R.string.share_title);
		String text = getString(R.string.share_text_2, id);
		String siteName = getString(R.string.app_name);
		// Only the path is built here; nothing checks that the image file exists in the cache
		// directory.
		String imagePath = new File(getActivity().getCacheDir(),
				"share/ic_share.png").getAbsolutePath();
		sp.setTitle(title);
		sp.setTitleUrl(url);
		sp.setUrl(url);
		sp.setSite(siteName);
		sp.setSiteUrl(url);
		sp.setText(text);
		sp.setImagePath(imagePath);
		final Platform platform;
		// Only share_moment and share_qzone are wired to this listener, so every other id goes to
		// QZone; the share type is set only for Moments.
		if (v.getId() == R.id.share_moment) {
			platform = ShareSDK.getPlatform(WechatMoments.NAME);
			sp.setShareType(4);
		} else {
			platform = ShareSDK.getPlatform(QZone.NAME);
		}
		platform.setPlatformActionListener(shareListener);
		platform.share(sp);
	}

}

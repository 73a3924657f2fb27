// Stand-in for the ShareSDK share platform.
package cn.sharesdk.framework;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public abstract class Platform {

	private PlatformActionListener listener;

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Reports synchronously: an error when the image file is missing, else completion. */
	public void share(ShareParams params) {
		// Only checks whether the image file exists, while the real SDK posts the share to the
		// platform's service.
		if (listener == null) {
			return;
		}
		if (new File(params.imagePath).exists()) {
			listener.onComplete(this, 9, new HashMap<String, Object>());
		} else {
			listener.onError(this, 9, new FileNotFoundException(params.imagePath));
		}
	}

	public static class ShareParams {
		private String title, titleUrl, url, site, siteUrl, text, imagePath;
		private int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}

/*
 * Base activity that hosts a WebView with id R.id.web_view, loading a default layout on the first
 * loadUrl if no content was set. After each content change, the onSupportContentChanged callback
 * applies the settings, the JavaScript flag and the registered JavaScript interfaces to the
 * current web view. Page progress, title and URL-loading callbacks are forwarded to overridable
 * hooks, and onDestroy stops and destroys the view.
 */
package com.lannolia.mengmengzuan;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BaseWebActivity extends BaseActivity {

	private WebView webView;

	/**
	 * Read only in initWebView, so enableJavaScript must be called before the content view is set
	 * or loadUrl first runs.
	 */
	private boolean javaScriptEnabled;

	/**
	 * Maps each interface object to its JavaScript name and is applied only in initWebView, so
	 * entries must be registered before the content is set.
	 */
	private Map javascriptInterfaces = new HashMap();

	public void loadUrl(String url) {
		ensureWebView();

		webView.loadUrl(url);
	}

	public void enableJavaScript() {
		javaScriptEnabled = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (webView != null) {
			webView.stopLoading();
			webView.destroy();
			// Null the web view, to ensure it cannot be used again.
			webView = null;
		}
	}

	@Override
	public void onSupportContentChanged() {
		// Every content change must include R.id.web_view, or initWebView throws.
		initWebView();
	}

	/**
	 * If no web view exists yet, the default layout is loaded. webView is assigned only in
	 * initWebView, reached through onSupportContentChanged().
	 */
	private void ensureWebView() {
		if (webView == null) {
			setContentView(R.layout.fragment_base_web);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {

		webView = (WebView) findViewById(R.id.web_view);
		if (webView == null) {
			throw new RuntimeException(
					"Your content must have a WebView whose id attribute is 'R.id.web_view'");
		}

		WebSettings settings = webView.getSettings();
		settings.setLoadsImagesAutomatically(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(false);
		settings.setSaveFormData(true);
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(javaScriptEnabled);
		settings.setSupportMultipleWindows(true);
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		if (Build.VERSION.SDK_INT > 8) {
			settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		}

		webView.setLongClickable(true);
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		webView.setDrawingCacheEnabled(true);

		webView.setWebChromeClient(new WebChromeHandler());
		webView.setWebViewClient(new WebViewHandler());

		for (Iterator iter = javascriptInterfaces.keySet().iterator(); iter
				.hasNext();) {
			Object iface = iter.next();
			webView.addJavascriptInterface(iface,
					(String) javascriptInterfaces.get(iface));
		}

	}

	public void registerJsInterface(Object iface, String name) {
		javascriptInterfaces.put(iface, name);
	}

	protected void onPageProgress(WebView view, int newProgress) {
		Log.i("BaseWebActivity", "progress=" + newProgress);
		// WebChromeClient reports 0 to 100 while the support progress bar runs to 10000, so 45
		// becomes 4500; the bar exists because BaseActivity requests FEATURE_PROGRESS.
		setSupportProgress(newProgress * 100);
	}

	protected void onPageTitle(WebView view, String title) {
		Log.i("BaseWebActivity", this + " onWebReceivedTitle");
		setTitle(title);
	}

	protected boolean shouldOverrideLoading(WebView view, String url) {
		Log.i("BaseWebActivity", this + " shouldOverrideWebUrlLoading");
		// Returning false lets the WebView load the URL itself; subclasses return true to handle
		// it instead.
		return false;
	}

	private class WebViewHandler extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return shouldOverrideLoading(view, url);
		}
	}

	private class WebChromeHandler extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			onPageProgress(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			onPageTitle(view, title);
		}

	}

}

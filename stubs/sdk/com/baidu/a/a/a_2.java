// Stand-in for the Baidu push SDK's custom notification builder.
package com.baidu.a.a;

import android.content.Context;

/**
 * Only stores the given layout and view ids and the flag, defaults and icon values.
 */
public class a_2 {

	final int layoutId, iconId, titleId, textId;
	int flags, defaults, icon;

	public a_2(Context context, int layoutId, int iconId, int titleId, int textId) {
		this.layoutId = layoutId;
		this.iconId = iconId;
		this.titleId = titleId;
		this.textId = textId;
	}

	public void b(int flags) {
		this.flags = flags;
	}

	public void c(int defaults) {
		this.defaults = defaults;
	}

	public void a(int icon) {
		this.icon = icon;
	}
}

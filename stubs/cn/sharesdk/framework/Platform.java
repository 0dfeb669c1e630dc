/*
 * Stand-in for ShareSDK (a share service that is not rebuilt): a share platform, which holds an
 * account once something was shared to it.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class Platform {
	public static final int SHARE = 9;

	private final String name;
	private final Context context;
	private boolean hasAccount = false;

	Platform(String name, Context context) {
		this.name = name;
		this.context = context;
	}

	public String getName() {
		return name;
	}

	public Context getContext() {
		return context;
	}

	public boolean isValid() {
		return hasAccount;
	}

	public void removeAccount() {
		hasAccount = false;
	}

	/**
	 * Shares to this platform and answers the listener
	 */
	public void share(String text, PlatformActionListener listener) {
		hasAccount = true;
		System.out.println(String.format("[ShareSDK] shared to %s: %s", name, text));
		if (listener != null) {
			listener.onComplete(this, SHARE, new java.util.HashMap<String, Object>());
		}
	}
}

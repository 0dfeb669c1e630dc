/*
 * Stand-in for the Facebook SDK (a sign-in, share and events service that is not rebuilt).
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	private static Context context;

	public static void sdkInitialize(Context applicationContext) {
		context = applicationContext;
		System.out.println("[Facebook] sdkInitialize " + applicationContext.getPackageName());
	}

	static Context getApplicationContext() {
		return context;
	}
}

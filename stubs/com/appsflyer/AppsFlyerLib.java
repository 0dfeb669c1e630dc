/*
 * Stand-in for the AppsFlyer SDK (its attribution server can't be had): keeps a per-install id
 * and logs the customer id and each event it gets.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class AppsFlyerLib {
	private static final AppsFlyerLib instance = new AppsFlyerLib();
	private String customerUserId = null;

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	public void startTracking(Application application, String devKey) {
		System.out.println(String.format("[AppsFlyer] startTracking key %s, uid %s", devKey, getAppsFlyerUID(application)));
	}

	public String getAppsFlyerUID(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
		String uid = preferences.getString("uid", null);
		if (uid == null) {
			uid = String.format("%d-%d", System.currentTimeMillis(), Math.abs(UUID.randomUUID().getLeastSignificantBits()));
			preferences.edit().putString("uid", uid).apply();
		}
		return uid;
	}

	public void setCustomerUserId(String id) {
		customerUserId = id;
		System.out.println("[AppsFlyer] setCustomerUserId " + id);
	}

	/**
	 * This only prints the event, with its values sorted by key, and the customer id, while the
	 * real SDK sends events to AppsFlyer's servers.
	 */
	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		System.out.println(String.format("[AppsFlyer] trackEvent %s %s, customer %s", eventName,
				new TreeMap<String, Object>(eventValues), customerUserId));
	}
}

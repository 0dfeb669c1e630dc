/*
 * Stand-in for TalkingData's game analytics (its server can't be had): keeps a per-install device
 * id and logs each session, account and event it gets.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Prints init, session and event calls; getDeviceId saves a random UUID in shared preferences
 * once, then returns it on later calls.
 */
public class TalkingDataGA {
	public static void init(Context context, String appId, String channel) {
		System.out.println(String.format("[TalkingDataGA] init app %s, channel %s", appId, channel));
	}

	public static String getDeviceId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("talkingdata", Context.MODE_PRIVATE);
		String deviceId = preferences.getString("deviceId", null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			preferences.edit().putString("deviceId", deviceId).apply();
		}
		return deviceId;
	}

	public static void onResume(Activity activity) {
		System.out.println("[TalkingDataGA] onResume " + activity.getLocalClassName());
	}

	public static void onPause(Activity activity) {
		System.out.println("[TalkingDataGA] onPause " + activity.getLocalClassName());
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		System.out.println(String.format("[TalkingDataGA] onEvent %s %s", eventId, new TreeMap<String, Object>(eventData)));
	}
}

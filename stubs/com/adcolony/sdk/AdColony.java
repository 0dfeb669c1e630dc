/*
 * Stand-in for the AdColony SDK (an ad service that is not rebuilt): a configured zone fills an
 * interstitial at once; other zones are not filled.
 */
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
	private static final Set<String> zones = new HashSet<String>();
	static AdColonyRewardListener rewardListener;

	public static boolean configure(Activity activity, String appId, String... zoneIds) {
		zones.clear();
		if (appId != null && !appId.isEmpty()) {
			zones.addAll(Arrays.asList(zoneIds));
		}
		System.out.println(String.format("[AdColony] configure app %s, zones %s", appId, zones));
		return !zones.isEmpty();
	}

	public static void setRewardListener(AdColonyRewardListener listener) {
		rewardListener = listener;
	}

	/**
	 * Answers at once; the SDK calls the listener after loading.
	 */
	public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
		AdColonyZone zone = new AdColonyZone(zoneId);
		if (zones.contains(zoneId)) {
			System.out.println("[AdColony] filled " + zoneId);
			listener.onRequestFilled(new AdColonyInterstitial(zone, listener));
			return true;
		}
		System.out.println("[AdColony] not filled " + zoneId);
		listener.onRequestNotFilled(zone);
		return false;
	}
}

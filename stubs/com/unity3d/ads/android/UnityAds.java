/*
 * Stand-in for the Unity Ads SDK (an ad service that is not rebuilt): a game id fetches an ad at
 * once, and showing it plays it through to the end, reporting each step to the listener.
 */
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
	private static final String PLACEMENT = "defaultZone";
	private static IUnityAdsListener listener;
	private static Activity activity;
	private static boolean fetched = false;
	private static boolean debugMode = false;
	private static boolean testMode = false;

	public static void init(Activity gameActivity, String gameId, IUnityAdsListener adsListener) {
		activity = gameActivity;
		listener = adsListener;
		fetched = gameId != null && !gameId.isEmpty();
		System.out.println(String.format("[UnityAds] init game %s: %s", gameId, fetched ? "fetched" : "fetch failed"));
		if (fetched) {
			listener.onFetchCompleted();
		} else {
			listener.onFetchFailed();
		}
	}

	public static boolean canShowAds() {
		return fetched && activity != null;
	}

	/**
	 * Sends every listener callback before returning, while the real SDK plays the ad
	 * asynchronously.
	 */
	public static boolean show() {
		if (!canShowAds()) {
			return false;
		}
		System.out.println("[UnityAds] show " + PLACEMENT);
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted(PLACEMENT, false);
		listener.onHide();
		return true;
	}

	public static void changeActivity(Activity gameActivity) {
		activity = gameActivity;
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void setTestMode(boolean test) {
		testMode = test;
	}
}

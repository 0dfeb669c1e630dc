/*
 * Stand-in for the Unity Ads SDK (an ad service that is not rebuilt): the listener the bridge gives it.
 */
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String placementId, boolean skipped);

	void onFetchCompleted();

	void onFetchFailed();
}

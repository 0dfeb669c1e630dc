/*
 * Stand-in for the AdColony SDK (an ad service that is not rebuilt): a filled ad, which plays
 * once and then has expired.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
	private final AdColonyZone zone;
	private final AdColonyInterstitialListener listener;
	private boolean expired = false;

	AdColonyInterstitial(AdColonyZone zone, AdColonyInterstitialListener listener) {
		this.zone = zone;
		this.listener = listener;
	}

	public boolean show() {
		if (expired) {
			return false;
		}
		System.out.println("[AdColony] show " + zone.zoneId);
		listener.onOpened(this);
		if (AdColony.rewardListener != null) {
			AdColony.rewardListener.onReward(new AdColonyReward(zone.zoneId));
		}
		expired = true;
		listener.onClosed(this);
		return true;
	}

	public boolean isExpired() {
		return expired;
	}
}

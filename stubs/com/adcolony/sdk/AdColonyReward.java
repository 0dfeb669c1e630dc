/*
 * Stand-in for the AdColony SDK (an ad service that is not rebuilt): the reward of a played ad.
 */
package com.adcolony.sdk;

public class AdColonyReward {
	final String zoneId;

	AdColonyReward(String zoneId) {
		this.zoneId = zoneId;
	}
}

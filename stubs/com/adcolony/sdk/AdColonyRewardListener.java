/*
 * Stand-in for the AdColony SDK (an ad service that is not rebuilt): the listener of rewards.
 */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
	void onReward(AdColonyReward reward);
}

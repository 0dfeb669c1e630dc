/*
 * Stand-in for the AdColony SDK (an ad service that is not rebuilt): a zone that was asked for.
 */
package com.adcolony.sdk;

public class AdColonyZone {
	final String zoneId;

	AdColonyZone(String zoneId) {
		this.zoneId = zoneId;
	}
}

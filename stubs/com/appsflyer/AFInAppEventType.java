/*
 * Stand-in for the AppsFlyer SDK (its attribution server can't be had): the event names the bridge uses.
 */
package com.appsflyer;

public class AFInAppEventType {
	public static final String PURCHASE = "purchase";
}

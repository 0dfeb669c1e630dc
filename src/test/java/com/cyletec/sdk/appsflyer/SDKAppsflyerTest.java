/*
 * Tests the AppsFlyer bridge's account, purchase and event commands by the lines that the
 * AppsFlyer library prints.
 */
package com.cyletec.sdk.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.cyletec.sdk.BridgeTestBase;

import org.junit.Test;

public class SDKAppsflyerTest extends BridgeTestBase {
	private static final String PAY = "{\"orderId\": \"A7\", \"iapId\": \"coins_100\", \"currencyAmount\": 19.99, \"virtualCurrencyAmount\": 100}";

	@Test
	public void accountPaySuccessAndEventReachAppsFlyer() throws Exception {
		// The customer id sent is the AppsFlyer UID joined to the player name with a hyphen.
		String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(activity);
		send("AppsFlyer", SDKAppsflyerConfig.CMD_SET_ACCOUNT, "{\"playerName\": \"snake42\"}");
		assertEquals("[AppsFlyer] setCustomerUserId " + uid + "-snake42", printed().trim());

		send("AppsFlyer", SDKAppsflyerConfig.CMD_SET_PAY, PAY);
		// Placing an order tracks nothing. The purchase is tracked only when success arrives for
		// the same orderId, with revenue 19.99 and currency USD.
		assertEquals("", printed());
		send("AppsFlyer", SDKAppsflyerConfig.CMD_SET_PAY_SUCCESS, "{\"orderId\": \"A7\"}");
		assertTrue(printed().contains("[AppsFlyer] trackEvent purchase {content_id=A7, content_type=GooglePlay, currency=USD, revenue=19.99}"));

		send("AppsFlyer", SDKAppsflyerConfig.CMD_SET_EVENT, "{\"eventId\": \"level_up\", \"level\": 3}");
		assertTrue(printed().contains("[AppsFlyer] trackEvent level_up {eventId=level_up, level=3}"));
	}

	@Test
	public void successOfAnotherOrderIsDropped() throws Exception {
		send("AppsFlyer", SDKAppsflyerConfig.CMD_SET_PAY, PAY);
		// Success for B9 after order A7 was placed must produce no trackEvent.
		send("AppsFlyer", SDKAppsflyerConfig.CMD_SET_PAY_SUCCESS, "{\"orderId\": \"B9\"}");
		assertFalse(printed().contains("trackEvent"));
	}
}

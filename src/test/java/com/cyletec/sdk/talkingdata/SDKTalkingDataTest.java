/*
 * Tests the TalkingData bridge by the lines its libraries print. It covers login with the player
 * name, a charge request and a placed order for each pay, payment on success, and custom events.
 */
package com.cyletec.sdk.talkingdata;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyletec.sdk.BridgeTestBase;

import org.junit.Test;

public class SDKTalkingDataTest extends BridgeTestBase {
	private static final String PAY = "{\"orderId\": \"%s\", \"iapId\": \"coins_100\", \"currencyAmount\": 19.99, \"virtualCurrencyAmount\": 100}";

	@Test
	public void accountPayAndEventReachTalkingData() throws Exception {
		send("TalkingData", SDKTalkingDataConfig.CMD_SET_ACCOUNT, "{\"playerName\": \"snake42\"}");
		assertTrue(printed().contains("[TalkingDataAppCpa] onLogin snake42"));

		send("TalkingData", SDKTalkingDataConfig.CMD_SET_PAY, String.format(PAY, "A7"));
		String printed = printed();
		// Order A7 appears as V1-A7, and the order call receives 19.99 USD as 1999, which is the
		// amount times 100.
		assertTrue(printed.contains("[TDGAVirtualCurrency] onChargeRequest V1-A7 coins_100 19.99 USD"));
		assertTrue(printed.contains("[TalkingDataAppCpa] onPlaceOrder snake42 order V1-A7: 1999 USD"));

		send("TalkingData", SDKTalkingDataConfig.CMD_SET_PAY_SUCCESS, "{\"orderId\": \"A7\"}");
		// onPay reuses the player name that the account command set earlier in this test.
		assertTrue(printed().contains("[TalkingDataAppCpa] onPay snake42 V1-A7 1999 USD"));

		send("TalkingData", SDKTalkingDataConfig.CMD_SET_EVENT, "{\"eventId\": \"level_up\", \"level\": 3}");
		assertTrue(printed().contains("[TalkingDataGA] onEvent level_up {eventId=level_up, level=3}"));
	}

	@Test
	public void successOfAnOrderThatIsNotTheLastPlacedReachesOnlyTheCharge() throws Exception {
		send("TalkingData", SDKTalkingDataConfig.CMD_SET_PAY, String.format(PAY, "A7"));
		send("TalkingData", SDKTalkingDataConfig.CMD_SET_PAY, String.format(PAY, "A8"));
		// This call only discards the output of the two orders.
		printed();
		send("TalkingData", SDKTalkingDataConfig.CMD_SET_PAY_SUCCESS, "{\"orderId\": \"A7\"}");
		String printed = printed();
		// Success for A7 after A8 was placed still reaches the charge success, but onPay is not
		// called.
		assertTrue(printed.contains("[TDGAVirtualCurrency] onChargeSuccess V1-A7"));
		assertFalse(printed.contains("onPay"));
	}
}

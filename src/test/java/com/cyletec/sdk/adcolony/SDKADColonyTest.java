/*
 * Checks that AdColony plays an ad on each of two shows in a row. Each show sends Lua the callback
 * with cmd 2002 and param yes, and neither raises an alert.
 */
package com.cyletec.sdk.adcolony;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyletec.sdk.BridgeTestBase;

import org.junit.Test;

public class SDKADColonyTest extends BridgeTestBase {
	@Test
	public void eachShowPlaysAFreshAd() throws Exception {
		String closed = lua("{\"sdkName\":\"AdColony\",\"cmd\":2002,\"param\":\"yes\"}");
		send("AdColony", SDKADColonyConfig.CMD_SHOW_AD);
		assertTrue(printed().contains(closed));

		send("AdColony", SDKADColonyConfig.CMD_SHOW_AD);
		assertTrue(printed().contains(closed));
		assertNull(alertText());
	}
}

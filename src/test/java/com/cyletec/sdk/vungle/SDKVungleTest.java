/*
 * Checks the Vungle bridge. With the default setup, a show sends cmd 2002 with param "yes" to Lua.
 * After an init with an empty appId, a show only raises the no-videos alert and sends nothing to
 * Lua.
 */
package com.cyletec.sdk.vungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyletec.sdk.BridgeTestBase;

import java.util.HashMap;

import org.junit.Test;

public class SDKVungleTest extends BridgeTestBase {
	@Test
	public void cachedAdPlaysAndItsEndReachesLua() throws Exception {
		send("Vungle", SDKVungleConfig.CMD_SHOW_AD);
		assertTrue(printed().contains(lua("{\"sdkName\":\"Vungle\",\"cmd\":2002,\"param\":\"yes\"}")));
	}

	@Test
	public void noCachedAdGivesTheAlert() throws Exception {
		HashMap<String, Object> noAppId = new HashMap<String, Object>();
		noAppId.put("appId", "");
		SDKVungle.getInstance().init(activity, "Vungle", noAppId);
		send("Vungle", SDKVungleConfig.CMD_SHOW_AD);
		assertEquals("No videos available now.Check back later.", alertText());
		assertFalse(printed().contains("Lua <-"));
	}
}

/*
 * Checks the UnityAds bridge through the Lua messages and alerts its commands produce. With the
 * default setup, a show sends cmd 2002 with param "yes". An init with an empty GameId sends cmd
 * 2005 and makes a show raise only the no-videos alert. After that, each check sends 2005 again
 * until an init with a real id sends 2004.
 */
package com.cyletec.sdk.unityads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyletec.sdk.BridgeTestBase;

import java.util.HashMap;

import org.junit.Test;

public class SDKUnityAdsTest extends BridgeTestBase {
	private static final String NO_VIDEOS = "No videos available now.Check back later.";

	@Test
	public void shownAdReportsItsHideToLua() throws Exception {
		send("UnityAds", SDKUnityAdsConfig.CMD_SHOW_ADS);
		assertTrue(printed().contains(lua("{\"sdkName\":\"UnityAds\",\"cmd\":2002,\"param\":\"yes\"}")));
	}

	@Test
	public void failedFetchIsReportedAndRetriedByCheckUntilItCompletes() throws Exception {
		HashMap<String, Object> noGameId = new HashMap<String, Object>();
		noGameId.put("GameId", "");
		SDKUnityAds.getInstance().init(activity, "UnityAds", noGameId);
		assertTrue(printed().contains(lua("{\"sdkName\":\"UnityAds\",\"cmd\":2005}")));

		send("UnityAds", SDKUnityAdsConfig.CMD_SHOW_ADS);
		assertEquals(NO_VIDEOS, alertText());
		// With no "Lua <-" line printed, a show that has no ad sends nothing to Lua.
		assertFalse(printed().contains("Lua <-"));

		send("UnityAds", SDKUnityAdsConfig.CMD_CHECK_ADS);
		assertTrue(printed().contains(lua("{\"sdkName\":\"UnityAds\",\"cmd\":2005}")));

		HashMap<String, Object> gameId = new HashMap<String, Object>();
		gameId.put("GameId", "1000001");
		SDKUnityAds.getInstance().init(activity, "UnityAds", gameId);
		assertTrue(printed().contains(lua("{\"sdkName\":\"UnityAds\",\"cmd\":2004}")));
		send("UnityAds", SDKUnityAdsConfig.CMD_CHECK_ADS);
		// After the init that sent 2004, a check must not start another init.
		assertFalse(printed().contains("[UnityAds] init"));
	}
}

/*
 * Tests the route from Lua2Java.callJavaCommand through the handler to a bridge and back. A known
 * name answers and an unknown one answers "". Callbacks reach Lua only while a handler id is
 * registered, and the activity's lifecycle and results reach the bridges.
 */
package com.cyletec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyletec.sdk.mrc.SDKMrCConfig;
import com.cyletec.sdk.vungle.SDKVungleConfig;
import com.facebook.AccessToken;
import com.facebook.SDKFacebookConfig;

import org.junit.Test;

public class Lua2JavaTest extends BridgeTestBase {
	@Test
	public void messageReachesTheNamedBridgeAndItsAnswerComesBack() throws Exception {
		assertEquals("1.0", send("MrC", SDKMrCConfig.CMD_GET_VERSION_NAME));
	}

	@Test
	public void unknownNameIsAnsweredEmpty() throws Exception {
		assertEquals("", send("Nobody", SDKMrCConfig.CMD_GET_VERSION_NAME));
	}

	@Test
	public void callbackReachesLuaOnlyOnceAHandlerIsRegistered() throws Exception {
		// With curLuaFunId set to -1, the Vungle show prints no "Lua <-" line. After id 7 is
		// registered again, the same send prints the callback with param yes.
		Lua2Java.curLuaFunId = -1;
		send("Vungle", SDKVungleConfig.CMD_SHOW_AD);
		assertFalse(printed().contains("Lua <-"));

		Lua2Java.registerScriptHandler(LUA_FUNCTION_ID);
		send("Vungle", SDKVungleConfig.CMD_SHOW_AD);
		assertTrue(printed().contains(lua("{\"sdkName\":\"Vungle\",\"cmd\":2002,\"param\":\"yes\"}")));
	}

	@Test
	public void activityLifecycleReachesTheBridges() throws Exception {
		controller.pause();
		assertTrue(printed().contains("[TalkingDataGA] onPause"));
		controller.resume();
		assertTrue(printed().contains("[TalkingDataGA] onResume"));

		// MrC claims its album request code even for a cancel with null data, while no bridge
		// claims request code 1.
		assertTrue(SDKManager.getInstance().onActivityResult(SDKMrCConfig.REQUESTCODE_OPEN_SYSTEM_ALBUM, Activity.RESULT_CANCELED, null));
		assertFalse(SDKManager.getInstance().onActivityResult(1, Activity.RESULT_CANCELED, null));

		send("Facebook", SDKFacebookConfig.CMD_LOGIN);
		// Tearing the activity down after a Facebook login must leave no current access token.
		controller.pause().stop().destroy();
		assertNull(AccessToken.getCurrentAccessToken());
	}
}

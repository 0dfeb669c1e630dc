/*
 * Checks that starting the activity registers each of the eight bridges in the SDK manager under
 * its name. It also checks that the registered object is that bridge's own singleton.
 */
package com.cyletec.game.tsnake;

import static org.junit.Assert.assertSame;

import com.cyletec.sdk.SDKManager;
import com.cyletec.sdk.adcolony.SDKADColony;
import com.cyletec.sdk.appsflyer.SDKAppsflyer;
import com.cyletec.sdk.mrc.SDKMrC;
import com.cyletec.sdk.share.SDKShare;
import com.cyletec.sdk.talkingdata.SDKTalkingData;
import com.cyletec.sdk.unityads.SDKUnityAds;
import com.cyletec.sdk.vungle.SDKVungle;
import com.facebook.SDKFacebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startRegistersEveryBridgeUnderItsNameFromTheResources() {
		// setup runs onCreate, which makes the manager run initSDKs and register the bridges.
		Robolectric.buildActivity(AppActivity.class).setup();
		SDKManager manager = SDKManager.getInstance();
		// assertSame demands identity, so a second instance registered under the name would fail
		// this check even if it were equal.
		assertSame(SDKUnityAds.getInstance(), manager.getSDK("UnityAds"));
		assertSame(SDKADColony.getInstance(), manager.getSDK("AdColony"));
		assertSame(SDKVungle.getInstance(), manager.getSDK("Vungle"));
		assertSame(SDKTalkingData.getInstance(), manager.getSDK("TalkingData"));
		assertSame(SDKAppsflyer.getInstance(), manager.getSDK("AppsFlyer"));
		assertSame(SDKShare.getInstance(), manager.getSDK("Share"));
		assertSame(SDKMrC.getInstance(), manager.getSDK("MrC"));
		assertSame(SDKFacebook.getInstance(), manager.getSDK("Facebook"));
	}
}

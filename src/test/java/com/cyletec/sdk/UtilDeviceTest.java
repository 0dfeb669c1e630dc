/*
 * Checks SDKUtil's small helpers and UtilDevice's identifiers on the Robolectric activity.
 */
package com.cyletec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import org.junit.Test;

public class UtilDeviceTest extends BridgeTestBase {
	@Test
	public void sdkUtilHelpers() {
		SDKUtil util = SDKUtil.getInstance();
		// The int is read low byte first, so 0x0100007F gives 7F, 00, 00, 01, which is 127.0.0.1.
		assertEquals("127.0.0.1", util.intToIpv4(0x0100007F));
		assertEquals("tsnake", util.getLastPartValueFromSplit("com.cyletec.game.tsnake", "\\."));
		assertEquals(1, util.getVersionCode(activity));
	}

	@Test
	public void deviceIdsAndVersion() {
		UtilDevice device = SDKUtil.getInstance().getDevice();
		String adId = device.getADID(activity);
		assertFalse(adId.isEmpty());
		// A second call must return the same non-empty value as the first.
		assertEquals(adId, device.getADID(activity));
		assertEquals(Build.MODEL + Build.VERSION.RELEASE, device.getAndroidVersion());
	}
}

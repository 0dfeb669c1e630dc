/*
 * Tests the Share bridge. Share images are copied from assets into the files folder, and a one-key
 * share reports success to Lua and shows a toast. When the default locale is China, nothing is
 * shared.
 */
package com.cyletec.sdk.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyletec.sdk.BridgeTestBase;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SDKShareTest extends BridgeTestBase {
	private static final String SHARE = "{\"title\": \"TSnake\", \"text\": \"My longest snake\", \"imagePath\": \"\", \"url\": \"https://localhost/tsnake/\"}";

	@Test
	public void shareImagesAreCopiedFromAssetsAndOneKeyShareReportsSuccess() throws Exception {
		// The pattern res/share%d.png with count 2 names the assets res/share1.png and
		// res/share2.png. Each must be copied byte for byte into the files folder as share1.png
		// and share2.png.
		send("Share", SDKShareConfig.CMD_GENERATE_SHARE_IMAGE, "{\"imagePath\": \"res/share%d.png\", \"imageCount\": 2}");
		for (int i = 1; i <= 2; i++) {
			InputStream asset = activity.getAssets().open(String.format("res/share%d.png", i));
			byte[] copy = Files.readAllBytes(new File(activity.getFilesDir(), String.format("share%d.png", i)).toPath());
			assertArrayEquals(asset.readAllBytes(), copy);
		}

		send("Share", SDKShareConfig.CMD_ONE_KEY_SHARE, SHARE);
		String printed = printed();
		assertTrue(printed.contains("[ShareSDK] shared to Facebook: TSnake | My longest snake | image " + activity.getFilesDir() + "/share"));
		// The success callback carries no param key.
		assertTrue(printed.contains(lua("{\"sdkName\":\"Share\",\"cmd\":2001}")));
		assertTrue(ShadowToast.showedToast(SDKShareConfig.TIPS_SHARE_FACEBOOK_SUCCESS));
	}

	@Test
	public void facebookIsHiddenInChina() throws Exception {
		Locale locale = Locale.getDefault();
		// The default locale is process-wide, so it is restored in finally even if send throws,
		// which keeps later tests on the old locale.
		Locale.setDefault(Locale.CHINA);
		try {
			send("Share", SDKShareConfig.CMD_ONE_KEY_SHARE, SHARE);
		} finally {
			Locale.setDefault(locale);
		}
		String printed = printed();
		// Under Locale.CHINA, nothing is shared and Lua gets no callback.
		assertFalse(printed.contains("shared to"));
		assertFalse(printed.contains("Lua <-"));
	}
}

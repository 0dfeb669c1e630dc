/*
 * Drives each SDKMrC command through Lua2Java and checks the answer or the effect on the
 * Robolectric activity. The checks cover returned strings, the denial alert, the started intent,
 * the album callback, the written image, and the back press finishing the activity.
 */
package com.cyletec.sdk.mrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.cyletec.sdk.BridgeTestBase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class SDKMrCTest extends BridgeTestBase {
	@Test
	public void securityGetReturnsATextThatDoesNotCheckOutAsItWas() throws Exception {
		// A 320-character input comes back unchanged, so the answer is compared with the input
		// itself.
		String text = "Q".repeat(320);
		assertEquals(text, send("MrC", SDKMrCConfig.CMD_SECURITY_GET, String.format("{\"keyObfuscation\": \"%s\", \"secretKey\": \"com.cyletec.abcde\"}", text)));
	}

	@Test
	public void securityCheckWithAWrongKeyIsDeniedWithTheAlert() throws Exception {
		// The check answers no and leaves the denial text as the latest alert.
		assertEquals("no", send("MrC", SDKMrCConfig.CMD_SECURITY_CHECK, "{\"key\": \"0123456789ABCDEF\"}"));
		assertEquals(SDKMrCConfig.TIPS_PERMISSION_DENIED, alertText());
	}

	@Test
	public void networkCheckFollowsTheActiveNetwork() throws Exception {
		assertEquals("yes", send("MrC", SDKMrCConfig.CMD_NETWORK_CHECK));
		// Clearing the active network makes the same command answer no.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("no", send("MrC", SDKMrCConfig.CMD_NETWORK_CHECK));
	}

	@Test
	public void applicationIsShownOnItsStorePage() throws Exception {
		send("MrC", SDKMrCConfig.CMD_SHOW_APPLICATION_IN_APP, "{\"packageName\": \"com.cyletec.game.other\"}");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.cyletec.game.other", intent.getDataString());
	}

	@Test
	public void pickedAlbumImageReachesLuaAndACancelDoesNot() throws Exception {
		send("MrC", SDKMrCConfig.CMD_OPEN_SYSTEM_ALBUM);
		// The pick must carry the album request code, so that SDKMrC's onActivityResult claims it.
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SDKMrCConfig.REQUESTCODE_OPEN_SYSTEM_ALBUM, pick.requestCode);

		// A cancelled result reaches onActivityResult but sends Lua nothing.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertFalse(printed().contains("Lua <-"));

		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/12")));
		// JSONObject.toString escapes the uri's slashes as \/. The callback uses cmd 2008, the
		// value of CMD_CB_OPEN_SYSTEM_ALBUM_COMPLETED.
		assertTrue(printed().contains(lua("{\"sdkName\":\"MrC\",\"cmd\":2008,\"param\":\"content:\\/\\/media\\/external\\/images\\/media\\/12\"}")));
	}

	@Test
	public void processedImageIsWrittenScaledAsPng() throws Exception {
		File source = new File(activity.getFilesDir(), "picked.png");
		// An asset PNG is copied to a plain file so that the file-path branch, with no "://", is
		// exercised.
		Files.write(source.toPath(), activity.getAssets().open("res/share1.png").readAllBytes());
		String path = send("MrC", SDKMrCConfig.CMD_PROCESS_IMAGE, String.format("{\"imagePath\": \"%s\", \"width\": 16, \"height\": 8}", source));
		// The written file is decoded again to check its exact size and that it sits in the files
		// folder.
		Bitmap processed = BitmapFactory.decodeFile(path);
		assertEquals(16, processed.getWidth());
		assertEquals(8, processed.getHeight());
		assertEquals(activity.getFilesDir(), new File(path).getParentFile());

		// A path with no file behind it gives a null bitmap, so the answer is "" rather than an
		// exception.
		assertEquals("", send("MrC", SDKMrCConfig.CMD_PROCESS_IMAGE, "{\"imagePath\": \"/no/such/image.png\", \"width\": 16, \"height\": 8}"));
	}

	@Test
	public void languageAndBackPress() throws Exception {
		assertEquals("en", send("MrC", SDKMrCConfig.CMD_GET_LANGUAGE));
		send("MrC", SDKMrCConfig.CMD_PROCESS_BACK_PRESS);
		// The back press, posted to the UI thread, has finished the activity by the time send
		// returns.
		assertTrue(activity.isFinishing());
	}
}

/*
 * Answers Lua's MrC commands. handlerMessage parses cmd and an optional param object, runs the
 * matching helper and returns its text. That text stays "" for commands without a result, for a
 * missing param and for an unknown cmd. The album command is asynchronous: it starts a picker
 * under a request code that onActivityResult later recognises. The picked uri is then queued to
 * the GL thread and pushed to Lua as a callback message built by generateParam. UI work, such as
 * the back press and the denial alert, is posted to the UI thread, and the single instance is
 * shared through getInstance.
 */
package com.cyletec.sdk.mrc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyletec.sdk.Lua2Java;
import com.cyletec.sdk.SDKBase;
import com.cyletec.sdk.SDKUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's own helpers for Lua: security, network, store page, album, images, version,
 * language and the back key.
 */
public class SDKMrC extends SDKBase {
	private static SDKMrC curInstance = null;
	
	private SDKMrC(){}
	
	public static SDKMrC getInstance(){
		if (curInstance == null) {
			curInstance = new SDKMrC();
		}
		return curInstance;
	}
	
	@Override
	public String handlerMessage(String jsonStr) throws JSONException {
		String result = "";
		
		JSONObject curJson = new JSONObject(jsonStr);
		int cmd = curJson.getInt("cmd");
		// optString with a null default keeps an absent param null, and getParamObj also maps ""
		// to null. Commands that need a param then skip their work and answer "".
		JSONObject paramObj = getParamObj(curJson.optString("param", null));
		
		switch (cmd) {
		case SDKMrCConfig.CMD_SECURITY_GET:
			if (paramObj != null) {
				result = SDKUtil.getInstance().getSecurity().getGoogleBase64Key(
						paramObj.getString("keyObfuscation"), paramObj.getString("secretKey"));
			}
			break;
		case SDKMrCConfig.CMD_SECURITY_CHECK:
			if (paramObj != null) {
				result = doSecurityCheck(paramObj.getString("key"));
			}
			break;
		case SDKMrCConfig.CMD_NETWORK_CHECK:
			// Lua receives the strings "yes" or "no", not a boolean.
			result = isNetworkConnected() ? "yes" : "no";
			break;
		case SDKMrCConfig.CMD_SHOW_APPLICATION_IN_APP:
			if (paramObj != null) {
				doShowApplicationInApp(paramObj.getString("packageName"));
			}
			break;
		case SDKMrCConfig.CMD_OPEN_SYSTEM_ALBUM:
			doOpenSystemAlbum();
			break;
		case SDKMrCConfig.CMD_PROCESS_IMAGE:
			if (paramObj != null) {
				// getInt throws JSONException when width or height is missing, and that propagates
				// out of handlerMessage to the caller.
				result = doProcessImage(paramObj.getString("imagePath"),
						paramObj.getInt("width"), paramObj.getInt("height"));
			}
			break;
		case SDKMrCConfig.CMD_GET_VERSION_NAME:
			result = SDKUtil.getInstance().getVersionName(curActivity);
			break;
		case SDKMrCConfig.CMD_GET_LANGUAGE:
			result = getCurrentLanguage();
			break;
		case SDKMrCConfig.CMD_PROCESS_BACK_PRESS:
			// The back press is posted to the UI thread rather than called here, and the "" answer
			// returned to Lua does not wait for it.
			curActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					curActivity.onBackPressed();
				}
			});
			break;
		default:
			break;
		}
		return result;
	}
	
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for any other request code are left for the other bridges or the activity.
		if (requestCode != SDKMrCConfig.REQUESTCODE_OPEN_SYSTEM_ALBUM) {
			return false;
		}
		// A cancel, null data or a missing uri still reaches the return true below, so the album
		// request is claimed but Lua is sent nothing.
		if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			final String imageUri = data.getData().toString();
			// Results reach Lua on the GL thread
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				@Override
				public void run() {
					Lua2Java.callLuaCommand(generateParam(SDKMrCConfig.CMD_CB_OPEN_SYSTEM_ALBUM_COMPLETED, imageUri));
				}
			});
		}
		return true;
	}
	
	private String doSecurityCheck(String key) {
		// When the check fails, the alert is posted and Lua still receives "no" straight away,
		// without waiting for the dialog.
		if (SDKUtil.getInstance().getSecurity().isCracked(curActivity, key)) {
			alert(SDKMrCConfig.TIPS_PERMISSION_DENIED);
			return "no";
		}
		return "yes";
	}
	
	private boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) curActivity.getSystemService(Activity.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when there is no network, which counts as disconnected.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
	
	private void doShowApplicationInApp(String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		curActivity.startActivity(intent);
	}
	
	private void doOpenSystemAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// This request code is what ties the picker's result back to onActivityResult above.
		curActivity.startActivityForResult(intent, SDKMrCConfig.REQUESTCODE_OPEN_SYSTEM_ALBUM);
	}
	
	/**
	 * Writes the image, given as a path or an uri, scaled to width x height as a PNG in the app's
	 * files folder.
	 * @return the written file's path, or "" when the image can't be read or written
	 */
	private String doProcessImage(String imagePath, int width, int height) {
		String result = "";
		try {
			Bitmap srcBitmap;
			if (imagePath.contains("://")) {
				InputStream is = curActivity.getContentResolver().openInputStream(Uri.parse(imagePath));
				srcBitmap = BitmapFactory.decodeStream(is);
				is.close();
			} else {
				srcBitmap = BitmapFactory.decodeFile(imagePath);
			}
			// Both decode calls give null for a missing or unreadable image, which leaves result
			// as "".
			if (srcBitmap != null) {
				// Scales to exactly width x height with filtering, ignoring the source's aspect
				// ratio. For example, width 16 and height 8 always yield a 16x8 bitmap, whatever
				// the source size.
				Bitmap dstBitmap = Bitmap.createScaledBitmap(srcBitmap, width, height, true);
				// a new name each time, so that the engine loads it instead of a cached texture
				File dstFile = new File(curActivity.getFilesDir(), String.format("image_%d.png", System.currentTimeMillis()));
				FileOutputStream fos = new FileOutputStream(dstFile);
				// PNG is lossless, so the quality value of 100 does not change the output.
				dstBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
				result = dstFile.getAbsolutePath();
			}
		} catch (IOException e) {
			// An IOException, such as a uri that cannot be opened, is only printed and leaves
			// result as "".
			e.printStackTrace();
		}
		return result;
	}
}

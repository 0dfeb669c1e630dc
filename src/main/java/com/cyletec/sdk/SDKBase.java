package com.cyletec.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every SDK bridge: keeps the activity, the settings and the name the bridge was
 * registered under, and builds the messages sent to Lua.
 */
public abstract class SDKBase {
	protected Activity curActivity = null;
	protected HashMap<String, Object> curConfigInfo = null;
	protected String curSDKName = "";
	protected boolean isInited = false;
	protected boolean isDebug = false;
	protected boolean isTest = false;
	
	/**
	 * alert, toast and the asset helper use curActivity, so they need init to have run first.
	 */
	public void init(Activity activity, String sdkName, HashMap<String, Object> configInfo) {
		curActivity = activity;
		curSDKName = sdkName;
		curConfigInfo = configInfo;
		isInited = true;
	}
	
	/**
	 * Handles a message from Lua and returns the answer handed back to Lua.
	 */
	public abstract String handlerMessage(String jsonStr) throws JSONException;
	
	public void onResume() {}
	
	public void onPause() {}
	
	public void onDestroy() {}
	
	/**
	 * @return true when this bridge took the result
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
	
	public void setDebug(boolean debug) {
		isDebug = debug;
	}
	
	/**
	 * This logs only after setDebug(true).
	 */
	public void debugLog(String tag, String msg) {
		if (isDebug) {
			Log.d(tag, msg);
		}
	}
	
	// Lua calls arrive on the engine's thread, so dialogs and toasts go to the UI thread
	public void alert(final String msg) {
		// The alert shows a single "OK" button that just closes it.
		curActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(curActivity).setMessage(msg).setPositiveButton("OK", null).show();
			}
		});
	}
	
	public void toast(final String msg, final int duration) {
		curActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(curActivity, msg, duration).show();
			}
		});
	}
	
	/**
	 * The message sent to Lua: {"sdkName": name, "cmd": cmd, "param": param}
	 */
	public String generateParam(int cmd, String param) {
		try {
			// For example, bridge "Vungle" with cmd 2002 and param "yes" gives
			// {"sdkName":"Vungle","cmd":2002,"param":"yes"}. A null param leaves the "param" key
			// out.
			return generateParamJsonObj(cmd).put("param", param).toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * The message sent to Lua without its param, which the caller adds
	 */
	public JSONObject generateParamJsonObj(int cmd) throws JSONException {
		JSONObject result = new JSONObject();
		result.put("sdkName", curSDKName);
		result.put("cmd", cmd);
		return result;
	}
	
	/**
	 * @return the parsed param, or null for a null or empty text
	 */
	public JSONObject getParamObj(String paramStr) throws JSONException {
		if (paramStr == null || paramStr.isEmpty()) {
			return null;
		}
		// Text that is not a JSON object throws JSONException.
		return new JSONObject(paramStr);
	}
	
	/**
	 * Only the top level is copied. Nested objects and arrays stay as JSONObject and JSONArray
	 * values.
	 */
	public HashMap<String, Object> json2HashMap(JSONObject jsonObj) throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		Iterator<String> keys = jsonObj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			result.put(key, jsonObj.get(key));
		}
		return result;
	}
	
	/**
	 * The device's language code, e.g. "en" or "zh"
	 */
	public String getCurrentLanguage() {
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * @return the bitmap of that asset, or null when it can't be read
	 */
	public Bitmap getImageFromAssetsFile(String path) {
		Bitmap result = null;
		try {
			InputStream is = curActivity.getAssets().open(path);
			// decodeStream gives null for data that is not an image, so a readable non-image asset
			// also yields null.
			result = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}

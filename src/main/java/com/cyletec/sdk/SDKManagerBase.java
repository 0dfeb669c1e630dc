package com.cyletec.sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Keeps the bridges by the names they were registered under and hands them the activity's
 * lifecycle.
 */
public abstract class SDKManagerBase {
	/**
	 * The map is linked, so lifecycle calls reach the bridges in the order they were registered.
	 */
	private final LinkedHashMap<String, SDKBase> curSDKs = new LinkedHashMap<String, SDKBase>();
	
	public abstract void initSDKs(Activity activity);
	
	public void registerSDK(Activity activity, String sdkName, SDKBase sdk, HashMap<String, Object> configInfo) {
		sdk.init(activity, sdkName, configInfo);
		// A second registration under the same name replaces the earlier bridge but keeps its
		// original place in the order.
		curSDKs.put(sdkName, sdk);
	}
	
	/**
	 * @return the bridge registered under sdkName, or null
	 */
	public SDKBase getSDK(String sdkName) {
		return curSDKs.get(sdkName);
	}
	
	public void onResume() {
		for (SDKBase sdk : curSDKs.values()) {
			sdk.onResume();
		}
	}
	
	public void onPause() {
		for (SDKBase sdk : curSDKs.values()) {
			sdk.onPause();
		}
	}
	
	public void onDestroy() {
		for (SDKBase sdk : curSDKs.values()) {
			sdk.onDestroy();
		}
	}
	
	/**
	 * @return true when one of the bridges took the result
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean result = false;
		for (SDKBase sdk : curSDKs.values()) {
			// "|=" rather than "||" makes every bridge see the result, even after one has taken
			// it.
			result |= sdk.onActivityResult(requestCode, resultCode, data);
		}
		return result;
	}
}

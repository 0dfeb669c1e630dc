/*
 * Routes a JSON message from Lua to the bridge that the SDK manager holds under the message's
 * sdkName, and returns that bridge's answer. When no bridge has that name, it logs a warning and
 * answers an empty string.
 */
package com.cyletec.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a message from Lua to the bridge registered under its "sdkName".
 */
public class Lua2JavaHandler {
	private static Lua2JavaHandler curInstance = null;
	
	private Lua2JavaHandler(){}
	
	public static Lua2JavaHandler getInstance(){
		if (curInstance == null) {
			curInstance = new Lua2JavaHandler();
		}
		return curInstance;
	}
	
	public String handlerMsg(String jsonString) throws JSONException {
		// A missing sdkName reads as an empty name rather than throwing. Malformed JSON still
		// throws JSONException to the caller.
		String sdkName = new JSONObject(jsonString).optString("sdkName");
		SDKBase sdk = SDKManager.getInstance().getSDK(sdkName);
		if (sdk == null) {
			Log.w("----MrC----", String.format("no SDK registered as %s: %s", sdkName, jsonString));
			return "";
		}
		return sdk.handlerMessage(jsonString);
	}
}

/*
 * Stand-in for ShareSDK (a share service that is not rebuilt): keeps the platforms given their
 * settings, in the order given.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ShareSDK {
	private static final LinkedHashMap<String, Platform> platforms = new LinkedHashMap<String, Platform>();
	private static Context context;

	public static void initSDK(Context appContext, String appKey) {
		context = appContext;
		platforms.clear();
		System.out.println("[ShareSDK] initSDK " + appKey);
	}

	public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
		if (Boolean.TRUE.equals(devInfo.get("Enable"))) {
			platforms.put(name, new Platform(name, context));
		} else {
			platforms.remove(name);
		}
	}

	/**
	 * The platforms given settings, in the order given
	 */
	public static Platform[] getPlatformList() {
		return platforms.values().toArray(new Platform[0]);
	}
}

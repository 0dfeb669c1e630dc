/*
 * Log tag, zone names and command codes for Unity Ads. Codes 1001 and 1002 arrive from the game
 * through handlerMessage, and the 2001-range codes go back to Lua from listener callbacks.
 * SDKUnityAds sends only the hide, fetch-completed and fetch-failed codes.
 */
package com.cyletec.sdk.unityads;

public class SDKUnityAdsConfig {
	public static final String TAG = "------UnityAds------";
	
	public final static String ZONE_DEFAULT = "defaultZone";
	public final static String ZONE_REWARD = "rewardedVideoZone";
	
	// cmd
	public static final int CMD_SHOW_ADS 						= 1001;
	public static final int CMD_CHECK_ADS 						= 1002;
	
	public static final int CMD_VIDEO_COMPLETED 				= 2001;
	public static final int CMD_VIDEO_DID_HIDE 					= 2002;
	public static final int CMD_VIDEO_DID_SHOW 					= 2003;
	public static final int CMD_VIDEO_FETCH_COMPLETED 			= 2004;
	public static final int CMD_VIDEO_FETCH_FAILED 				= 2005;
	public static final int CMD_VIDEO_STARTED 					= 2006;
	public static final int CMD_VIDEO_WILL_HIDE 				= 2007;
	public static final int CMD_VIDEO_WILL_LEAVE_APPLICATION 	= 2008;
	public static final int CMD_VIDEO_WILL_SHOW 				= 2009;
}

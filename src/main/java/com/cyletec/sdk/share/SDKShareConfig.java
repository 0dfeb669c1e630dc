/*
 * Constants that SDKShare reads: the command codes for the "cmd" field, the ShareSDK platform
 * names, the platform-type codes from config, the positions in each platform's credential array,
 * the Id and SortId values passed to ShareSDK, and the toast texts.
 */
package com.cyletec.sdk.share;

public class SDKShareConfig {	
	
	public static final String TAG = "--Share--";
	
	/**
	 * Codes 1001 to 1003 arrive from outside. 2001 is raised internally after a completed share
	 * and forwarded to Lua.
	 */
	public static final int CMD_ONE_KEY_SHARE = 1001;
	public static final int CMD_GENERATE_SHARE_IMAGE = 1002;
	public static final int CMD_GENERATE_SHARE_SCREEN_CAPTURE = 1003;
	
	public static final int CMD_ONE_KEY_SHARE_SUCCESS = 2001;
	
	/**
	 * %d is the 1-based image index, so index 2 gives share2.png in the app's files directory.
	 */
	public static final String PATH_IMAGE_FORMAT = "share%d.png";		
	
	public static final String PLATFORM_FACEBOOK = "Facebook";
	
	public static final String PLATFORM_WECHAT = "Wechat";
	public static final String PLATFORM_WECHAT_MOMENTS = "WechatMoments";
	public static final String PLATFORM_WECHAT_FAVORITE = "WechatFavorite";
	
	public static final String PLATFORM_SINAWEIBO = "SinaWeibo";
	
	//platform that use in foreign country
	public static final String PLATFORM_TYPE_FOREIGN = "en";
	//platform that use in Chinese mainland
	public static final String PLATFORM_TYPE_CHINA = "zh";
	public static final String PLATFORM_TYPE_DEFAULT = "auto";
	
	/**
	 * WeChat and Moments arrays hold {appId, appSecret}. Sina Weibo and Facebook arrays add a
	 * redirect URL at index 2.
	 */
	public static final int PLATFORM_WECHAT_CONFIG_ID = 0;
	public static final int PLATFORM_WECHAT_CONFIG_KEY = 1;
	public static final int PLATFORM_WECHAT_MOMENT_CONFIG_ID = 0;
	public static final int PLATFORM_WECHAT_MOMENT_CONFIG_KEY = 1;
	public static final int PLATFORM_FACEBOOK_CONFIG_KEY = 0;
	public static final int PLATFORM_FACEBOOK_CONFIG_SECURITY = 1;
	public static final int PLATFORM_FACEBOOK_CONFIG_URL = 2;
	
	public static final int PLATFORM_SINAWEIBO_CONFIG_ID = 0;
	public static final int PLATFORM_SINAWEIBO_CONFIG_KEY = 1;
	public static final int PLATFORM_SINAWEIBO_CONFIG_URL = 2;
	
	/**
	 * Each value is written as both "Id" and "SortId" in that platform's dev-info map.
	 */
	public static final int PLATFORM_WECHAT_ID = 4;
	public static final int PLATFORM_WECHAT_MOMENTS_ID = 5;
	public static final int PLATFORM_SINAWEIBO_ID = 1;
	
	public static final int PLATFORM_WECHAT_FAVORATE_ID = 6;
	public static final int PLATFORM_FACEBOOK_ID = 8;	
	
	/**
	 * Shown after every completed or cancelled share, whatever platform was used.
	 */
	public static final String TIPS_SHARE_FACEBOOK_SUCCESS = "facebook share success";
	public static final String TIPS_SHARE_FACEBOOK_CANCEL = "facebook share cancel";
}

/*
 * Constants for SDKFacebook: the activity request code, parts of the share-image path, the command
 * codes exchanged with Lua, purchase-event values and toast texts.
 */
package com.facebook;

public class SDKFacebookConfig {
	public final static String TAG="==Facebook==";
	/**
	 * Passed to the share dialog's callback registration.
	 */
	public final static int ACTIVITY_RESULT_REQUEST = 10086;
	
	public final static int COUNT_SHARE_IMAGE = 5;
	public final static String EXT_SHARE_IMAGE="jpg";
	/**
	 * Filled with a 1-based index and the extension, so index 1 gives "res/share1.jpg".
	 */
	public final static String PATH_SHARE_IMAGE_FORMAT="res/share%d.%s";
	
	/**
	 * Codes 1001 to 1005 come from Lua as requests. Codes from 2001 are results sent back.
	 */
	public final static int CMD_EVENT_PURCHASE = 1005;
	public final static int CMD_GENERATE_SHARE_IMAGE = 1003;
	public final static int CMD_SHARE = 1002;
	public final static int CMD_LOGIN = 1001;
	public final static int CMD_LOGOUT=1004;
	public final static int CMD_LOGIN_SUCCESS	= 2001;
	public final static int CMD_LOGIN_FAILED	= 2002;
	public  final static int CMD_SHARE_SUCCESS=2003;
	public final static int CMD_LOGOUT_SUCCESS=2005;
	public final static String EVENT_PURCHASE_CHANNEL = "Google";
	/**
	 * Must be an ISO 4217 code, because Currency.getInstance is called with it.
	 */
	public final static String EVENT_PURCHASE_CURRENCY = "USD";
	
	public final static String TIPS_LOGIN_SUCCESS = "facebook login success";
	public final static String TIPS_LOGIN_SUCCESS_ALREADY="already login in facebook";
	public final static String TIPS_LOGIN_CANCEL="facebook login cancel";
	public final static String TIPS_SHARE_CANCEL="share cancel";
	public final static String TIPS_SHARE_SUCCESS="share success";
}

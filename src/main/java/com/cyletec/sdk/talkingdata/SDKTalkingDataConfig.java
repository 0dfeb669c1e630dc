/*
 * Log tag, fixed account and payment labels, and the command codes that
 * SDKTalkingData.handlerMessage switches on.
 */
package com.cyletec.sdk.talkingdata;

public class SDKTalkingDataConfig {
	public static final String TAG = "--TalkingData--";
	
	public static final String SDK_GAME_SERVER = "Android";
	public static final String SDK_GAME_CURRENCY_TYPE = "USD";
	public static final String SDK_GAME_PAYMENT_TYPE = "Google";
	
	// cmd
	public static final int CMD_SET_ACCOUNT 		= 1001;
	public static final int CMD_SET_PAY 			= 1002;
	public static final int CMD_SET_PAY_SUCCESS 	= 1003;
	public static final int CMD_SET_EVENT 			= 1004;
}

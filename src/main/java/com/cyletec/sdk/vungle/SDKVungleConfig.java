package com.cyletec.sdk.vungle;

/**
 * 配置文件，如非必要，不要更改
 */
public class SDKVungleConfig {
	
	// ---------------------------- 自定义Lua命令
	// Java通知Lua的命令，全部定义为2*
	/* Java -> Lua 视频广告 start */
	/**
	 * 激励视频播完
	 */
	public static final int CMD_VIDEO_COMPLETED = 2001;
	/**
	 * 激励视频已经隐藏
	 */
	public static final int CMD_VIDEO_DID_HIDE = 2002;
	/**
	 * 激励视频已经显示
	 */
	public static final int CMD_VIDEO_DID_SHOW = 2003;
	/**
	 * 激励视频已准备好
	 */
	public static final int CMD_VIDEO_FETCH_COMPLETED = 2004;
	/**
	 * 激励视频准备失败
	 */
	public static final int CMD_VIDEO_FETCH_FAILED = 2005;
	/**
	 * 激励视频已经开始播放
	 */
	public static final int CMD_VIDEO_STARTED = 2006;
	/**
	 * 激励视频将要隐藏
	 */
	public static final int CMD_VIDEO_WILL_HIDE = 2007;
	/**
	 * 激励视频将要离开App
	 */
	public static final int CMD_VIDEO_WILL_LEAVE_APPLICATION = 2008;
	/**
	 * 激励视频将要显示
	 */
	public static final int CMD_VIDEO_WILL_SHOW = 2009;
	/* Java -> Lua 视频广告 end */
	
	// Lua通知Java的命令，全部定义为1* ， 例如：Lua层希望显示激励视频，就通知给Java
	/* Lua -> Java 视频广告 start */
	public static final int CMD_SHOW_AD = 1001;
	/**
	 * Lua-to-Java codes sit in the 1xxx range and Java-to-Lua codes in the 2xxx range, so the two
	 * directions never share a value; keep new commands inside their range.
	 */
	public static final int CMD_CHECK_ADS = 1002;
	/* Lua -> Java 视频广告 end */
	
	// ref 日志输出Tag
	public static final String TAG = "------Vungle------";
}// end of public class SDKVungleConfig

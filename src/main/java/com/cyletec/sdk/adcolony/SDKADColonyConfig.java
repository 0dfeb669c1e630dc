/*
 * Holds the log tag and the integer codes that pass between SDKADColony and the Lua bridge.
 */
package com.cyletec.sdk.adcolony;

public class SDKADColonyConfig {
    /**
     * Log tag used by every Log.d call in SDKADColony.
     */
    public static final String TAG = "--ADColony--";


    /**
     * The 2000-range codes are event numbers for callbacks into Lua; onClosed sends
     * CMD_VIDEO_DID_HIDE through generateParam.
     */
    public  static  final int CMD_VIDEO_COMPLETED                       = 2001;
    public  static  final int CMD_VIDEO_DID_HIDE                        = 2002;
    public  static  final int CMD_VIDEO_DID_SHOW                        = 2003;
    public  static  final int CMD_VIDEO_FETCH_COMPLETED                 = 2004;
    public  static  final int CMD_VIDEO_FETCH_FAILED                    = 2005;
    public  static  final int CMD_VIDEO_STARTED                         = 2006;
    public  static  final int CMD_VIDEO_WILL_HIDE                       = 2007;
    public  static  final int CMD_VIDEO_WILL_LEAVE_APPLICATION          = 2008;
    public  static  final int CMD_VIDEO_WILL_SHOW                       = 2009;

    /**
     * The 1000-range codes are command numbers; handlerMessage matches CMD_SHOW_AD against the cmd
     * field.
     */
    public static final int CMD_SHOW_AD  = 1001;
    public static final int CMD_CHECK_ADS  = 1002;


}

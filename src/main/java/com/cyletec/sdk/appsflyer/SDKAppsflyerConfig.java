/*
 * Holds the log tag, fixed payment strings and the command codes that SDKAppsflyer.handlerMessage
 * matches.
 */
package com.cyletec.sdk.appsflyer;

public class SDKAppsflyerConfig {

    public static final String TAG                          = "--Appsflyer--";

    public static final String SDK_GAME_CHANNEL             = "play.google.com";
    public static final String SDK_GAME_SERVER              = "Android";
    /**
     * SDK_GAME_PAYMENT_TYPE and SDK_CURRENCY fill the content type and currency of every purchase
     * event.
     */
    public static final String SDK_GAME_PAYMENT_TYPE        = "GooglePlay";
    public static final String SDK_CURRENCY                 = "USD";

    /**
     * Values of the cmd field in incoming JSON, dispatched in handlerMessage.
     */
    public static final int CMD_SET_ACCOUNT = 1001;
    public static final int CMD_SET_PAY     = 1002;
    public static final int CMD_SET_PAY_SUCCESS     = 1003;
    public static final int CMD_SET_EVENT     = 1004;







}

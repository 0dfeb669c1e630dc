/*
 * Holds the log tag, a permission-denied message, one activity request code and the integer
 * command codes for the MrC bridge.
 */
package com.cyletec.sdk.mrc;

public class    SDKMrCConfig {
    public static final String      TAG                         = "--MrC--";
    public static final String      TIPS_PERMISSION_DENIED      = "Permission Denied";

    /**
     * An activity request code, kept apart from the command CMD_OPEN_SYSTEM_ALBUM (1008); the two
     * numbers are not interchangeable.
     */
    public static final int  REQUESTCODE_OPEN_SYSTEM_ALBUM     = 11008;
    
    /**
     * These values are neither contiguous nor in line order: CMD_SHOW_APPLICATION_IN_APP is 1006
     * though it comes after 1011, so check for clashes by value when adding a code.
     */
    public static final int CMD_SECURITY_GET                    = 1001;
    public static final int CMD_SECURITY_CHECK                  = 1002;
    public static final int CMD_NETWORK_CHECK                   = 1005;
    public static final int CMD_OPEN_SYSTEM_ALBUM               = 1008;
    public static final int CMD_PROCESS_IMAGE                   = 1009;
    public static final int CMD_GET_VERSION_NAME                = 1010;
    public static final int CMD_GET_LANGUAGE                    = 1011;
    public static final int CMD_SHOW_APPLICATION_IN_APP         = 1006;
    public static final int CMD_PROCESS_BACK_PRESS              = 1012;

    /**
     * The 2000-range CB codes form their own group; CMD_CB_OPEN_SYSTEM_ALBUM_COMPLETED at 2008
     * mirrors CMD_OPEN_SYSTEM_ALBUM at 1008.
     */
    public static final int CMD_CB_OPEN_DEBUG                   = 2001;
    public static final int CMD_CB_CLOSE_DEBUG                  = 2002;
    public static final int CMD_CB_OPEN_FREE_PAY                = 2003;
    public static final int CMD_CB_CLOSE_FREE_PAY               = 2004;
    public static final int CMD_CB_OPEN_SYSTEM_ALBUM_COMPLETED  = 2008;
    
    
    /**
     * Sits alone in the 3000 range, apart from both other groups.
     */
    public static final int CMD_CB_OPEN_HELPER                  = 3001;
    
    
}

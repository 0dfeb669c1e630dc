package com.cyletec.sdk.mrc;

/**
 * Container for custom R classes
 */
public final class R {

	/**
	 * Custom version of the default R class. Allows usage of the custom, unobscured package name when importing into an IDE.
	 * The values in this class must match those in the actual R class.
	 */
	public static final class string {
		public static final int app_name = 0x7f050000;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f060000;
		public static final int AppTheme = 0x7f060001;
	}
}

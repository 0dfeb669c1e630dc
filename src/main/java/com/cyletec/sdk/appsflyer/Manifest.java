package com.cyletec.sdk.appsflyer;

/**
 * Container for custom Manifest classes
 */
public final class Manifest {

	/**
	 * The string must match the permission declared in the app manifest for the package.
	 */
	public static final class permission {
		public static final String C2D_MESSAGE = "com.cyletec.sop.permission.C2D_MESSAGE";
	}

}

/*
 * Stand-in for the Facebook SDK (a sign-in, share and events service that is not rebuilt): the
 * token of the signed-in local account.
 */
package com.facebook;

public class AccessToken {
	private static AccessToken currentAccessToken = null;

	private final String token;
	private final String userId;

	public AccessToken(String token, String userId) {
		this.token = token;
		this.userId = userId;
	}

	public static AccessToken getCurrentAccessToken() {
		return currentAccessToken;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		currentAccessToken = accessToken;
	}

	public String getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		// Raw token, which the SDK hides.
		return token;
	}
}

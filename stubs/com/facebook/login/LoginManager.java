/*
 * Stand-in for the Facebook SDK (a sign-in, share and events service that is not rebuilt): a
 * login signs in a local account at once, with a random token and user id.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {
	private static final LoginManager instance = new LoginManager();
	private FacebookCallback<LoginResult> callback;

	public static LoginManager getInstance() {
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> loginCallback) {
		callback = loginCallback;
	}

	/**
	 * The permissions are ignored; the SDK asks the user to grant them.
	 */
	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		String userId = String.valueOf(100000000000000L + new SecureRandom().nextInt(Integer.MAX_VALUE));
		AccessToken accessToken = new AccessToken(UUID.randomUUID().toString().replace("-", ""), userId);
		AccessToken.setCurrentAccessToken(accessToken);
		System.out.println("[Facebook] logged in user " + userId);
		if (callback != null) {
			callback.onSuccess(new LoginResult(accessToken));
		}
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
		System.out.println("[Facebook] logged out");
	}
}

/*
 * Stand-in for the Facebook SDK (a sign-in, share and events service that is not rebuilt): the
 * "me" request answers at once with the local account's id and name, which becomes the current
 * profile; with no network it fails and gives no object.
 */
package com.facebook;

import android.content.Context;
import android.net.ConnectivityManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final GraphJSONObjectCallback callback;

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		this.accessToken = accessToken;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback);
	}

	/**
	 * Calls back before returning; the SDK calls back later, after a background request.
	 */
	public void executeAsync() {
		ConnectivityManager connectivity = (ConnectivityManager) FacebookSdk.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity.getActiveNetworkInfo() == null) {
			System.out.println("[Facebook] me request failed: no network");
			callback.onCompleted(null, new GraphResponse(null));
			return;
		}
		JSONObject me = new JSONObject();
		try {
			String userId = accessToken.getUserId();
			me.put("id", userId);
			me.put("name", "Player " + userId.substring(Math.max(0, userId.length() - 4)));
			Profile.setCurrentProfile(new Profile(me.getString("name")));
		} catch (JSONException e) {
			throw new FacebookException(e.toString());
		}
		callback.onCompleted(me, new GraphResponse(me));
	}
}

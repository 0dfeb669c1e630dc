/*
 * Stand-in for the Facebook SDK (a sign-in, share and events service that is not rebuilt): the
 * answer to a graph request.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
	private final JSONObject jsonObject;

	GraphResponse(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	@Override
	public String toString() {
		return String.valueOf(jsonObject);
	}
}

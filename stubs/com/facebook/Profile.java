/*
 * Stand-in for the Facebook SDK (a sign-in, share and events service that is not rebuilt): the
 * signed-in user's profile.
 */
package com.facebook;

public class Profile {
	private static Profile currentProfile = null;

	private final String name;

	Profile(String name) {
		this.name = name;
	}

	public static Profile getCurrentProfile() {
		return currentProfile;
	}

	public static void setCurrentProfile(Profile profile) {
		currentProfile = profile;
	}

	public String getName() {
		return name;
	}
}

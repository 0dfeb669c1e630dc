/*
 * Stand-in for the Facebook SDK (a sign-in, share and events service that is not rebuilt): the
 * stand-in signs in and shares at once, starting no activity, so no result ever comes back here.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					return false;
				}
			};
		}
	}
}

/*
 * Stand-in for the Facebook SDK (a sign-in, share and events service that is not rebuilt).
 */
package com.facebook.share;

public interface Sharer {
	class Result {
	}
}

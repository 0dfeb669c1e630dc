/*
 * Stand-in for the Facebook SDK (a sign-in, share and events service that is not rebuilt): the
 * answer to a login or a share.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}

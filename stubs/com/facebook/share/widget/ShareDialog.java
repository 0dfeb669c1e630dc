/*
 * Stand-in for the Facebook SDK (a sign-in, share and events service that is not rebuilt): shows
 * no dialog, and shares a link at once.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
	private final Activity activity;
	private FacebookCallback<Sharer.Result> callback;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> shareCallback, int requestCode) {
		callback = shareCallback;
	}

	public boolean canShow(ShareLinkContent content) {
		Uri contentUrl = content.getContentUrl();
		return contentUrl != null && !contentUrl.toString().isEmpty();
	}

	public void show(ShareLinkContent content) {
		System.out.println("[Facebook] shared " + content);
		if (callback != null) {
			callback.onSuccess(new Sharer.Result());
		}
	}
}

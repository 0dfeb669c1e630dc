/*
 * Stand-in for ShareSDK's one-key share sheet (a share service that is not rebuilt): shows no
 * sheet, and shares to the first platform given settings that is not hidden.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashSet;
import java.util.Set;

public class OnekeyShare {
	private final Set<String> hiddenPlatforms = new HashSet<String>();
	private String title = "";
	private String text = "";
	private String imagePath = "";
	private String url = "";
	private PlatformActionListener callback;

	public void addHiddenPlatform(String platform) {
		hiddenPlatforms.add(platform);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		for (Platform platform : ShareSDK.getPlatformList()) {
			if (!hiddenPlatforms.contains(platform.getName())) {
				platform.share(String.format("%s | %s | image %s | url %s", title, text, imagePath, url), callback);
				return;
			}
		}
		System.out.println("[ShareSDK] no platform to share to, hidden: " + hiddenPlatforms);
	}
}

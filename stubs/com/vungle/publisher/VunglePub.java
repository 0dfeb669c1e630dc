/*
 * Stand-in for the Vungle SDK (an ad service that is not rebuilt): an app id caches an ad at
 * once, and playing it reports its start and its end to the listeners.
 */
package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
	private static final VunglePub instance = new VunglePub();
	private final List<EventListener> listeners = new ArrayList<EventListener>();
	private boolean adCached = false;

	public static VunglePub getInstance() {
		return instance;
	}

	public boolean init(Context context, String appId) {
		adCached = appId != null && !appId.isEmpty();
		System.out.println(String.format("[Vungle] init app %s: %s", appId, adCached ? "ad cached" : "no ad"));
		return adCached;
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners.clear();
		listeners.addAll(Arrays.asList(eventListeners));
	}

	public void clearEventListeners() {
		listeners.clear();
	}

	public void onResume() {
		System.out.println("[Vungle] onResume");
	}

	public boolean isAdPlayable() {
		return adCached;
	}

	/**
	 * Sends start and end before returning, while the real SDK reports them as the ad plays.
	 */
	public void playAd() {
		if (!adCached) {
			for (EventListener listener : listeners) {
				listener.onAdUnavailable("no ad cached");
			}
			return;
		}
		System.out.println("[Vungle] playAd");
		for (EventListener listener : listeners) {
			listener.onAdStart();
		}
		for (EventListener listener : listeners) {
			listener.onAdEnd(true, false);
		}
	}
}

/*
 * Stand-in for the Vungle SDK (an ad service that is not rebuilt): the listener of ad events.
 */
package com.vungle.publisher;

public interface EventListener {
	@Deprecated
	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	void onAdStart();

	void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

	void onAdPlayableChanged(boolean isAdPlayable);

	void onAdUnavailable(String reason);
}

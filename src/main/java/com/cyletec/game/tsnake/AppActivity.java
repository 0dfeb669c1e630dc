/*
 * Connects the game's activity to the SDK manager singleton. onCreate has the manager register and
 * start the bridges. Each later lifecycle callback and each activity result is then passed on to
 * the manager.
 */
package com.cyletec.game.tsnake;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyletec.sdk.SDKManager;

/**
 * The game's activity: starts the SDK bridges and hands them its lifecycle.
 */
public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKManager.getInstance().initSDKs(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SDKManager.getInstance().onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		SDKManager.getInstance().onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Unlike the other callbacks, the bridges are told before super.onDestroy runs.
		SDKManager.getInstance().onDestroy();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super sees only results that no bridge claims. SDKMrC claims
		// REQUESTCODE_OPEN_SYSTEM_ALBUM even for a cancel.
		if (!SDKManager.getInstance().onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}

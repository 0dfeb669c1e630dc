/*
 * Drives the Unity Ads video flow from JSON commands. init registers a listener whose callbacks
 * track fetch and completion state and report back to Lua through Lua2Java. handlerMessage
 * dispatches show and check commands: a video is shown only after initialization and a completed
 * fetch, and a check re-runs initialization when the last fetch has not completed. isPlayCompleted
 * is set when a video completes and is read and reset on hide, so each hide reports whether that
 * viewing finished. onResume hands the current activity back to the library.
 */
package com.cyletec.sdk.unityads;

import android.app.Activity;

import com.cyletec.sdk.Lua2Java;
import com.cyletec.sdk.SDKBase;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKUnityAds extends SDKBase {
	private static SDKUnityAds curInstance = null;
	/**
	 * Set by onVideoCompleted whether or not the video was skipped, and cleared in onHide.
	 */
	private boolean isPlayCompleted = false;
	/**
	 * Set by the fetch callbacks, and it gates both doShowAds and doCheckAds.
	 */
	private boolean isFetchedCompleted = false;
	
	private SDKUnityAds(){
	}
	
    public static SDKUnityAds getInstance(){
        if(curInstance ==null){
        	curInstance = new SDKUnityAds();
        }
        return curInstance;
    }
	
	public void init(Activity activity,String sdkName, HashMap<String, Object> info)
	{        
		super.init(activity,sdkName,info);
		initUnityAds();
	}
	
	@Override
	public String handlerMessage(String value) throws JSONException{
		// Codes other than show and check fall through the switch and are ignored.
		JSONObject curJson = new JSONObject(value);
		int cmd = curJson.getInt("cmd");
		
		switch(cmd){
		case SDKUnityAdsConfig.CMD_SHOW_ADS:
			doShowAds();
			break;
		case SDKUnityAdsConfig.CMD_CHECK_ADS:
			doCheckAds();
			break;
		}
		return "";
	}
	
	public void onResume() {
		if (isInited) {
			UnityAds.changeActivity(curActivity);
		}
	}
	
	private void initUnityAds(){
		UnityAds.init(curActivity, String.valueOf(curConfigInfo.get("GameId")),
			new IUnityAdsListener() {
            @Override
            public void onVideoStarted() {
            	debugLog(SDKUnityAdsConfig.TAG,"UnityAds-Video has started!");
            }

            @Override
            public void onVideoCompleted(String placementId, boolean skipped) {
            	isPlayCompleted = true;
            	debugLog(SDKUnityAdsConfig.TAG,"UnityAds-Video has completed!");
            }

            @Override
            public void onShow() {
            	debugLog(SDKUnityAdsConfig.TAG,"UnityAds has showed!");
            }

            @Override
            public void onHide() {
            	debugLog(SDKUnityAdsConfig.TAG,"UnityAds has hided!");
            	String param = "";
            	// Lua receives "yes" when a video completed before the hide, and an empty string
            	// otherwise.
            	if (isPlayCompleted) param = "yes";
            	Lua2Java.callLuaCommand(generateParam(SDKUnityAdsConfig.CMD_VIDEO_DID_HIDE,param));
            	// Reset here so the next hide does not inherit this viewing's result.
            	isPlayCompleted = false;
            }

            @Override
            public void onFetchFailed() {
            	debugLog(SDKUnityAdsConfig.TAG,"Woop! UnityAds checked failed!");
            	try {
            		// The flag is updated before Lua is notified, so a command sent from the Lua
            		// handler sees the new state.
            		isFetchedCompleted = false;
					Lua2Java.callLuaCommand(generateParamJsonObj(SDKUnityAdsConfig.CMD_VIDEO_FETCH_FAILED).toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }

            @Override
            public void onFetchCompleted() {
            	debugLog(SDKUnityAdsConfig.TAG,"Bingo! UnityAds checked completed!");
            	try {
            		isFetchedCompleted = true;
					Lua2Java.callLuaCommand(generateParamJsonObj(SDKUnityAdsConfig.CMD_VIDEO_FETCH_COMPLETED).toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
        });

		setDebug(true);
		
		UnityAds.setDebugMode(isDebug);
		UnityAds.setTestMode(isTest);
		
		UnityAds.changeActivity(curActivity);
	}
	
	public void doShowAds()
	{
		//权限验证 并且 是否加载成功 并且 是否需要展示
	    if (isInited && isFetchedCompleted && UnityAds.canShowAds()) {
	    	// The show call is posted to the UI thread because doShowAds may run on another
	    	// thread.
	    	curActivity.runOnUiThread(new Runnable() {
            	@Override
            	public void run() {
            		UnityAds.show();
            	};
            });
	    }else{
	    	alert("No videos available now.Check back later.");
	    }
	}
	
	public void doCheckAds(){
		if (isInited && !isFetchedCompleted) {
			// Re-running initialization registers a fresh listener and starts a new fetch, whose
			// callbacks update isFetchedCompleted.
			initUnityAds();
			debugLog(SDKUnityAdsConfig.TAG,"UnityAds-Video reCheck!!");
		}
	}
}

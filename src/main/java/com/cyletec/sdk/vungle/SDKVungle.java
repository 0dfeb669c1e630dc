package com.cyletec.sdk.vungle;

import android.app.Activity;
import android.util.Log;

import com.cyletec.sdk.Lua2Java;
import com.cyletec.sdk.SDKBase;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vungle 视频广告
 *
 * 1.检查有没有激励视频可以播放
 * 2.播放
 */
public class SDKVungle extends SDKBase {

	/**
	 * Lazily created on first getInstance() call with no locking, so the single-instance guarantee
	 * holds only when every caller is on the same thread.
	 */
	private static SDKVungle curInstance = null;	// 单例
	
	private SDKVungle() {}
	public static SDKVungle getInstance() {
		if (curInstance == null) {
			curInstance = new SDKVungle();
		}// end of if (curInstance == null)
		return curInstance;
	}// end of getInstance() 
	
	
	// ********************************** 广告接口 ******************************* //
	@Override
	public void init(Activity activity, String sdkName, HashMap<String, Object> paramInfo) {
		super.init(activity, sdkName, paramInfo);
		initVungle();
	}// end of init()
	
	/**
	 * Returns an empty string for every command; a malformed message or a non-JSON "param" is
	 * logged and swallowed, so no command runs and the caller still gets "".
	 */
	@Override
	public String handlerMessage(String p_message) throws JSONException {
		String result = "";
		try {
			JSONObject curJson = new JSONObject(p_message);
			// "cmd" is required: if it is missing or not an int, the JSONException skips the
			// switch entirely.
			int curCmd = curJson.getInt("cmd");
			String curParam = curJson.optString("param", null);
			if (curParam != null && !curParam.isEmpty()) {
				// 校验参数是否为合法JSON
				new JSONObject(curParam);
			}// end of if (curParam != null && !curParam.isEmpty())
			
			// LuaCommand命令处理
			switch (curCmd) {
				// Only CMD_SHOW_AD is dispatched; any other code, including CMD_CHECK_ADS, falls
				// through and does nothing.
				case SDKVungleConfig.CMD_SHOW_AD:
					doShowAd();
					break;
			}// end of switch (curCmd)
			
		} catch (JSONException e) {
			e.printStackTrace();
		}// end of try catch
		
		return result;
	}// end of handlerMessage()

	@Override
	public void onResume() {
		// Forwards the lifecycle event so the Vungle SDK can resume playback state with the
		// activity.
		VunglePub.getInstance().onResume();
	}// end of onResume()

	@Override
	public void onDestroy() {
		// 保证从原生SDK中删除所有Listener
        VunglePub.getInstance().clearEventListeners();
	}// end of onDestroy()
	// *************************** 广告接口 结束 *********************************** //
	
	
	// ******************************** 其他自定义方法 ****************************
	private void initVungle() {
		// 初始化Vungle SDK
        VunglePub.getInstance().init(curActivity, String.valueOf(curConfigInfo.get("appId")));
		
		/* 
		 * 添加curVungleListener到Vungle SDK的SDKListener，我们要通过这个curVungleListener
		 * 来处理系统级事件
		 */
        VunglePub.getInstance().setEventListeners(curVungleListener);
	}// end of initVungle()
	
	// 视频播放
	private void doShowAd() {
        // Checked before playAd() so a request with no cached ad shows the alert instead of
        // calling into the SDK.
        if (VunglePub.getInstance().isAdPlayable()) {
        	// 播放视频
        	VunglePub.getInstance().playAd();
        } else {
            alert("No videos available now.Check back later.");
        }// end of if (VunglePub.getInstance().isAdPlayable())
	}// end of doShowAd() 
	// ************************************ 
	
	
	/*
	 * Vungle Listener
	 * 
	 * 当SDK自行处理完不用通知给Lua的事件时，直接在这里定义；否则请定义到
	 * SDKVungleConfig中，这是Lua和Java沟通的桥梁
	 */ 
	private final EventListener curVungleListener = new EventListener() {

		@Override
		@Deprecated
		public void onVideoView(boolean isCompletedView, int watchedMillis,
				int videoDurationMillis) {}


		@Override
		public void onAdStart() {
			Log.d(SDKVungleConfig.TAG, "onAdStart");
		}


		@Override
		public void onAdEnd(boolean wasSuccessfulView,
				boolean wasCallToActionClicked) {
			Log.d(SDKVungleConfig.TAG, "onAdEnd");
			// This is the only event sent to Lua; the reward decision rests on the "yes"/"no" flag
			// taken from wasSuccessfulView.
			Lua2Java.callLuaCommand(generateParam(SDKVungleConfig.CMD_VIDEO_DID_HIDE
				, wasSuccessfulView ? "yes" : "no"));
		}


		@Override
		public void onAdPlayableChanged(boolean isAdPlayable) {
			Log.d(SDKVungleConfig.TAG, "onAdPlayableChanged:" + String.valueOf(isAdPlayable));
		}


		@Override
		public void onAdUnavailable(String reason) {
			Log.d(SDKVungleConfig.TAG, "onAdUnavailable");
		}
    };
}// end of public class SDKVungle extends SDKBase

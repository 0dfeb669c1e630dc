/*
 * Registers the game's third-party SDKs with the base manager at startup. initSDKs calls one
 * private initializer per SDK in a fixed order. Each initializer reads that SDK's registered name
 * and its settings from the app's string resources. It packs the settings into a fresh
 * string-to-object map and passes the name, the SDK's singleton instance and the map to
 * registerSDK from SDKManagerBase. Key spellings differ from SDK to SDK (GameId, appId, devKey),
 * so each one is kept exactly as written.
 */
package com.cyletec.sdk;

import android.app.Activity;

import com.facebook.SDKFacebook;
import com.cyletec.game.tsnake.R;
import com.cyletec.sdk.adcolony.SDKADColony;
import com.cyletec.sdk.appsflyer.SDKAppsflyer;
import com.cyletec.sdk.mrc.SDKMrC;
import com.cyletec.sdk.share.SDKShare;
import com.cyletec.sdk.talkingdata.SDKTalkingData;
import com.cyletec.sdk.unityads.SDKUnityAds;
import com.cyletec.sdk.vungle.SDKVungle;

import java.util.HashMap;

public class SDKManager extends SDKManagerBase {
	private static SDKManager curInstance = null;
	private SDKManager(){}
	
	/**
	 * Creates the single instance on the first call and returns that same object on every later
	 * call.
	 */
	public static SDKManager getInstance(){
		if (curInstance == null) {
			curInstance = new SDKManager();
		}
		return curInstance;
	}
	
	@Override
	public void initSDKs(Activity activity) {
		// registerSDK sees the SDKs in this sequence: the three ad SDKs first, then analytics,
		// share, MrC and finally Facebook.
		initUnityads(activity);
		initADColony(activity);
		initVungle(activity);
		initTalkingData(activity);
		initAppsflyer(activity);
		initShare(activity);
		initMrC(activity);
		initFacebook(activity);
	}
	
	// 初始化UnityAds
	private void initUnityads(Activity activity){
		// Only the GameId key is set for this SDK.
		HashMap<String, Object> unityadsConfigInfo = new HashMap<String, Object>();
		unityadsConfigInfo.put("GameId", activity.getResources().getString(R.string.sdk_config_unityads_game_id));
		registerSDK(activity, activity.getResources().getString(R.string.sdk_name_unityads), SDKUnityAds.getInstance(), unityadsConfigInfo);
	}
	
	// 初始化Facebook
	private void initFacebook(Activity activity){
		HashMap<String, Object> facebookConfigInfo = new HashMap<String, Object>();
		facebookConfigInfo.put("key", activity.getResources().getString(R.string.sdk_config_facebook_key));
		facebookConfigInfo.put("security", activity.getResources().getString(R.string.sdk_config_facebook_security));
		registerSDK(activity, activity.getResources().getString(R.string.sdk_name_facebook), SDKFacebook.getInstance(), facebookConfigInfo);
	}
	
	// 初始化AppsFlyer
	private void initAppsflyer(Activity activity){
		HashMap<String, Object> appsflyerConfigInfo = new HashMap<String, Object>();
		appsflyerConfigInfo.put("devKey", activity.getResources().getString(R.string.sdk_config_appsflyer_dev_key));
		registerSDK(activity, activity.getResources().getString(R.string.sdk_name_appsflyer), SDKAppsflyer.getInstance(), appsflyerConfigInfo);
	}
	
	// 初始化TalkingData
	private void initTalkingData(Activity activity){
		HashMap<String, Object> talkingDataConfigInfo = new HashMap<String, Object>();
		talkingDataConfigInfo.put("appId", activity.getResources().getString(R.string.sdk_config_talkingdata_app_id));
		talkingDataConfigInfo.put("channel", activity.getResources().getString(R.string.sdk_config_talkingdata_channel));
		registerSDK(activity, activity.getResources().getString(R.string.sdk_name_talkingdata), SDKTalkingData.getInstance(), talkingDataConfigInfo);
	}
	
	// 初始化Share
	private void initShare(Activity activity){
		HashMap<String, Object> shareConfigInfo = new HashMap<String, Object>();
		
		// 平台类型
		shareConfigInfo.put("platformType", activity.getResources().getString(R.string.sdk_config_share_platform_type));
		// 平台唯一标识
		shareConfigInfo.put("gameId", activity.getResources().getString(R.string.sdk_config_share_game_id));
		// 平台Key用于认证
		shareConfigInfo.put("gameKey", activity.getResources().getString(R.string.sdk_config_share_game_key));
		
		// 各平台参数配置
		String[] curItems = activity.getResources().getStringArray(R.array.sdk_config_share_items);
		// items holds the raw String[] read from resources, so whoever reads the map must treat
		// the value as a String array, not a list.
		shareConfigInfo.put("items", curItems);
		
		// Only an item named exactly Facebook gets an entry here. Any other name listed in
		// sdk_config_share_items stays in items but has no itemConfigs entry. Example: items
		// {Facebook, Other} yields itemConfigs with the single key Facebook.
		HashMap<String, Object> itemConfigs = new HashMap<String, Object>();
		for (String curItem : curItems) {
			switch (curItem) {
			case "Facebook":
				itemConfigs.put(curItem, activity.getResources().getStringArray(R.array.sdk_config_share_facebook));
				break;
			}
		}
		shareConfigInfo.put("itemConfigs", itemConfigs);
		registerSDK(activity, activity.getResources().getString(R.string.sdk_name_share), SDKShare.getInstance(), shareConfigInfo);
	}
	
	// 初始化MrC
	private void initMrC(Activity activity){
		// This SDK takes no settings, so registerSDK receives null here rather than an empty map.
		registerSDK(activity, activity.getResources().getString(R.string.sdk_name_mrc), SDKMrC.getInstance(), null);
	}
	
	// 初始化AdColony
	private void initADColony(Activity activity){
		HashMap<String, Object> adcolonyConfigInfo = new HashMap<String, Object>();
		adcolonyConfigInfo.put("appId", activity.getResources().getString(R.string.sdk_config_adcolony_app_id));
		adcolonyConfigInfo.put("zoneId", activity.getResources().getString(R.string.sdk_config_adcolony_zone_id));
		// Two zone ids go under separate keys: the plain zone and the V4VC zone.
		adcolonyConfigInfo.put("zoneIdV4VC", activity.getResources().getString(R.string.sdk_config_adcolony_zone_id_v4vc));
		registerSDK(activity, activity.getResources().getString(R.string.sdk_name_adcolony), SDKADColony.getInstance(), adcolonyConfigInfo);
	}
	
	// 初始化Vungle
	private void initVungle(Activity activity){
		HashMap<String, Object> vungleConfigInfo = new HashMap<String, Object>();
		vungleConfigInfo.put("appId", activity.getResources().getString(R.string.sdk_config_vungle_app_id));
		registerSDK(activity, activity.getResources().getString(R.string.sdk_name_vungle), SDKVungle.getInstance(), vungleConfigInfo);
	}
}

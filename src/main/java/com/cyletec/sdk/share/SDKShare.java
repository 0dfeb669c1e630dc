/*
 * Turns JSON command strings into ShareSDK actions: it copies numbered share images from assets
 * into app-private storage, opens the one-key share dialog, and relays share results back to Lua.
 * init registers the SDK and the credentials of each configured platform from the config map, and
 * it has to run before any command because curActivity and curConfigInfo are read everywhere.
 * handlerMessage stores each command and then dispatches on its "cmd" code. The share listener
 * sends success back through handlerMessage, which queues it for Lua. On a Facebook error the
 * listener clears cookies and replays the stored command once.
 */
package com.cyletec.sdk.share;

import android.app.Activity;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cyletec.sdk.Lua2Java;
import com.cyletec.sdk.SDKBase;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKShare extends SDKBase{

	/**
	 * Created lazily on the first getInstance call and then handed back to every later caller.
	 */
	private static SDKShare curInstance = null;
	/**
	 * The "platformType" config value ("auto", "zh" or "en"), which autoSwitchPlatform reads to
	 * choose which platforms the dialog hides.
	 */
	private String curPlatformType;
	
	/**
	 * The last JSON passed to handlerMessage, which reShare replays. The success command also
	 * passes through handlerMessage, so after a completed share this field holds that success JSON
	 * rather than the share request.
	 */
	private String curShareParamStr;
	
	/**
	 * Set by the last generate command. getShareImagePath draws from 1..imageCount, so it has to
	 * be at least 1 before that call, because Random.nextInt(0) throws.
	 */
	private int imageCount;
	
	private SDKShare() {
		
	}
	
	public static SDKShare getInstance(){		
		if(curInstance == null){
			curInstance = new SDKShare();
		}	
		
		return curInstance;
	}
	
	@Override
	public void init(Activity context,String sdkName,HashMap<String, Object> configInfo){
		// initShareSDK reads curActivity and curConfigInfo, which are inherited from SDKBase, so
		// it has to run after super.init.
		super.init(context, sdkName, configInfo);		
		initShareSDK();
		setDebug(true);		
	}
	
	@Override
	public String handlerMessage(String jsonStr) throws JSONException{
		String result = "";
		
		// Saved before parsing, so a malformed command is still what reShare would replay.
		curShareParamStr = jsonStr;
		JSONObject curJson =  new JSONObject(jsonStr);
		JSONObject curParamObj = null;
		
		int cmd = curJson.getInt("cmd");
		switch (cmd) {
		case SDKShareConfig.CMD_ONE_KEY_SHARE:
			
			curParamObj = getParamObj(curJson.getString("param"));
			if(curParamObj != null){
				
				String strTitle = curParamObj.getString("title");
				String strText = curParamObj.getString("text");
				String strImage = curParamObj.getString("imagePath");
				String strUrl = curParamObj.getString("url");
				
				// With no image given, a random copied image is used, but only once at least one
				// copy has succeeded; otherwise the share goes out without an image.
				if(strImage.isEmpty() && isGenerateShareImage){
					strImage = getShareImagePath();
				}
				
				doOneKeyShare(strTitle, strText, strImage, strUrl);								
			}
							
			break;
			
		case SDKShareConfig.CMD_GENERATE_SHARE_SCREEN_CAPTURE:					
			
			break;
			
		case SDKShareConfig.CMD_GENERATE_SHARE_IMAGE:
			
			curParamObj = getParamObj(curJson.getString("param"));
			if(curParamObj != null){
				String imagePath = curParamObj.getString("imagePath");
				imageCount = curParamObj.getInt("imageCount");
				// i runs from 1 to imageCount inclusive. For example, "img/share%d.png" with
				// imageCount 3 copies share1.png, share2.png and share3.png.
				for(int i = 1;i - imageCount <=0;i++){
					generateShareImage(imagePath,i);
				}
			}			
			break;
			
		case SDKShareConfig.CMD_ONE_KEY_SHARE_SUCCESS:
			
			// The success JSON is not handled here; it is queued onto the GL renderer's thread and
			// passed unchanged to Lua there.
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				
				@Override
				public void run() {
					Lua2Java.callLuaCommand(jsonStr);
						
				}
			});			
			break;

		default:
			break;
		}

		return result;
	}
	
	
	private void initShareSDK(){
		// String.valueOf turns a missing key into "null", which matches no platform type, so in
		// that case no platforms are hidden.
		curPlatformType = String.valueOf(curConfigInfo.get("platformType"));
		
		ShareSDK.initSDK(curActivity, String.valueOf(curConfigInfo.get("gameId")));
						
		// items lists the enabled platform names. itemConfigs maps each name to a credential array
		// indexed by the SDKShareConfig positions, for example Wechat maps to {appId, appSecret}.
		// A listed platform with no entry yields null and fails when it is indexed.
		String[] items = (String[]) curConfigInfo.get("items");
		HashMap<String, String[]> itemConfigs = (HashMap<String, String[]>) curConfigInfo.get("itemConfigs");
		for (String item : items) {
			String[] itemConfig = itemConfigs.get(item);
			switch (item) {
			case SDKShareConfig.PLATFORM_WECHAT:
				setWechatInfo(itemConfig[SDKShareConfig.PLATFORM_WECHAT_CONFIG_ID],
						itemConfig[SDKShareConfig.PLATFORM_WECHAT_CONFIG_KEY],false);
				break;
			case SDKShareConfig.PLATFORM_WECHAT_MOMENTS:
				setWechatMomentsInfo(itemConfig[SDKShareConfig.PLATFORM_WECHAT_MOMENT_CONFIG_ID],
						itemConfig[SDKShareConfig.PLATFORM_WECHAT_MOMENT_CONFIG_KEY],false);
				break;
			case SDKShareConfig.PLATFORM_SINAWEIBO:
				setSinaWeiboInfo(itemConfig[SDKShareConfig.PLATFORM_SINAWEIBO_CONFIG_ID],
						itemConfig[SDKShareConfig.PLATFORM_SINAWEIBO_CONFIG_KEY],
						itemConfig[SDKShareConfig.PLATFORM_SINAWEIBO_CONFIG_URL],false);
				break;
			case SDKShareConfig.PLATFORM_FACEBOOK:
				setFaceBook(itemConfig[SDKShareConfig.PLATFORM_FACEBOOK_CONFIG_KEY],
						itemConfig[SDKShareConfig.PLATFORM_FACEBOOK_CONFIG_SECURITY],
						itemConfig[SDKShareConfig.PLATFORM_FACEBOOK_CONFIG_URL]);
				break;
			default:
				break;
			}
		}			
	}
	
	/**
	 * With "auto", the type comes from getCurrentLanguage. "en" hides the Chinese platforms, "zh"
	 * hides Facebook, and any other value hides nothing. WechatFavorite is hidden for both "en"
	 * and "zh".
	 */
	private void autoSwitchPlatform(OnekeyShare oneKeyShare){
		String curLanguage = "";
		
		if(curPlatformType.equals(SDKShareConfig.PLATFORM_TYPE_DEFAULT)){
			curLanguage = getCurrentLanguage();
		}else{
			curLanguage = curPlatformType;
		}		
		
		if(curLanguage.equals(SDKShareConfig.PLATFORM_TYPE_FOREIGN)){
			oneKeyShare.addHiddenPlatform(SDKShareConfig.PLATFORM_WECHAT);
			oneKeyShare.addHiddenPlatform(SDKShareConfig.PLATFORM_WECHAT_MOMENTS);
			oneKeyShare.addHiddenPlatform(SDKShareConfig.PLATFORM_SINAWEIBO);
			oneKeyShare.addHiddenPlatform(SDKShareConfig.PLATFORM_WECHAT_FAVORITE);
		}
		else if(curLanguage.equals(SDKShareConfig.PLATFORM_TYPE_CHINA)){
			oneKeyShare.addHiddenPlatform(SDKShareConfig.PLATFORM_FACEBOOK);
			oneKeyShare.addHiddenPlatform(SDKShareConfig.PLATFORM_WECHAT_FAVORITE);
		}
	}
	
	/**
	 * Receives the result of every dialog opened by doOneKeyShare. The success and cancel toasts
	 * use the Facebook texts whichever platform was used.
	 */
	private PlatformActionListener curShareCallBack = new  PlatformActionListener() {
		
		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			debugLog(SDKShareConfig.TAG, String.format("onError:%s-%s", platform.getName(),throwable.toString()));

			alert(throwable.toString());
			
			// doOneKeyShare sets isReshare to true, and reShare reaches doOneKeyShare again.
			// Clearing the flag only after reShare returns therefore leaves the retried dialog
			// with no further automatic retry.
			if(platform.getName() == SDKShareConfig.PLATFORM_FACEBOOK
					&& isReshare){
				clearCookie(platform);
				reShare();
				isReshare = false;
			}
			
			
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
			debugLog(SDKShareConfig.TAG, String.format("onComplete:%s", platform.getName()));
			
			toast(SDKShareConfig.TIPS_SHARE_FACEBOOK_SUCCESS, Toast.LENGTH_LONG);
			
			try {
				// Routed back through handlerMessage, whose CMD_ONE_KEY_SHARE_SUCCESS branch
				// forwards the JSON to Lua.
				JSONObject paramJson = generateParamJsonObj(SDKShareConfig.CMD_ONE_KEY_SHARE_SUCCESS);
				
				handlerMessage(paramJson.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onCancel(Platform platform, int action) {
			debugLog(SDKShareConfig.TAG, String.format("onCancel:%s", platform.getName()));
			toast(SDKShareConfig.TIPS_SHARE_FACEBOOK_CANCEL, Toast.LENGTH_LONG);
		}
	};
	
	
	/**
	 * Becomes true after the first successful copy and is never reset.
	 */
	private boolean isGenerateShareImage = false;
	
	/**
	 * Copies one asset byte by byte into the app's private files directory. For example, imagePath
	 * "img/share%d.png" with id 2 reads asset "img/share2.png" and writes the file "share2.png".
	 * On an IOException the error is printed and the flag keeps its old value.
	 */
	private void generateShareImage(String imagePath,int id){
		if(imagePath.isEmpty()){
			return;
		}
		
		try {
			String outPutFilePath = String.format(imagePath, id);
			
			InputStream is = curActivity.getResources().getAssets().open(outPutFilePath);
			
			// Only the last path segment is kept as the file name, because openFileOutput takes a
			// bare name.
			String[] strArr = outPutFilePath.split(File.separator);
			if(strArr.length > 0){
				outPutFilePath = strArr[strArr.length-1];
			}
			
			BufferedOutputStream bos = new BufferedOutputStream(curActivity.openFileOutput(outPutFilePath, Context.MODE_PRIVATE));
			while (true) {
				int len = is.read();
				if (len == -1) {
					break;
				}
				bos.write(len);
			}
			bos.flush();
			bos.close();
			is.close();
			isGenerateShareImage = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * For example, imageCount 3 and rnd 2 give "<filesDir>/share2.png". This only finds a copied
	 * file when the asset's last path segment follows PATH_IMAGE_FORMAT.
	 */
	private String getShareImagePath(){
		Random random = new Random();
		int rnd = random.nextInt(imageCount)+1;
		String shareImage = String.format(SDKShareConfig.PATH_IMAGE_FORMAT, rnd);
		return String.format("%s%s%s", curActivity.getFilesDir(),File.separator,shareImage);
	}
	
	/**
	 * clear cookies of platform
	 * @param platform
	 */
	private void clearCookie(Platform platform){
		if(platform.getName() == SDKShareConfig.PLATFORM_FACEBOOK){
			// createInstance has to come before CookieSyncManager.getInstance, which otherwise
			// throws IllegalStateException.
			CookieSyncManager.createInstance(platform.getContext());
			CookieManager.getInstance().removeAllCookie();
			CookieSyncManager.getInstance().sync();
			
			// The stored authorization is dropped only when the platform reports a valid one, so
			// the retry has to log in again.
			if(platform.isValid()){
				platform.removeAccount();
			}
		}
	}
	
	/**
	 * True from the moment a dialog is shown until the first Facebook error uses it up.
	 */
	private boolean isReshare = false;
	/**
	 * Reshare after clear the cookies
	 */
	private void reShare(){
		try {
			// Replays the stored command through the full dispatch, so a stored success command is
			// re-sent to Lua instead of reopening the dialog.
			handlerMessage(curShareParamStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * set wechat dev config
	 * @param appId
	 * @param appSecret
	 * @param bypassApproval Value for platform audit.
	 */
	public void setWechatInfo(String appId,String appSecret,boolean bypassApproval){
		HashMap<String, Object> wechatDevInfo = new HashMap<String,Object>();		
		wechatDevInfo.put("Id", SDKShareConfig.PLATFORM_WECHAT_ID);
        wechatDevInfo.put("SortId", SDKShareConfig.PLATFORM_WECHAT_ID);
        wechatDevInfo.put("AppId", appId);
        wechatDevInfo.put("AppSecret", appSecret);
        wechatDevInfo.put("BypassApproval", bypassApproval);
        wechatDevInfo.put("Enable", true);            
        ShareSDK.setPlatformDevInfo(SDKShareConfig.PLATFORM_WECHAT, wechatDevInfo);
	}
	
	/**
	 * set wechat moment dev config
	 * @param appId
	 * @param appSecret
	 * @param bypassApproval Value for platform audit.
	 */
	public void setWechatMomentsInfo(String appId,String appSecret,boolean bypassApproval){
		HashMap<String, Object> wechatMomentsDevInfo = new HashMap<String,Object>();		
		wechatMomentsDevInfo.put("Id", SDKShareConfig.PLATFORM_WECHAT_MOMENTS_ID);
		wechatMomentsDevInfo.put("SortId", SDKShareConfig.PLATFORM_WECHAT_MOMENTS_ID);
		wechatMomentsDevInfo.put("AppId", appId);
		wechatMomentsDevInfo.put("AppSecret", appSecret);
		wechatMomentsDevInfo.put("BypassApproval", bypassApproval);
		wechatMomentsDevInfo.put("Enable", true);
		ShareSDK.setPlatformDevInfo(SDKShareConfig.PLATFORM_WECHAT_MOMENTS, wechatMomentsDevInfo);
	}
	/**
	 * set sina weibo dev config
	 * @param appId
	 * @param appSecret
	 * @param bypassApproval Value for platform audit.
	 */
	public void setSinaWeiboInfo(String appId,String appSecret,String RedirectUrl,boolean bypassApproval){
		HashMap<String, Object> sinaWeiboDevInfo = new HashMap<String,Object>();		
		sinaWeiboDevInfo.put("Id", SDKShareConfig.PLATFORM_SINAWEIBO_ID);
		sinaWeiboDevInfo.put("SortId", SDKShareConfig.PLATFORM_SINAWEIBO_ID);
		sinaWeiboDevInfo.put("AppId", appId);
		sinaWeiboDevInfo.put("AppSecret", appSecret);
		sinaWeiboDevInfo.put("RedirectUrl", RedirectUrl);
		sinaWeiboDevInfo.put("BypassApproval", bypassApproval);
		sinaWeiboDevInfo.put("Enable", true);
		ShareSDK.setPlatformDevInfo(SDKShareConfig.PLATFORM_SINAWEIBO, sinaWeiboDevInfo);
	}
	
	public void setFaceBook(String ConsumerKey,String ConsumerSecret,String RedirectUrl){
		HashMap<String, Object> faceBookDevInfo = new HashMap<String,Object>();		
		faceBookDevInfo.put("Id", SDKShareConfig.PLATFORM_FACEBOOK_ID);
		faceBookDevInfo.put("SortId", SDKShareConfig.PLATFORM_FACEBOOK_ID);
		faceBookDevInfo.put("ConsumerKey", ConsumerKey);
		faceBookDevInfo.put("ConsumerSecret", ConsumerSecret);
		faceBookDevInfo.put("RedirectUrl", RedirectUrl);
		faceBookDevInfo.put("Enable", true);
		ShareSDK.setPlatformDevInfo(SDKShareConfig.PLATFORM_FACEBOOK, faceBookDevInfo);
	}
	
	/**
	 * Passes a ready-made dev-info map straight to ShareSDK for platforms with no dedicated
	 * setter.
	 */
	public void setPlatformInfo(String platform,HashMap<String, Object> devInfo){			
        ShareSDK.setPlatformDevInfo(platform, devInfo);
	}
	
	private void doOneKeyShare(String strTitle,String strText,String imagePath,String url){
		
		 final OnekeyShare oneKeyShare = new OnekeyShare();
		 
		 // Hidden platforms have to be set before show, while the dialog is still being
		 // configured.
		 autoSwitchPlatform(oneKeyShare);
		 
		 // Title
		 oneKeyShare.setTitle(strTitle);
			        				        
	     // text
         oneKeyShare.setText(strText);
         
         // An empty image path or url leaves that field unset, while title and text are always
         // passed.
         if(!imagePath.isEmpty()){
        	 oneKeyShare.setImagePath(imagePath);
         }
         
         if(!url.isEmpty()){
        	 oneKeyShare.setUrl(url);
         }
         
		 oneKeyShare.setCallback(curShareCallBack);
		 
		 oneKeyShare.show(curActivity);
		 
		 // Set after show, so that an error from this dialog may trigger one replay.
		 isReshare = true;
	}
}

/*
 * Connects a Cocos2d-x game's Lua side to the Facebook Android SDK through one shared instance.
 * init sets up the SDK, one CallbackManager used by both login and sharing, the app-event logger
 * and the share dialog, so init must run before any command. Lua sends JSON messages with a
 * numeric "cmd" to handlerMessage, which starts a login, logout, link share or purchase event. The
 * SDK callbacks build result messages and send them back through handlerMessage, which queues them
 * on the GL thread for Lua. The host activity must forward onActivityResult so that login and
 * share results reach their callbacks.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.cyletec.sdk.Lua2Java;
import com.cyletec.sdk.SDKBase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * SDK facebook class
 */

public class SDKFacebook extends SDKBase{

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static SDKFacebook curInstance = null;
	
	/**
	 * Shared by the login manager and the share dialog; onActivityResult passes activity results
	 * into it.
	 */
	private CallbackManager curCallBack;
	private ShareDialog curShareDialog;
	private AppEventsLogger curLogger;
	/**
	 * Every login outcome ends by sending a result command through handlerMessage.
	 */
	private FacebookCallback<LoginResult> onFacebookcallback = new FacebookCallback<LoginResult>(){

		@Override
		public void onCancel() {
			// A cancel is reported to Lua as CMD_LOGIN_FAILED.
			toast(SDKFacebookConfig.TIPS_LOGIN_CANCEL,Toast.LENGTH_LONG);
			try {
				JSONObject paramJson = generateParamJsonObj(SDKFacebookConfig.CMD_LOGIN_FAILED);
				handlerMessage(paramJson.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(FacebookException exception) {
			try {
				alert(String.format("Error :%s",exception.toString()));
				JSONObject paramJson = generateParamJsonObj(SDKFacebookConfig.CMD_LOGIN_FAILED);
				handlerMessage(paramJson.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}		
		}

		@Override
		public void onSuccess(final LoginResult loginResult) {
			toast(SDKFacebookConfig.TIPS_LOGIN_SUCCESS,Toast.LENGTH_LONG);
			// The profile may not be cached yet, in which case the name comes from a Graph request
			// below.
			Profile profile = Profile.getCurrentProfile();
			
			// Lua receives the token's toString form as "accessToken".
			String accessToken = loginResult.getAccessToken().toString();
			String facebookID = loginResult.getAccessToken().getUserId();
			String facebookName = null;
			
			if(profile!=null){
				facebookName = profile.getName();
			}else{
				// No cached profile: fetch id and name from the Graph API instead
				GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback(){
					@Override
					public void onCompleted(JSONObject object,GraphResponse response) {
						try {
							// A failed request (no network, say) gives no object: Lua hears the login failed.
							if(object==null){
								handlerMessage(generateParamJsonObj(SDKFacebookConfig.CMD_LOGIN_FAILED).toString());
								return;
							}
							// These locals shadow the outer ones and take the values from the
							// Graph response.
							String facebookID = object.getString("id");
							String facebookName = object.getString("name");
							doResponseInfo(loginResult.getAccessToken().toString(),facebookID,facebookName);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}				
				}).executeAsync();
				// Returning here means success is reported only from the async callback, so it is
				// never sent twice.
				return;
			}
			doResponseInfo(accessToken,facebookID,facebookName);
		}
	};
	/**
	 * Cancel and error are both reported as CMD_LOGIN_FAILED, and success as CMD_SHARE_SUCCESS.
	 */
	private FacebookCallback<Sharer.Result> onFacebookShareCallback = new FacebookCallback<Sharer.Result>(){

		@Override
		public void onCancel() {
			toast(SDKFacebookConfig.TIPS_SHARE_CANCEL,Toast.LENGTH_LONG);
			try {
				JSONObject paramJson=generateParamJsonObj(SDKFacebookConfig.CMD_LOGIN_FAILED);
				handlerMessage(paramJson.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(FacebookException exception) {
			alert(String.format("Error :%s",exception.toString()));
			try {
				JSONObject paramJson=generateParamJsonObj(SDKFacebookConfig.CMD_LOGIN_FAILED);
				handlerMessage(paramJson.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSuccess(Sharer.Result result) {
			toast(SDKFacebookConfig.TIPS_SHARE_SUCCESS,Toast.LENGTH_LONG);
			try {
				JSONObject paramJson=generateParamJsonObj(SDKFacebookConfig.CMD_SHARE_SUCCESS);
				handlerMessage(paramJson.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
	};
	/**
	 * initShareImage fills this with one bitmap per share image.
	 */
	private ArrayList<Bitmap> curShareBitmaps = new ArrayList<Bitmap>();
	
	/*
	 * Just instantiated  an instance
	 */
	private SDKFacebook(){}
	public static SDKFacebook getInstance(){
		if(curInstance==null){
			curInstance = new SDKFacebook();
		}
		return curInstance;
	}
	
	/*
	 * Init sdk
	 * @note Override
	 */
	@Override
	public void init(Activity activity, String sdkName,HashMap<String, Object> configInfo) {
		// initFacebook must come before initFacebookShare, because the share dialog needs
		// curCallBack and isInited.
		super.init(activity, sdkName,configInfo);
		initFacebook();
		initFacebookEvent();
		initFacebookShare();
	}
	
	/*
	 * Handler message
	 * @note Override
	 */
	@Override
	public String handlerMessage(final String jsonStr) throws JSONException {
		// A missing field, such as contentUrl, throws JSONException, which is caught below so the
		// command does nothing. The method always returns an empty string.
		try {
			JSONObject curJson = new JSONObject(jsonStr);
			JSONObject curParamObj=null;
			int cmd = curJson.getInt("cmd");
	        switch(cmd){
	        case SDKFacebookConfig.CMD_LOGOUT:
	        	doLogout();break;
	        case SDKFacebookConfig.CMD_LOGIN:
	        	doLogin();break;        
	        case SDKFacebookConfig.CMD_SHARE:
	        	// An absent or null "param" skips the share without any error.
	        	if(!curJson.isNull("param")) curParamObj = curJson.getJSONObject("param");
	        	if(curParamObj != null){
			        String contentTitle = curParamObj.getString("contentTitle");
			        String contentDescription = curParamObj.getString("contentDescription");
			        String contentUrl = curParamObj.getString("contentUrl");
			        String imageUrl = curParamObj.getString("imageUrl");
			        doShare(contentTitle,imageUrl,contentUrl,contentDescription);
	        	}break;
	        case SDKFacebookConfig.CMD_EVENT_PURCHASE:
	        	if(!curJson.isNull("param")) curParamObj = curJson.getJSONObject("param");
	        	if(curParamObj != null){
		        	String skuProductId = curParamObj.getString("productKey");
		        	double price = curParamObj.getDouble("price");
		        	String orderId = curParamObj.getString("orderId");
		        	// If either id is empty, nothing is logged. For example, price 4.99 with
		        	// orderId "" logs nothing.
		        	if(!skuProductId.isEmpty() && !orderId.isEmpty())doLogPurchase(skuProductId,orderId,price);
	        	}break;
	        // Result commands from the callbacks end here and go to Lua unchanged.
	        case SDKFacebookConfig.CMD_LOGIN_SUCCESS:
	        case SDKFacebookConfig.CMD_LOGIN_FAILED:
	        case SDKFacebookConfig.CMD_SHARE_SUCCESS:
	        case SDKFacebookConfig.CMD_LOGOUT_SUCCESS:
	        	// Results are forwarded to Lua on the GL thread
	        	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
	        		@Override
					public void run() {
						Lua2Java.callLuaCommand(jsonStr);
					}    
	        	});
	        	break;
	        // Other codes are ignored, including CMD_GENERATE_SHARE_IMAGE.
	        default:break;
	        }
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return "";
	}

	/**
	 * onActivityResult 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return boolean
	 * 
	 * @note requestCode == SDKFacebookConfig.ACTIVITY_RESULT_REQUEST
	 */
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data){
		// init must have run first, or curCallBack is still null.
		return this.curCallBack.onActivityResult(requestCode, resultCode, data);
	}
	
	/*
	 * onDestroy
	 * Call this function on Activity onDestroy
	 * @note Override
	 */
	 @Override
	 public void onDestroy(){
		 // Logs out only when the SDK was set up and a token is currently held.
		 if(isInited){
			 AccessToken accessToken = AccessToken.getCurrentAccessToken() ;
			 if(accessToken!=null) LoginManager.getInstance().logOut();
		 }
	 }	 
	 
	 private void initShareImage(){
		 // The loop runs while i is less than COUNT_SHARE_IMAGE. With 5, it loads share1 to
		 // share5, and i=0 gives "res/share1.jpg".
		 for(int i=0; i-SDKFacebookConfig.COUNT_SHARE_IMAGE<0; i++){
			 String shareImagePath = String.format(SDKFacebookConfig.PATH_SHARE_IMAGE_FORMAT, i + 1,SDKFacebookConfig.EXT_SHARE_IMAGE);
			 Bitmap curBitmap = getImageFromAssetsFile(shareImagePath);
			 curShareBitmaps.add(curBitmap);
		 }
	 }
	 private void initFacebook(){
		 // Uses the application context so the SDK does not hold on to the activity.
		 FacebookSdk.sdkInitialize(curActivity.getApplicationContext());
		 this.curCallBack = CallbackManager.Factory.create();
		 LoginManager.getInstance().registerCallback(this.curCallBack, onFacebookcallback);
		 // initFacebookShare and onDestroy check this flag.
		 isInited = true;
	 }
	 private void initFacebookEvent(){
		 // Records app activation, then makes the logger that doLogPurchase uses.
		 AppEventsLogger.activateApp(curActivity.getApplication());
		 this.curLogger = AppEventsLogger.newLogger(curActivity);
	 }
	 private void initFacebookShare(){
		 if(isInited==true){
			 this.curShareDialog = new ShareDialog(curActivity);
			 // Registered on the same callback manager with request code 10086, so share results
			 // also arrive through onActivityResult.
			 this.curShareDialog.registerCallback(this.curCallBack, onFacebookShareCallback,SDKFacebookConfig.ACTIVITY_RESULT_REQUEST);
		 }
	 }	 
	 private void doLogin(){
		 // The login dialog and its checks run on the UI thread.
		 curActivity.runOnUiThread(new Runnable(){
	
			@Override
			public void run() {	
				// With a token and a cached profile already held, no login dialog opens and success
				// is reported at once; otherwise the login runs and fetches the profile.
				AccessToken accessToken = AccessToken.getCurrentAccessToken() ;	
				if(accessToken != null && Profile.getCurrentProfile() != null) {
					toast(SDKFacebookConfig.TIPS_LOGIN_SUCCESS_ALREADY,Toast.LENGTH_LONG);
					Profile profile = Profile.getCurrentProfile();
					if(profile!=null){
						try {
							JSONObject jsonObj= new JSONObject();
							jsonObj.put("accessToken", accessToken.toString());
							jsonObj.put("facebookID", accessToken.getUserId());
							jsonObj.put("facebookName",  profile.getName());		
							JSONObject paramJson=generateParamJsonObj(SDKFacebookConfig.CMD_LOGIN_SUCCESS);
							paramJson.put("param", jsonObj);
							handlerMessage(paramJson.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else
					LoginManager.getInstance().logInWithPublishPermissions(curActivity,  null);
			}		 
		 });
	 }
	 /**
	  * CMD_LOGOUT_SUCCESS is sent straight away, without waiting for the queued logOut to run.
	  */
	 private void doLogout(){
		 curActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				LoginManager.getInstance().logOut();
			}
		 });		
		try {
			JSONObject paramJson=generateParamJsonObj(SDKFacebookConfig.CMD_LOGOUT_SUCCESS);
			handlerMessage(paramJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	 }
	 /**
	  * Both URLs are parsed as Uri. If the dialog cannot show this content, nothing happens and
	  * Lua gets no result.
	  */
	 private void doShare(String contentTitle,String imageUrl,String contentUrl,String contentDescription){
		 ShareLinkContent curShareLinkContent = new ShareLinkContent.Builder()
				 .setContentTitle(contentTitle)
				 .setImageUrl(Uri.parse(imageUrl))
				 .setContentUrl(Uri.parse(contentUrl))
				 .setContentDescription(contentDescription)
				 .build();
		 
		 if(this.curShareDialog.canShow(curShareLinkContent)){
			 this.curShareDialog.show(curShareLinkContent);
		 }
	 }
	 /**
	  * Logs one item with the fixed currency and content type, using productKey as the content id.
	  * orderId is not put into the event.
	  */
	 private void doLogPurchase(String productKey,String orderId,double price){
		Bundle parameters = new Bundle();
		parameters.putString("fb_currency", SDKFacebookConfig.EVENT_PURCHASE_CURRENCY);
		parameters.putInt("fb_num_items", 1);
		parameters.putString("fb_content_type", SDKFacebookConfig.EVENT_PURCHASE_CHANNEL);
		parameters.putString("fb_content_id",productKey);
		// BigDecimal.valueOf uses the double's shortest string form, so a price of 0.99 is logged
		// as 0.99 and not as a long binary expansion.
		this.curLogger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance(SDKFacebookConfig.EVENT_PURCHASE_CURRENCY), parameters);
	 }
	 /**
	  * If any of the three values is null, it returns without sending anything, so Lua receives no
	  * login result. This happens, for example, when the cached profile has no name.
	  */
	 private void doResponseInfo(String accessToken,String facebookID,String facebookName){
		    JSONObject jsonObj = new JSONObject();
			if(accessToken==null || facebookID==null || facebookName==null) return;
			
			try {
				jsonObj.put("accessToken", accessToken);
				jsonObj.put("facebookID",facebookID);
				jsonObj.put("facebookName", facebookName);
				
				JSONObject paramJson=generateParamJsonObj(SDKFacebookConfig.CMD_LOGIN_SUCCESS);
				paramJson.put("param", jsonObj);
				if(paramJson!=null) handlerMessage(paramJson.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
	 }
}

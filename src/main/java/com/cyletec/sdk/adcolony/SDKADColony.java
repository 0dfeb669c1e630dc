/*
 * Keeps one AdColony interstitial loaded for the configured zone and shows it when the Lua side
 * sends the show command. init configures AdColony with the appId and zoneId from the config map
 * and makes the first request. The interstitial listener stores each filled ad in curAD. On close
 * it reports a hide event to Lua, drops the ad and requests the next one. onResume and onExpiring
 * also request ads, so curAD gets refilled without Lua asking. super.init runs before
 * initADColony, which reads curActivity and curConfigInfo from the base class.
 */
package com.cyletec.sdk.adcolony;

import android.app.Activity;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.cyletec.sdk.Lua2Java;
import com.cyletec.sdk.SDKBase;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKADColony extends SDKBase{
    private static SDKADColony  curInstance = null;

    /**
     * The last filled interstitial. A close drops it and asks for the next; an expired one is not
     * shown.
     */
    private AdColonyInterstitial curAD = null;

    /**
     * One listener object serves every request, so each fill, including a refill after a close,
     * lands in the same curAD field.
     */
    private  final AdColonyInterstitialListener curAdColonyInterstitiallistener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            Log.d(SDKADColonyConfig.TAG,"onRequestNotFilled");
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            Log.d(SDKADColonyConfig.TAG,"onRequestFilled");
            // A later fill replaces whatever ad was held before.
            curAD = ad;
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            Log.d(SDKADColonyConfig.TAG,"onClicked");
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            // Lua hears about the close before the ad is dropped and the next request goes out.
            Lua2Java.callLuaCommand(generateParam(SDKADColonyConfig.CMD_VIDEO_DID_HIDE, "yes"));
            Log.d(SDKADColonyConfig.TAG,"onClosed");
            // A shown ad can't be shown again: drop it and ask for the next one.
            curAD = null;
            doRequestAd();
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            Log.d(SDKADColonyConfig.TAG,"onExpiring");
            // The expiring ad stays in curAD until a new fill replaces it; doShowAd's isExpired
            // check keeps it from being shown meanwhile.
            doRequestAd();
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
            Log.d(SDKADColonyConfig.TAG,"onIAPEvent");
        }

        @Override
        public void onLeftApplication(AdColonyInterstitial ad) {
            Log.d(SDKADColonyConfig.TAG,"onLeftApplication");
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            Log.d(SDKADColonyConfig.TAG,"onOpened");
        }
    };

    private final AdColonyRewardListener curAdColonyRewardlistener = new AdColonyRewardListener() {
        @Override
        public void onReward(AdColonyReward reward) {
            Log.d(SDKADColonyConfig.TAG,"onReward");
        }
    };

    private SDKADColony() {

    }

    /**
     * Lazily creates the single instance on the first call; later calls return that same object.
     */
    public static SDKADColony getInstance(){
        if(curInstance==null){curInstance = new SDKADColony();}
        return  curInstance;
    }

    @Override
    public void init(Activity activity, String sdkName, HashMap<String, Object> configInfo) {
        super.init(activity, sdkName, configInfo);
        initADColony();
    }

    @Override
    public String handlerMessage(String jsonStr) throws JSONException {
        // Stays empty on every path, so callers always get "" back.
        String  result ="";

        try {
            JSONObject          curJson = new JSONObject(jsonStr);

            int                 cmd = curJson.getInt("cmd");

            JSONObject          paramObj = null;
            // With no param key, or an empty one, paramObj stays null.
            String curParamStr = curJson.optString("param",null);
            if(curParamStr!=null&&!curParamStr.isEmpty()){
               paramObj =  new JSONObject(curParamStr);
            }

            // Only CMD_SHOW_AD acts; any other code falls through and returns "".
            switch (cmd){
                case SDKADColonyConfig.CMD_SHOW_AD:
                    doShowAd();
                    break;
                default:
                    break;
            }
        }
        catch (JSONException e){
            // Parse errors, such as a missing cmd, are printed and swallowed, so this method
            // returns "" instead of throwing.
            e.printStackTrace();
        }

        return  result;
    }

    @Override
    public void onResume() {
        // Coming back to the foreground refills the slot when there is no ad or the held one has
        // expired.
        if(curAD==null || curAD.isExpired()){
            doRequestAd();
        }
    }

    private void initADColony(){
        AdColony.configure(curActivity,
                String.valueOf( curConfigInfo.get("appId")),
                String.valueOf( curConfigInfo.get("zoneId")));
        // The reward listener is registered with AdColony as a whole, not per request.
        AdColony.setRewardListener(curAdColonyRewardlistener);
        doRequestAd();
    }

    private void doRequestAd(){
        // The zone id is read from the config map on every request, so it must stay in
        // curConfigInfo after init.
        AdColony.requestInterstitial(String.valueOf( curConfigInfo.get("zoneId")),curAdColonyInterstitiallistener);
    }

    /**
     * Shows the held ad; with none, or only an expired one, the alert is shown.
     */
    private void doShowAd(){
        if(curAD!=null && !curAD.isExpired()){
            curAD.show();
        }
        else {
            alert("No videos available now.Check back later.");
        }
    }

}

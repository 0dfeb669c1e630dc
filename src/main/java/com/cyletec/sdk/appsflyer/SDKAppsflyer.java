/*
 * Forwards game events to AppsFlyer tracking. init starts tracking with the devKey and caches the
 * AppsFlyer UID. handlerMessage then parses a JSON command and dispatches it to set the account,
 * note a pending payment, confirm a payment or send a custom event. Payment takes two steps.
 * CMD_SET_PAY stores an order id and amount, and a later CMD_SET_PAY_SUCCESS with the same order
 * id reports a purchase carrying that revenue. Only one pending order is held, so a second
 * CMD_SET_PAY replaces the first.
 */
package com.cyletec.sdk.appsflyer;

import android.app.Activity;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.cyletec.sdk.SDKBase;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKAppsflyer extends SDKBase{

    private static SDKAppsflyer curInstance = null;
    private String   curUID = null;

    /**
     * The pending order from the last CMD_SET_PAY; it is null until the first one arrives.
     */
    private String curOrderId;
    private double curRevenue;

    private SDKAppsflyer(){}

    public static SDKAppsflyer getInstance() {
        if (curInstance == null) {
            curInstance = new SDKAppsflyer();
        }
        return curInstance;
    }

    @Override
    public void init(Activity activity, String sdkName, HashMap<String, Object> configInfo) {
        super.init(activity, sdkName, configInfo);
        setDebug(true);
        initAppsflyer();
    }

    @Override
    public String handlerMessage(String jsonStr) throws JSONException {

        JSONObject          curJson    = new JSONObject(jsonStr);
        int cmd = curJson.getInt("cmd");
        // getString throws JSONException when param is absent, and that propagates out of this
        // method.
        JSONObject paramObj = getParamObj(curJson.getString("param"));
        switch (cmd) {
            case SDKAppsflyerConfig.CMD_SET_ACCOUNT:
                if( paramObj != null ) {
                    String playerName = paramObj.getString("playerName");
                    // An empty player name leaves the customer user id unchanged.
                    if (!playerName.isEmpty()) {doSetAccount(playerName);}
                }
                break;
            case SDKAppsflyerConfig.CMD_SET_PAY:
                if( paramObj != null ) {
                    String orderId  = paramObj.getString("orderId");
                    String iapId    = paramObj.getString("iapId");
                    double     currencyAmount          = paramObj.getDouble("currencyAmount");
                    double     virtualCurrencyAmount   = paramObj.getDouble("virtualCurrencyAmount");

                    // Both ids must be non-empty; of the remaining values, doSetPay keeps only
                    // currencyAmount and orderId.
                    if (!orderId.isEmpty()&&!iapId.isEmpty()) {doSetPay(orderId, iapId, currencyAmount, virtualCurrencyAmount);}
                }
                break;
            case SDKAppsflyerConfig.CMD_SET_PAY_SUCCESS:
                if( paramObj != null ) {
                    String orderId  = paramObj.getString("orderId");
                    // Only the order id matters here; doSetPaySuccess takes the revenue from the
                    // stored curRevenue, not from these arguments.
                    if (!orderId.isEmpty()) {doSetPaySuccess( orderId, "",0.0,0.0);}
                }
                break;
            case SDKAppsflyerConfig.CMD_SET_EVENT:
                if( paramObj != null ) {
                    String eventId = paramObj.getString("eventId");
                    HashMap<String, Object> info = json2HashMap(paramObj);
                    // The event is sent only when json2HashMap returns a map.
                    if(info!= null){doSetEvent(eventId,info);}
                }
                break;
            default:
                break;
        }
        return  "";
    }

    private void initAppsflyer(){
        AppsFlyerLib.getInstance().startTracking(curActivity.getApplication(), String.valueOf(curConfigInfo.get("devKey")));
        // The UID is read once here and reused as the prefix in doSetAccount.
        curUID    = AppsFlyerLib.getInstance().getAppsFlyerUID(curActivity);
    }

    private void doSetAccount(final String accountName){
        // Joins the UID and the name with a dash, e.g. UID abc and name Hero give "abc-Hero".
        AppsFlyerLib.getInstance().setCustomerUserId(String.format("%s-%s", curUID,accountName));
    }

    private void doSetPay(final String orderId,final String iapId,final double currencyAmount,final double virtualCurrencyAmount) {
        curRevenue  = currencyAmount;
        curOrderId = orderId;
    }

    private void doSetPaySuccess(String orderId, String iapId, double currencyAmount, double virtualCurrencyAmount){
        // A success for a different order, or one before any CMD_SET_PAY (curOrderId null), tracks
        // nothing.
        if(orderId.equals(curOrderId)){
            HashMap< String, Object > extraData = new HashMap<>();
            // The revenue is the currencyAmount stored by doSetPay and is tagged with the USD
            // currency from the config.
            extraData.put(AFInAppEventParameterName.REVENUE,curRevenue);
            extraData.put(AFInAppEventParameterName.CONTENT_ID,orderId);
            extraData.put(AFInAppEventParameterName.CONTENT_TYPE,SDKAppsflyerConfig.SDK_GAME_PAYMENT_TYPE);
            extraData.put(AFInAppEventParameterName.CURRENCY,SDKAppsflyerConfig.SDK_CURRENCY);
            AppsFlyerLib.getInstance().trackEvent(curActivity, AFInAppEventType.PURCHASE, extraData);
        }
    }

    private void doSetEvent(String eventId, HashMap<String, Object> info) {
        AppsFlyerLib.getInstance().trackEvent(curActivity,eventId,info);
    }
}

/*
 * Bridges JSON commands from the game to TalkingData game analytics and AppCpa install tracking.
 * init sets up both libraries and creates an account keyed by the device id, so init must run
 * before any command that touches curAccount. handlerMessage parses a {"cmd", "param"} message and
 * routes it to the account, pay, pay-success or custom-event recorder. The pay request and pay
 * success share curOrderId and curTotalPrice, so AppCpa payment is reported only for the most
 * recently placed order. onResume and onPause forward the activity lifecycle to TalkingDataGA.
 */
package com.cyletec.sdk.talkingdata;

import android.app.Activity;

import com.cyletec.sdk.SDKBase;
import com.cyletec.sdk.SDKUtil;
import com.tendcloud.appcpa.Order;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKTalkingData extends SDKBase {
	/**
	 * Created on the first getInstance call; the constructor is private, so getInstance is the
	 * only way to obtain an instance.
	 */
	private static SDKTalkingData curInstance = null;

	private Order curOrder = null;
	private TDGAAccount curAccount = null;
	
	/**
	 * Price of the last order in cents, kept so doSetPaySuccess can report the same amount to
	 * AppCpa.
	 */
	private int curTotalPrice;
	/**
	 * Version-prefixed id of the last pay request; each new pay request overwrites it.
	 */
	private String curOrderId;
	
	private SDKTalkingData(){}
	
    public static SDKTalkingData getInstance(){
        if(curInstance ==null){
            curInstance = new SDKTalkingData();
        }
        return curInstance;
    }
    
	public void init(Activity activity, String sdkName, HashMap<String, Object> info)
	{
		super.init(activity,sdkName,info);
		
		setDebug(true);
		
		initTalkingData();
		initTalkingDataAppCpa();
	}

	public String handlerMessage(String value) throws JSONException
	{
		// Never changed below, so every command returns an empty string.
		String result = "";
		
		JSONObject curJson = new JSONObject(value);
		// getInt throws JSONException when "cmd" is missing, and the exception propagates to the
		// caller.
		int cmd = curJson.getInt("cmd");
		JSONObject paramObj = getParamObj(curJson.getString("param"));
		
		switch(cmd){
		case SDKTalkingDataConfig.CMD_SET_ACCOUNT:{
				// Each branch checks paramObj for null before reading fields, so a command whose
				// param is not an object does nothing.
				if (paramObj != null) {
					String playerName = paramObj.getString("playerName");
					if (!playerName.isEmpty()) {
						doSetAccount(playerName);
					}
				}
			}
			break;
		case SDKTalkingDataConfig.CMD_SET_PAY:{
				if (paramObj != null) {
					// All four fields are read before the emptiness check, so a missing amount
					// throws even when an id is empty.
					String orderId = paramObj.getString("orderId");
					String iapId = paramObj.getString("iapId");
					double currencyAmount = paramObj.getDouble("currencyAmount");
					double virtualCurrencyAmount = paramObj.getDouble("virtualCurrencyAmount");
					if (!orderId.isEmpty() && !iapId.isEmpty()) {
						doSetPay(orderId, iapId, currencyAmount,
								virtualCurrencyAmount);
					}
				}
			}
			break;
		case SDKTalkingDataConfig.CMD_SET_PAY_SUCCESS:{
				if (paramObj != null) {
					String order = paramObj.getString("orderId");
					if (!order.isEmpty()) {
						doSetPaySuccess(order);
					}
				}
			}
			break;
			
		case SDKTalkingDataConfig.CMD_SET_EVENT:{
				if (paramObj != null) {
					String eventId = paramObj.getString("eventId");
					// The attribute map is built from the whole param object, not just the fields
					// after eventId.
					HashMap<String, Object> info = json2HashMap(paramObj);
					if (info != null)
					{
						doSetEvent(eventId,info);
					}
				}	
				break;
			}
		default:
			break;
		}
		
		return result;
	}
	
    @Override
	public void onResume(){
    	TalkingDataGA.onResume(curActivity);
	}
	
	public void onPause(){
		TalkingDataGA.onPause(curActivity);
	}
	
	private void initTalkingData(){
		TalkingDataGA.init(curActivity, 
				String.valueOf(curConfigInfo.get("appId")),
				String.valueOf(curConfigInfo.get("channel")));
		// The account exists from this point on, and doSetAccount later fills in its fields.
		curAccount = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(curActivity));
		debugLog(SDKTalkingDataConfig.TAG,"initialize TalkingData..");
	}
	
	private void initTalkingDataAppCpa(){
		TalkingDataAppCpa.init(curActivity, "YOUR_TALKINGDATA_APPCPA_APP_ID", "GooglePlay");
	}
	
	private void doSetAccount(String accountName){
		// Type, level, gender and age are fixed defaults; only the name comes from the message.
		curAccount.setAccountType(TDGAAccount.AccountType.TYPE1);
		curAccount.setAccountName(accountName);
		curAccount.setLevel(1);
		curAccount.setGender(TDGAAccount.Gender.UNKNOW);
		curAccount.setAge(18);
		// For example, channel "gp" gives the game server "Android-gp".
		curAccount.setGameServer(String.format("%s-%s",
				SDKTalkingDataConfig.SDK_GAME_SERVER,
				String.valueOf(curConfigInfo.get("channel"))));
		
		// Login and role creation are reported together on every set-account command.
		TalkingDataAppCpa.onLogin(curAccount.getAccountName());
		TalkingDataAppCpa.onCreateRole(curAccount.getAccountName());
		debugLog(SDKTalkingDataConfig.TAG,"record the infomations of account");
	}
	
	private void doSetPay(String orderId,String iapId, double currencyAmount, double virtualCurrencyAmount)
	{
		// For example, version code 12 and orderId "abc" give "V12-abc".
		curOrderId = String.format("V%s-%s",SDKUtil.getInstance().getVersionCode(curActivity),orderId);
		TDGAVirtualCurrency.onChargeRequest(curOrderId, iapId,currencyAmount,SDKTalkingDataConfig.SDK_GAME_CURRENCY_TYPE,virtualCurrencyAmount,
				SDKTalkingDataConfig.SDK_GAME_PAYMENT_TYPE);
		debugLog(SDKTalkingDataConfig.TAG,"record the infomations of pay");
		
		// Rounds to cents: 19.99 becomes 1999.
		int price = (int) Math.round(currencyAmount*100);
		// AppCpa's order gets the same version-prefixed id as onChargeRequest and onPay.
		curOrder = Order.createOrder(curOrderId, price, "USD")
						.addItem(SDKTalkingDataConfig.SDK_GAME_PAYMENT_TYPE, iapId, price, 1);
		
		curTotalPrice = price;
		TalkingDataAppCpa.onPlaceOrder(curAccount.getAccountName(), curOrder);
	}
	
	private void doSetPaySuccess(String orderId)
	{
		// Built with the same format as doSetPay, so a success for the same raw orderId yields the
		// stored curOrderId.
		String paidOrderId = String.format("V%s-%s",SDKUtil.getInstance().getVersionCode(curActivity),orderId);
		TDGAVirtualCurrency.onChargeSuccess(paidOrderId);
		// A success for any other order records only the virtual-currency charge, because
		// curTotalPrice belongs to the last placed order.
		if (paidOrderId.equals(curOrderId)) {
			TalkingDataAppCpa.onPay(curAccount.getAccountName(), paidOrderId, curTotalPrice, "USD", "GooglePlay");
			TalkingDataAppCpa.onOrderPaySucc(curAccount.getAccountName(), paidOrderId, curTotalPrice, "USD", "GooglePlay");
		}
	}
	
	private void doSetEvent(String eventId, HashMap<String, Object> info)
	{
		TalkingDataGA.onEvent(eventId, info);
	}

}

/*
 * Reads device and network identifiers for the SDK layer: local IP and MAC address, IMEI, Android
 * id, advertising id, the WebView user agent, and the model with its OS release. Most getters
 * start from a default value and return it unchanged when the platform call throws. In that case
 * they log or print the error instead of passing it on. Callers get the instance through
 * SDKUtil.getDevice.
 */
package com.cyletec.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class UtilDevice {
	private static UtilDevice curInstance = null;
	/**
	 * Cached user agent. It stays empty until the first read on the UI thread has run.
	 */
	private String curUserAgent = "";
	
	private UtilDevice(){}
	
	protected static UtilDevice getInstance(){
		if (curInstance == null) {
			curInstance = new UtilDevice();
		}
		return curInstance;
	}
	
	/**
	 * 获取本地IP地址
	 */
	public String getLocalIpAddress(Activity activity) {
		String result = "0.0.0.0";
		
		WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		//判断wifi是否开启
		if (wifiManager.isWifiEnabled()) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();
			result = SDKUtil.getInstance().intToIpv4(ipAddress);
		} else {
			boolean isFound = false;
			
			try {
				// Without Wi-Fi, walks every interface and takes the first non-loopback address it
				// finds. No address family is checked, so the result may be an IPv6 address.
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
					NetworkInterface curInterface = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = curInterface.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress curAddress = enumIpAddr.nextElement();
						if (!curAddress.isLoopbackAddress()) {
							isFound = true;
							result = curAddress.getHostAddress().toString();
							break;
						}
					}
					// The inner break only ends the address loop; isFound is what stops the
					// interface loop as well.
					if (isFound) {
						break;
					}
				}
			} catch (SocketException e) {
				Log.e("----MrC----", e.toString());
			}
		}
		return result;
	}
	
	/**
	 * 获取本地Mac地址
	 */
	public String getLocalMacAddress(Activity activity) {
		String result = "";
		try {
			WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			result = info.getMacAddress();
		} catch (Exception e) {
			Log.e("----MrC----", e.getMessage());
		}
		return result;
	}
	
	/**
	 * 获取IMEI标识码
	 */
	public String getImieStatus(Activity activity) {
		String deviceId = "";
		try {
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			// Without the phone-state permission, getDeviceId throws a SecurityException. It is
			// caught and logged, and an empty string is returned.
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			Log.e("----MrC----", e.getMessage());
		}
		return deviceId;
	}
	
	/**
	 * 获取Android Id标识码
	 */
	public String getAndroidId(Activity activity) {
		String result = "";
		try {
			result = Settings.Secure.getString(activity.getContentResolver(),Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			Log.e("----MrC----", e.getMessage());
		}
		return result;
	}

	/**
	 * 获取Android设备广告Id
	 */
	public String getADID(Activity activity) {
		String result = "";
		try {
			// getAdvertisingIdInfo blocks, and it throws IllegalStateException when called on the
			// main thread. That exception is caught and an empty string is returned.
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
			result = adInfo.getId();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesRepairableException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 获取UserAgent，在UI线程中异步读取，返回的是上次读取到的值
	 */
	public String getUserAgent(Activity activity){
		// Posts the read to the UI thread because a WebView must be built there. When called from
		// another thread, this returns at once, so the first call usually returns an empty string
		// and later calls return the value cached by an earlier run. When already on the UI
		// thread, runOnUiThread runs the task immediately and the fresh value is returned.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WebView webView = new WebView(activity);
			    webView.layout(0, 0, 0, 0);
			    WebSettings webSetting = webView.getSettings();
			    curUserAgent = webSetting.getUserAgentString();
			}
		});
		return curUserAgent;
	}
	
	/**
	 * 获取设备型号与安卓版本
	 */
	public String getAndroidVersion(){
		String result = "";
		try {
			// Model and release are joined with no separator, so model X1 with release 11 gives
			// X111. A failure leaves the string empty.
			result = new StringBuilder().append(Build.MODEL).append(Build.VERSION.RELEASE).toString();
		} catch (Exception e) {
		}
		return result;
	}
}

/*
 * Groups small helpers for the SDK layer: IPv4 formatting, string splitting, uppercase hex MD5,
 * package version and signature lookup, and an app code derived from MD5. It also hands out the
 * UtilDevice and UtilSecurity singletons. Their getInstance is protected, so classes outside this
 * package that are not subclasses reach them through here.
 */
package com.cyletec.sdk;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SDKUtil {
	private static SDKUtil curInstance = null;
	
	private SDKUtil(){}
	
	public static SDKUtil getInstance(){
		if (curInstance == null) {
			curInstance = new SDKUtil();
		}
		return curInstance;
	}
	
	public String intToIpv4(int  addressInt){
		String format = "%d.%d.%d.%d";
		return String.format(format, (addressInt & 0xff), (addressInt >> 8 & 0xff), 
				(addressInt >> 16 & 0xff), (addressInt >> 24 & 0xff));
	}
	
	public UtilDevice getDevice(){
		return UtilDevice.getInstance();
	}
	
	public UtilSecurity getSecurity(){
		return UtilSecurity.getInstance();
	}
	
	public String getLastPartValueFromSplit(String src, String sperator){
		String result = "";
		// split takes a regex, so a separator such as "." must be escaped. Trailing empty parts
		// are dropped, so "a,b," split on "," returns b.
		String[] strArr = src.split(sperator);
		if (strArr.length > 0) {
			result = strArr[strArr.length - 1];
		}
		return result;
	}
	
	public String simpleMD5(String srcStr) {
		String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // 将要加密的字符串传给MD5算法
            md5.update(srcStr.getBytes());
            // 执行算法
            byte[] digestArr = md5.digest();

            StringBuffer stringBuffer = new StringBuffer();
			for (byte diget : digestArr) {
				// Bytes are written without zero padding, so 0x0A adds just A. The result can
				// therefore be anywhere from 16 to 32 characters long.
				stringBuffer.append(Integer.toHexString(0xff & diget));
			}
			result = stringBuffer.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
	
	public int getVersionCode(Activity activity){
		// -1 is returned when the package lookup fails.
		int result = -1;
		PackageInfo curPackageInfo;
		try {
			curPackageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			result = curPackageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String getVersionName(Activity activity){
		// "-" is returned when the package lookup fails.
		String result = "-";
		PackageInfo curPackageInfo;
		try {
			curPackageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			result = curPackageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public Signature[] getSigntures(Activity activity){
		Signature[] result = null;
		try {
			result = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Hashes the fixed marker ----MrC----, the package name and the key, joined in that order.
	 * isCracked builds the same layout, using a signature hash as the key.
	 */
	public String generateAppCode(Activity activity, String key){
		return simpleMD5(String.format("%s%s%s", "----MrC----", activity.getPackageName(), key));
	}
}

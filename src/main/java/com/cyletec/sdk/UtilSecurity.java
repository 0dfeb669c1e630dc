/*
 * Checks purchase data and app integrity. verifyGoogle checks an RSA SHA1 signature over the
 * signed purchase data, using a public key decoded from base64. verifyGoogleOriginalJson checks
 * the token length and the shape of the order id. getGoogleBase64Key removes extra characters at
 * fixed positions, but only once the secret's characters are found at those positions. isCracked
 * compares a caller's key with an MD5 built from the package name and the first signing
 * certificate's hash.
 */
package com.cyletec.sdk;

import android.app.Activity;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilSecurity {
	private static UtilSecurity curInstance = null;
	private static final String KEY_FACTORY_ALGORITHM = "RSA";
	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
	
	/**
	 * Four candidate rows of five 1-based positions. For row i, secret character j is looked for
	 * at 0-based index ARR2_RND_POSITION[i][j]-1+j.
	 */
	private static final int[][] ARR2_RND_POSITION = new int[][]{
		{ 8, 27, 63, 115, 173},
		{11, 67, 155, 247, 300},
		{29, 44, 99, 176, 252},
		{98,146, 189, 215, 273},
	};
	
	private char[] curSecretKey = new char[]{'x', 'x', 'x', 'x', 'x'};
	
	private UtilSecurity(){}
	
	protected static UtilSecurity getInstance(){
		if (curInstance == null) {
			curInstance = new UtilSecurity();
		}
		return curInstance;
	}
	
	/**
	 * 校验Google的Key是否完整，当前始终返回false
	 * @param base64Key
	 */
	public boolean parseBase64Key(String base64Key){
		return false;
	}
	
	/**
	 * 校验上次购买交易信息的完整性
	 * 1. 校验purchaseToken的长度
	 * 2. 校验原始字符串中的订单Id格式是否完整
	 */
	public boolean verifyGoogleOriginalJson(JSONObject originalJson){
		boolean result = false;
		if (originalJson != null) {
			// 1. 校验压缩后的回执数据完整性
			try {
				String purchaseToken = originalJson.getString("purchaseToken");
				// The token must be longer than 25 characters; a token of exactly 25 fails.
				if (purchaseToken.length() - 25 > 0) {
					result = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// 2. 校验订单编号的合法性
			if (result) {
				try {
					// 格式验证
					String orderId = originalJson.getString("orderId");
					if (orderId != null) {
						result = false;
						// Example: GPA.1234-5678-9012-34567 splits into four parts and the first
						// starts with GPA., so it passes. Any other number of dash-separated parts
						// fails.
						String[] orderInfoArr = orderId.split("-");
						if (orderInfoArr.length == 4) {
							if (orderInfoArr[0].indexOf("GPA.") == 0) {
								result = true;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	/**
	 * google支付回调校验
	 * @param base64Code 公钥base64串
	 * @param signedData 原始回调数据
	 * @param signature 签名串
	 * @return 返回值true 回调合法 false 回调非法
	 */
	public boolean verifyGoogle(String base64Code, String signedData, String signature){
		boolean result = false;
		try {
			Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
			PublicKey pubKey = getGooglePublicKey(base64Code);
			sig.initVerify(pubKey);
			sig.update(signedData.getBytes());
			// The signature text is base64-decoded before checking. A key that cannot be parsed
			// raises IllegalArgumentException from getGooglePublicKey, and it is not caught here.
			if (sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
				result = true;
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (SignatureException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 得到google公钥对象
	 * @param base64Code 公钥base64串
	 */
	private PublicKey getGooglePublicKey(String base64Code){
		try {
			// Expects the key in X.509 SubjectPublicKeyInfo encoding after decoding.
			byte[] decodedKey = Base64.decode(base64Code, Base64.DEFAULT);
			KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
			return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e);
		}
	}
	
	/**
	 * 校验混淆串中Id标识内容是否存在
	 * @param keyObfuscation 混淆串
	 * @param secretKey 解码时密码串，取最后一个.之后的部分作为标识
	 * @return 如果返回标识为-1，则校验失败。否则校验成功，返回标识对应二维数组的下标值
	 */
	private int checkObfuscation(String keyObfuscation, String secretKey){
		String[] keys = secretKey.split("\\.");
		// Only the text after the last dot becomes the secret; if there is no dot, the whole
		// string is used.
		curSecretKey = keys[keys.length - 1].toCharArray();
		return checkObfuscation(keyObfuscation);
	}
	
	/**
	 * 校验混淆串中Id标识内容是否存在
	 * @param keyObfuscation 混淆串
	 */
	private int checkObfuscation(String keyObfuscation){
		int result = -1;
		int i;
		int countI = ARR2_RND_POSITION.length;
		int j;
		// At most five characters are compared, so only the first five characters of a longer
		// secret are checked. An empty secret runs no comparisons and never matches.
		int countJ = Math.min(ARR2_RND_POSITION[0].length, curSecretKey.length);
		int keyOffset;
		char curSecretChar;
		for (i = 0 ; i < countI; i++) {
			j = 0;
			keyOffset = 0;
			for (; j - countJ < 0; keyOffset++) {
				// keyOffset rises in step with j, so character j is read at the row position minus
				// one plus j. An input too short for a row throws StringIndexOutOfBoundsException.
				curSecretChar = keyObfuscation.charAt(ARR2_RND_POSITION[i][j] - 1 + keyOffset);
				if (curSecretChar != curSecretKey[j]) {
					break;
				}
				if (j == countJ - 1) {
					result = i;
				}
				j++;
			}
			// Rows are tried from 0 to 3, and the first row that matches is used.
			if (result != -1) {
				break;
			}
		}
		return result;
	}
	
	/**
	 * 校验成功后获取Google相关公钥内容
	 * @param keyObfuscation 混淆串
	 * @param secretKey 解码时密码串
	 */
	public String getGoogleBase64Key(String keyObfuscation, String secretKey){
		String result = keyObfuscation;
		
		int checkId = checkObfuscation(keyObfuscation, secretKey);
		// checkId is -1 when no row matches, and then the input string is returned as it is.
		if (checkId + 1 > 0) {
			int i;
			int count = Math.min(ARR2_RND_POSITION[checkId].length, secretKey.toCharArray().length); 
			for (i = 0 ; i - count < 0; i++) {
				// Removes the character at each row position in turn from the string already
				// shortened. Each removal therefore lands one place further right in the original:
				// positions 8 and 27 drop original indices 7 and 27, the same indices the check
				// read.
				result = String.format("%s%s", result.substring(0, ARR2_RND_POSITION[checkId][i] - 1), result.substring(ARR2_RND_POSITION[checkId][i]));
			}
		}
		return result;
	}
	
	/**
	 * 是否破解过
	 */
	public boolean isCracked(Activity activity, String key){
		boolean result = true;
		android.content.pm.Signature[] signatureInfoArr = SDKUtil.getInstance().getSigntures(activity);
		// An empty signature array leaves result true, so the app is reported as cracked.
		if (signatureInfoArr.length > 0) {
			android.content.pm.Signature signature = signatureInfoArr[0];
			// The hash is signature.hashCode in hex, laid out as in SDKUtil.generateAppCode. A key
			// made by generateAppCode with that hex string as its key therefore passes.
			String curMd5 = SDKUtil.getInstance().simpleMD5(String.format("%s%s%s", "----MrC----", activity.getPackageName(), Integer.toHexString(signature.hashCode())));
			if (key.equals(curMd5)) {
				result = false;
			} else {
				result = true;
			}
		}
		return result;
	}
}

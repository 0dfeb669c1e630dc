/*
 * Stand-in for the Facebook SDK (a sign-in, share and events service that is not rebuilt): logs
 * each purchase it gets.
 */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.TreeMap;

public class AppEventsLogger {
	public static void activateApp(Application application) {
		System.out.println("[Facebook] activateApp " + application.getPackageName());
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
		TreeMap<String, Object> values = new TreeMap<String, Object>();
		for (String key : parameters.keySet()) {
			values.put(key, parameters.get(key));
		}
		System.out.println(String.format("[Facebook] logPurchase %s %s %s", purchaseAmount, currency, values));
	}
}

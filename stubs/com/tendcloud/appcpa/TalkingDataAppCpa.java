/*
 * Stand-in for TalkingData's AppCpa tracker (its server can't be had): logs each login, role,
 * order and payment it gets.
 */
package com.tendcloud.appcpa;

import android.content.Context;

public class TalkingDataAppCpa {
	/**
	 * Each method here only prints its arguments, while the real tracker reports them to
	 * TalkingData's servers.
	 */
	private static void log(String format, Object... args) {
		System.out.println("[TalkingDataAppCpa] " + String.format(format, args));
	}

	public static void init(Context context, String appId, String channel) {
		log("init app %s, channel %s", appId, channel);
	}

	public static void onLogin(String accountId) {
		log("onLogin %s", accountId);
	}

	public static void onCreateRole(String name) {
		log("onCreateRole %s", name);
	}

	public static void onPlaceOrder(String accountId, Order order) {
		log("onPlaceOrder %s %s", accountId, order);
	}

	public static void onPay(String accountId, String orderId, int amount, String currency, String payType) {
		log("onPay %s %s %d %s by %s", accountId, orderId, amount, currency, payType);
	}

	public static void onOrderPaySucc(String accountId, String orderId, int amount, String currency, String payType) {
		log("onOrderPaySucc %s %s %d %s by %s", accountId, orderId, amount, currency, payType);
	}
}

/*
 * Stand-in for TalkingData's game analytics (its server can't be had): logs each charge.
 */
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		System.out.println(String.format("[TDGAVirtualCurrency] onChargeRequest %s %s %s %s, %s virtual, by %s",
				orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType));
	}

	public static void onChargeSuccess(String orderId) {
		System.out.println("[TDGAVirtualCurrency] onChargeSuccess " + orderId);
	}
}

/*
 * Stand-in for TalkingData's AppCpa tracker (its server can't be had): an order with its items,
 * prices in cents.
 */
package com.tendcloud.appcpa;

import java.util.ArrayList;
import java.util.List;

public class Order {
	private final String orderId;
	private final int totalPrice;
	private final String currency;
	private final List<String> items = new ArrayList<String>();

	private Order(String orderId, int totalPrice, String currency) {
		this.orderId = orderId;
		this.totalPrice = totalPrice;
		this.currency = currency;
	}

	public static Order createOrder(String orderId, int totalPrice, String currency) {
		return new Order(orderId, totalPrice, currency);
	}

	public Order addItem(String category, String name, int unitPrice, int count) {
		items.add(String.format("%d x %s/%s at %d", count, category, name, unitPrice));
		return this;
	}

	@Override
	public String toString() {
		return String.format("order %s: %d %s %s", orderId, totalPrice, currency, items);
	}
}

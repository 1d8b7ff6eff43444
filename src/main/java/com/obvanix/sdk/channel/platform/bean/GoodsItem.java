/*
 * Holds an order's goods name and price, both fixed in the constructor; the tiktok tests pass it
 * to pay and onCallAnysis.
 */
package com.obvanix.sdk.channel.platform.bean;

/**
 * The goods of an order.
 */
public class GoodsItem {

	private final String goodsName;
	private final double goodsPrice;

	public GoodsItem(String goodsName, double goodsPrice) {
		this.goodsName = goodsName;
		this.goodsPrice = goodsPrice;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public double getGoodsPrice() {
		return goodsPrice;
	}
}

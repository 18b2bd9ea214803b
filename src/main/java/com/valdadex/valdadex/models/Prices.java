/*
 * Holds four stored price values, with Gson mapping JSON keys of the same names onto the fields.
 * The class compares, hashes and prints them by value.
 */
package com.valdadex.valdadex.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Prices extends RealmObject {

	@SerializedName("promoted")
	private double promoted;
	@SerializedName("highlight")
	private double highlight;
	@SerializedName("reservePrice")
	private double reservePrice;
	@SerializedName("customEndDate")
	private double customEndDate;

	public Prices(){}

	public double getPromoted() {
		return promoted;
	}

	public double getHighlight() {
		return highlight;
	}

	public double getReservePrice() {
		return reservePrice;
	}


	public double getCustomEndDate() {
		return customEndDate;
	}


	/**
	 * Uses Double.compare, so two NaN values count as equal while 0.0 and -0.0 differ, matching
	 * the bit-based hash below.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Prices prices = (Prices) o;

		if (Double.compare(prices.promoted, promoted) != 0) return false;
		if (Double.compare(prices.highlight, highlight) != 0) return false;
		if (Double.compare(prices.reservePrice, reservePrice) != 0) return false;
		return Double.compare(prices.customEndDate, customEndDate) == 0;

	}

	/**
	 * Folds each double's 64 bits to 32 by XORing the high half into the low. It then combines the
	 * four as result = 31 * result + part, so equal objects give equal hashes.
	 */
	@Override
	public int hashCode() {
		int result;
		long temp;
		temp = Double.doubleToLongBits(promoted);
		result = (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(highlight);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(reservePrice);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(customEndDate);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "Prices{" +
			"promoted=" + promoted +
			", highlight=" + highlight +
			", reservePrice=" + reservePrice +
			", customEndDate=" + customEndDate +
			'}';
	}
}

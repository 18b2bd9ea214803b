/*
 * Holds a from/to price pair and classifies it against the default span of 0 to 5000 to build a
 * readable label. getState turns two bounds into a RangeState, and getPriceRangeString formats
 * each state with localized strings. toString reuses that formatting for the instance's own
 * bounds.
 */
package com.valdadex.valdadex.screens.results.refine.components.slider;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.managers.CoreManager;
import com.valdadex.valdadex.util.ValdadexFormatter;

public class PriceRange {

    private static final int DEFAULT_MIN = 0;
    private static final int DEFAULT_MAX = 5000;

    private int fromPrice;
    private int toPrice;

    public PriceRange(int fromPrice, int toPrice) {
        this.fromPrice = fromPrice;
        this.toPrice = toPrice;
    }

    public int getFromPrice() {
        return fromPrice;
    }

    public int getToPrice() {
        return toPrice;
    }

    public void setPriceRange(int fromPriceRange, int toPriceRange) {
        this.fromPrice = fromPriceRange;
        this.toPrice = toPriceRange;
    }

    /**
     * Compares both bounds by value, so two instances built from the same numbers match.
     */
    public boolean equals(PriceRange priceRange) {
        if (this.fromPrice != priceRange.getFromPrice()) {
            return false;
        }

        return this.toPrice == priceRange.getToPrice();
    }

    public static PriceRange getDefaultPriceRange() {
        return new PriceRange(DEFAULT_MIN, DEFAULT_MAX);
    }

    public boolean isDefaultRange() {
        return this.equals(PriceRange.getDefaultPriceRange());
    }

    /**
     * Also treats 0 to 0 as the full range, so unset bounds read as all. The instance method lacks
     * that case: new PriceRange(0, 0).isDefaultRange() is false, while isDefaultRange(0, 0) is
     * true.
     */
    public static boolean isDefaultRange(int priceFrom, int priceTo) {
        return new PriceRange(priceFrom, priceTo).equals(PriceRange.getDefaultPriceRange())
                || (priceFrom == 0 && priceTo == 0);
    }

    public enum RangeState {all, range, over, under}

    /**
     * The default check runs first, so 0 to 5000 is all rather than under. Examples: (0, 300)
     * gives under, (200, 5000) gives over, and (200, 300) gives range.
     */
    public static RangeState getState(int priceFrom, int priceTo) {
        if (isDefaultRange(priceFrom, priceTo)) {
            return RangeState.all;
        } else if (priceFrom == DEFAULT_MIN) {
            return RangeState.under;
        } else if (priceTo == DEFAULT_MAX) {
            return RangeState.over;
        } else {
            return RangeState.range;
        }
    }

    public static String getPriceRangeString(int fromPrice, int toPrice) {
        switch (getState(fromPrice, toPrice)) {
            // The range case shows both numbers joined by the localized word for "to". The over
            // and under cases each show only the one bound that is not at its default.
            case range:
                return ValdadexFormatter.formatNumberString(fromPrice)
                        + " " + CoreManager.getString(R.string.filter_price_to) + " "
                        + ValdadexFormatter.formatNumberString(toPrice);
            case over:
                return CoreManager.formatString(R.string.filter_over_price, ValdadexFormatter.formatNumberString(fromPrice));
            case under:
                return CoreManager.formatString(R.string.filter_under_price, ValdadexFormatter.formatNumberString(toPrice));
            case all:
            default:
                return CoreManager.getString(R.string.filter_price_all);
        }
    }

    @Override
    public String toString() {
        return PriceRange.getPriceRangeString(fromPrice, toPrice);
    }
}

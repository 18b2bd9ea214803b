/*
 * Read-only commission range with a percentage band (double) and a fee band (int), each given as a
 * minimum and maximum.
 */
package com.valdadex.valdadex.models.bulk;

public class Commission {

    private double maxPercentage;
    private double minPercentage;
    private int maxFee;
    private int minFee;

    public double getMaxPercentage() {
        return maxPercentage;
    }

    public double getMinPercentage() {
        return minPercentage;
    }

    public int getMaxFee() {
        return maxFee;
    }

    public int getMinFee() {
        return minFee;
    }
}

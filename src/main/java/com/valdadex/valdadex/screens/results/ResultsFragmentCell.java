/*
 * Holds the layout of one results cell: its kind (GRID, LIST or AD, from the int constants) and
 * its position among cells of the same kind.
 */
package com.valdadex.valdadex.screens.results;

public class ResultsFragmentCell {
    public static final int GRID = 10;
    public static final int LIST = 11;
    public static final int AD = 12;
    private int type;
    private int indexInSameType;

    public ResultsFragmentCell(int type, int indexInSameType) {
        this.type = type;
        this.indexInSameType = indexInSameType;
    }

    public int getType() {
        return type;
    }

    public int getIndexInSameType() {
        return indexInSameType;
    }
}

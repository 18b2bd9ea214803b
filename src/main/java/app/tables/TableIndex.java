/*
 * Immutable value for a cell position, holding row, column and a caller-supplied last-row flag,
 * and compared by all three fields.
 */
package app.tables;

public final class TableIndex {

    private final int row;
    private final int column;
    /**
     * Supplied by the caller, not derived from row, since the index does not know the row count.
     */
    private final boolean lastRow;

    public TableIndex(int row, int column, boolean lastRow) {
        this.row = row;
        this.column = column;
        this.lastRow = lastRow;
    }

    public final boolean isFirstColumn() {
        return this.column == 0;
    }

    public final boolean isLastRow() {
        return this.lastRow;
    }

    public final boolean isFirstRow() {
        return this.row == 0;
    }

    public String toString() {
        return "TableIndex(row=" + this.row + ", column=" + this.column + ", isLastRow=" + this.lastRow + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TableIndex)) {
            return false;
        }
        TableIndex tableIndex = (TableIndex) obj;
        return this.row == tableIndex.row && this.column == tableIndex.column && this.lastRow == tableIndex.lastRow;
    }

    /**
     * Example: row 1, column 2 and lastRow false give (1*31+2)*31+1237 = 2260, because
     * Boolean.hashCode(false) is 1237.
     */
    public int hashCode() {
        return (((Integer.hashCode(this.row) * 31) + Integer.hashCode(this.column)) * 31) + Boolean.hashCode(this.lastRow);
    }
}

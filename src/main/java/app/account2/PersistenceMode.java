/*
 * Two persistence choices, each storing an int resource id for its display label, which getLabel
 * returns unchanged.
 */
package app.account2;

import app.resources2.R;

public enum PersistenceMode {
    Temporary(R.ResourceIds2.temporary_label),
    Permanent(R.ResourceIds2.permanent_label);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int label;

    PersistenceMode(int label) {
        this.label = label;
    }

    public final int getLabel() {
        return label;
    }
}

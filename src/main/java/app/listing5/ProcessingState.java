/*
 * The three processing phases; $ENTRIES is built from values(), in declaration order.
 */
package app.listing5;

import app.util.enums.EnumEntries;
import app.util.enums.EnumEntriesFactory;

public enum ProcessingState {
    Empty,
    Processing,
    Next;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntriesOf(values());
}

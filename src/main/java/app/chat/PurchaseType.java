/*
 * A two-value enum, BOUGHT or SOLD, with a Kotlin EnumEntries list built once from values().
 */
package app.chat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PurchaseType {

    BOUGHT,

    SOLD;

    private static final EnumEntries<PurchaseType> ENTRIES = EnumEntriesKt.enumEntries(values());
}

/*
 * Two layout directions; entries holds the constants as a Kotlin EnumEntries list.
 */
package ui.bottomsheet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Orientation
{
    Vertical, Horizontal;

    private static final EnumEntries<Orientation> entries = EnumEntriesKt.enumEntries(values());
}

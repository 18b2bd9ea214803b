package ui.bottomsheet;

import app.util.enums.EnumEntries;
import app.util.enums.EnumEntriesFactory;

public enum Orientation
{
    Vertical, Horizontal;

    /**
     * Builds the cached list of constants once, from values().
     */
    private static final EnumEntries<Orientation> entries = EnumEntriesFactory.enumEntriesOf(values());
}

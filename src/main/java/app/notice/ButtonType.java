/*
 * Two kinds of action button; entries caches the constants from values() once.
 */
package app.notice;

import app.util.enums.EnumEntries;
import app.util.enums.EnumEntriesFactory;

public enum ButtonType {
    PrimaryButton,
    Cell;

    private static final EnumEntries<ButtonType> entries = EnumEntriesFactory.enumEntriesOf(ButtonType.values());
}

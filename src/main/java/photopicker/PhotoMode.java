/*
 * Two constants, PHOTO and LOADING_SPINNER; $ENTRIES caches them from values().
 */
package photopicker;

public enum PhotoMode {
    PHOTO,
    LOADING_SPINNER;

    private static final app.util.enums.EnumEntries $ENTRIES = app.util.enums.EnumEntriesFactory.enumEntriesOf(values());
}

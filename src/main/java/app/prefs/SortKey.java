/*
 * Sort orders; entries caches the constant list for Kotlin callers.
 */
package app.prefs;

public enum SortKey
{
    ByDisplayText,
    ByName;


    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

/*
 * Login state with two values; its entries are held as a Kotlin EnumEntries list.
 */
package push;

public enum LoginStatus {
    LOGGED_IN,
    LOGGED_OUT;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

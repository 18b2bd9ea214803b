/*
 * Fixed set of terms sections; $ENTRIES holds the Kotlin EnumEntries list built from values().
 */
package registration;

public enum TermsSection {
    HELP,
    AGREEMENT,
    PRIVACY,
    DATA,
    SSN;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

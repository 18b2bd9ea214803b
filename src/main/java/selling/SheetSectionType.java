/*
 * Three section kinds; $ENTRIES keeps them in declaration order for Kotlin's entries API.
 */
package selling;

public enum SheetSectionType {
    Normal,
    Section,
    None;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

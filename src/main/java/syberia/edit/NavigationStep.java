/*
 * Six navigation steps in fixed order, with a Kotlin EnumEntries list built from values().
 */
package syberia.edit;

public enum NavigationStep {
    None,
    Draft,
    Next,
    Previous,
    Back,
    Finish;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

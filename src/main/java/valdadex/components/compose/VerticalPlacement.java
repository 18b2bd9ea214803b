/*
 * Lists three vertical placements; $ENTRIES caches their values once.
 */
package valdadex.components.compose;

public enum VerticalPlacement {
	Top,
	Bottom,
	None;

	private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

/*
 * Lists four alignment anchors; $ENTRIES caches their values once.
 */
package valdadex.components.compose;

public enum AlignmentAnchor {
	ParentStart,
	ParentEnd,
	TextStart,
	TextEnd;

	private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

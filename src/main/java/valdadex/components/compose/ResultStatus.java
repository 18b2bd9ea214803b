/*
 * Lists three result states; $ENTRIES caches their values once.
 */
package valdadex.components.compose;

public enum ResultStatus {
	DEFAULT,
	ERROR,
	SUCCESS;

	private static final kotlin.enums.EnumEntries<ResultStatus> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

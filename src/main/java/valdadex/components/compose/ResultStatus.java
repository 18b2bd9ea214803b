package valdadex.components.compose;

/**
 * Declaration order sets ordinal(). Reordering the constants changes ordinals and the order of
 * values().
 */
public enum ResultStatus {
	DEFAULT,
	ERROR,
	SUCCESS;

	private static final ok.a_2 $ENTRIES = ok.b_2.a(values());
}

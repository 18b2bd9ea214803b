package valdadex.components.compose;

/**
 * Ordinals follow declaration order: Top is 0 and None is 2. Reordering changes both.
 */
public enum VerticalPlacement {
	Top,
	Bottom,
	None;

	private static final ok.a_2 $ENTRIES = ok.b_2.a(values());
}

/*
 * Holds one shared instance; the private constructor blocks creating others.
 */
package valdadex.components.compose;

public final class Marker {
	public static final Marker INSTANCE = new Marker();

	private Marker() {
	}
}

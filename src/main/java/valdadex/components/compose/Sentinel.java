/*
 * Holds one shared instance; the private constructor blocks creating others.
 */
package valdadex.components.compose;

public final class Sentinel {
	public static final Sentinel INSTANCE = new Sentinel();

	private Sentinel() {
	}
}

/*
 * Fixed feature switch; isEnabled always reports true.
 */
package app.clicks;

public abstract class ClickFlags {
	public static boolean isEnabled() {
		return true;
	}
}

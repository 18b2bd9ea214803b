/*
 * Fixed feature switch; isEnabled always reports true.
 */
package app.choice;

public abstract class ChoiceFlags {
	public static boolean isEnabled() {
		return true;
	}
}

/*
 * Singleton help event for the password chooser. Since every HelpClick equals INSTANCE, all of
 * them share a single fixed hash.
 */
package app.clicks;

public final class HelpClick implements ChoosePasswordEvent {

	public static final HelpClick INSTANCE = new HelpClick();

	private HelpClick() {
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof HelpClick)) {
			return false;
		} else {
			return true;
		}
	}

	public int hashCode() {
		return -1038302950;
	}

	public String toString() {
		return "HelpClick";
	}
}

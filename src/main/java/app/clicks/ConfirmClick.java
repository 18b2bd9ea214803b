/*
 * Singleton confirm event for the password chooser. Equality is by type alone, so hashCode returns
 * one constant; the qualified names refer to this same class.
 */
package app.clicks;

public final class ConfirmClick implements ChoosePasswordEvent {

	public static final app.clicks.ConfirmClick INSTANCE = new app.clicks.ConfirmClick();

	private ConfirmClick() {
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof app.clicks.ConfirmClick)) {
			return false;
		} else {
			return true;
		}
	}

	public int hashCode() {
		return -2039658635;
	}

	public String toString() {
		return "ConfirmClick";
	}
}

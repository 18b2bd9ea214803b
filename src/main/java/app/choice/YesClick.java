/*
 * Stateless singleton event for the positive choice. Equality depends only on type, so every
 * YesClick hashes to the same constant.
 */
package app.choice;

public final class YesClick implements ChoiceEvent {

	public static final YesClick INSTANCE = new YesClick();

	private YesClick() {
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof YesClick)) {
			return false;
		} else {
			return true;
		}
	}

	public int hashCode() {
		return -1137487505;
	}

	public String toString() {
		return "YesClick";
	}

}

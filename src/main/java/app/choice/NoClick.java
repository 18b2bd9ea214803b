/*
 * Stateless singleton event for the negative choice. Any NoClick equals INSTANCE, so hashCode
 * returns one fixed constant that stays consistent with equals.
 */
package app.choice;

public final class NoClick implements ChoiceEvent {

	public static final NoClick INSTANCE = new NoClick();

	private NoClick() {
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof NoClick)) {
			return false;
		} else {
			return true;
		}
	}

	public int hashCode() {
		return -134834183;
	}

	public String toString() {
		return "NoClick";
	}

}

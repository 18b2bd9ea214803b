/*
 * Singleton event for the order-link tap in the password chooser. Equality is type-only, and the
 * constant hashCode keeps HashMap and HashSet lookups consistent.
 */
package app.clicks;

public final class OrderLinkClick implements ChoosePasswordEvent {

	public static final app.clicks.OrderLinkClick INSTANCE = new app.clicks.OrderLinkClick();

	private OrderLinkClick() {
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof app.clicks.OrderLinkClick)) {
			return false;
		} else {
			return true;
		}
	}

	public int hashCode() {
		return -199351411;
	}

	public String toString() {
		return "OrderLinkClick";
	}
}

/*
 * Singleton action, unlike the click events, implementing ClickAction. Every ShowForgotPassword
 * equals INSTANCE, so equality needs no fields and hashCode is a fixed constant.
 */
package app.clicks;

public final class ShowForgotPassword implements ClickAction {

	public static final app.clicks.ShowForgotPassword INSTANCE = new app.clicks.ShowForgotPassword();

	private ShowForgotPassword() {
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof app.clicks.ShowForgotPassword)) {
			return false;
		} else {
			return true;
		}
	}

	public int hashCode() {
		return -543561144;
	}

	public String toString() {
		return "ShowForgotPassword";
	}
}

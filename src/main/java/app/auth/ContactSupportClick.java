/*
 * Singleton verification event for a tap on the contact-support control; equals holds between any
 * two instances of the class.
 */
package app.auth;

/**
 * User tapped "Contact Support".
 */
public final class ContactSupportClick implements VerificationEvent {
	public static final ContactSupportClick INSTANCE = new ContactSupportClick();
	
	private ContactSupportClick() {
	
	}
	
	@Override
	public boolean equals(Object o) {
		if (INSTANCE == o) return true;
		if (!(o instanceof ContactSupportClick)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		// Fixed hash, consistent with equals treating every instance alike.
		return -412681968;
	}
	
	@Override
	public String toString() {
		return "ContactSupportClick";
	}
	
}

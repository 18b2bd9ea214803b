/*
 * Singleton verification event for the OpenBankIdAppClick tap; equals accepts any instance of this
 * type and hashCode returns a matching constant.
 */
package app.auth;

public final class OpenBankIdAppClick implements VerificationEvent {
	public static final OpenBankIdAppClick INSTANCE = new OpenBankIdAppClick();
	
	private OpenBankIdAppClick() {
	
	}
	
	@Override
	public boolean equals(Object other) {
		if (INSTANCE == other) return true;
		if (!(other instanceof OpenBankIdAppClick)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		return 981874097;
	}
	
	@Override
	public String toString() {
		return "OpenBankIdAppClick";
	}
}

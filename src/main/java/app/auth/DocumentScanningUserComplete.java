/*
 * Singleton verification event signalling that document scanning was completed by the user; the
 * private constructor leaves INSTANCE as the only value callers can obtain.
 */
package app.auth;

public final class DocumentScanningUserComplete implements VerificationEvent {
	public static final DocumentScanningUserComplete INSTANCE = new DocumentScanningUserComplete();
	
	private DocumentScanningUserComplete() {
	
	}
	
	@Override
	public boolean equals(Object o) {
		if (INSTANCE == o) return true;
		if (!(o instanceof DocumentScanningUserComplete)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		// Constant hash that agrees with an equals where all instances match.
		return -1197872327;
	}
	
	@Override
	public String toString() {
		return "DocumentScanningUserComplete";
	}
	
}

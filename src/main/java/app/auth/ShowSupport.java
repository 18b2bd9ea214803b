/*
 * Singleton support event named ShowSupport; equals accepts any ShowSupport and hashCode is a
 * constant to match.
 */
package app.auth;

public final class ShowSupport implements SupportEvent {
	public static final ShowSupport INSTANCE = new ShowSupport();
	
	private ShowSupport() {
	
	}
	
	@Override
	public boolean equals(Object o) {
		if (INSTANCE == o) return true;
		if (!(o instanceof ShowSupport)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		return -974459159;
	}
	
	@Override
	public String toString() {
		return "ShowSupport";
	}
}

/*
 * Singleton SuccessEvent named ShowSuccess; equals matches any ShowSuccess and hashCode is a
 * constant that agrees with it.
 */
package feedback.dialog;

public final class ShowSuccess implements SuccessEvent {
	public static final ShowSuccess INSTANCE = new ShowSuccess();
	
	private ShowSuccess() {
	
	}
	
	@Override
	public boolean equals(Object o) {
		if (INSTANCE == o) return true;
		if (!(o instanceof ShowSuccess)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		return -195885093;
	}
	
	@Override
	public String toString() {
		return "ShowSuccess";
	}
	
}

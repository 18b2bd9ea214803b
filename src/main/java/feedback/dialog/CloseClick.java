/*
 * Singleton feedback event for a close tap; equals accepts any CloseClick and hashCode returns a
 * matching constant.
 */
package feedback.dialog;

/**
 * User tapped the close button.
 */
public final class CloseClick implements FeedbackEvent {
	public static final CloseClick INSTANCE = new CloseClick();
	
	private CloseClick() {
	
	}
	
	@Override
	public boolean equals(Object o) {
		if (INSTANCE == o) return true;
		if (!(o instanceof CloseClick)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		return -1076430277;
	}
	
	@Override
	public String toString() {
		return "CloseClick";
	}
	
}

/*
 * Marker interface for success events such as ShowSuccess; it has no members.
 */
package feedback.dialog;

public interface SuccessEvent {
}

package registration;

/**
 * Marker for events raised by a dialog.
 */
public interface DialogEvent {
}

package registration;

/**
 * Marker for events raised by the registration screen.
 */
public interface RegistrationEvent {
}

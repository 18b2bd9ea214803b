package registration;

/**
 * Determines whether a personal number or a date of birth belongs to a minor.
 */
public interface MinorCheck {

    /**
     * Takes a personal number; isMinorFromDob covers input that is only a date of birth.
     */
    boolean isMinor(String personalNumber);

    boolean isMinorFromDob(String dateOfBirth);
}

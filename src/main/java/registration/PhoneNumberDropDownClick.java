/*
 * Stateless RegistrationEvent exposed only as the INSTANCE singleton. Every
 * PhoneNumberDropDownClick is equal to every other, which matches the constant hash code.
 */
package registration;

public final class PhoneNumberDropDownClick implements RegistrationEvent {
    public static final PhoneNumberDropDownClick INSTANCE = new PhoneNumberDropDownClick();

    private PhoneNumberDropDownClick() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhoneNumberDropDownClick)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1602817242;
    }

    @Override
    public String toString() {
        return "PhoneNumberDropDownClick";
    }
}

/*
 * Stateless RegistrationEvent exposed only as the INSTANCE singleton, since the constructor is
 * private.
 */
package registration;

public final class CountryDropDownClick implements RegistrationEvent {
    public static final CountryDropDownClick INSTANCE = new CountryDropDownClick();

    private CountryDropDownClick() {
    }

    /**
     * Any CountryDropDownClick is equal to any other, which matches the constant hashCode.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountryDropDownClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -627165369;
    }

    public String toString() {
        return "CountryDropDownClick";
    }
}

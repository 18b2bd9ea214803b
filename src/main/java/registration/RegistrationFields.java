package registration;

import java.util.List;

public abstract class RegistrationFields {
    /**
     * Every field in declaration order except Ssn.
     */
    private static final List visibleFields = kotlin.collections.i_2.q(new RegistrationField[]{RegistrationField.First, RegistrationField.Last, RegistrationField.AddressStreet, RegistrationField.AddressZip, RegistrationField.AddressCity, RegistrationField.DateOfBirth, RegistrationField.Email, RegistrationField.Phone, RegistrationField.Alias});
    /**
     * Includes Ssn, which visibleFields leaves out, so this list is not a subset of the visible
     * fields.
     */
    private static final List contactFields = kotlin.collections.i_2.q(new RegistrationField[]{RegistrationField.Email, RegistrationField.Phone, RegistrationField.Alias, RegistrationField.Ssn});
    /**
     * The first five fields, the same as the start of visibleFields.
     */
    private static final List nameAddressFields = kotlin.collections.i_2.q(new RegistrationField[]{RegistrationField.First, RegistrationField.Last, RegistrationField.AddressStreet, RegistrationField.AddressZip, RegistrationField.AddressCity});

    public static final List getNameAddressFields() {
        return nameAddressFields;
    }

    public static final List getContactFields() {
        return contactFields;
    }

    public static final List getVisibleFields() {
        return visibleFields;
    }
}

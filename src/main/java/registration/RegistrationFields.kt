/*
 * Holds fixed, ordered lists of registration fields; the lists overlap, so Email, Phone and Alias
 * sit in both visibleFields and contactFields.
 */
package registration

object RegistrationFields {
    val visibleFields: List<RegistrationField> = listOf(RegistrationField.First, RegistrationField.Last, RegistrationField.AddressStreet, RegistrationField.AddressZip, RegistrationField.AddressCity, RegistrationField.DateOfBirth, RegistrationField.Email, RegistrationField.Phone, RegistrationField.Alias)
    /**
     * Ssn is the only field here missing from visibleFields.
     */
    val contactFields: List<RegistrationField> = listOf(RegistrationField.Email, RegistrationField.Phone, RegistrationField.Alias, RegistrationField.Ssn)
    /**
     * The first five entries of visibleFields, in the same order.
     */
    val nameAddressFields: List<RegistrationField> = listOf(RegistrationField.First, RegistrationField.Last, RegistrationField.AddressStreet, RegistrationField.AddressZip, RegistrationField.AddressCity)
}

/*
 * Fixed set of registration form fields; $ENTRIES holds the Kotlin EnumEntries list built from
 * values().
 */
package registration;

public enum RegistrationField {
    First,
    Last,
    AddressStreet,
    AddressZip,
    AddressCity,
    DateOfBirth,
    Ssn,
    Email,
    Phone,
    Alias;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

/*
 * Builds a body of name, phone, email and nested address from either of two account details types,
 * copying street, city and zip into an AddressBody; both factories give the same result for equal
 * inputs.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

import app.data.AccountDetails

/**
 * Every field has a default, empty strings or an empty AddressBody, so a body can be built with no
 * arguments.
 */
data class AccountDetailsBody(
    val first: String = "",
    val last: String = "",
    val phone: String = "",
    val email: String = "",
    val address: AddressBody = AddressBody(),
) {
    companion object {
        /**
         * Copies each field one to one; the address keeps only street, city and zip, the fields
         * AddressBody has.
         */
        fun from(accountDetails: AccountDetails): AccountDetailsBody {
            return AccountDetailsBody(
                first = accountDetails.first,
                last = accountDetails.last,
                phone = accountDetails.phone,
                email = accountDetails.email,
                address = AddressBody(
                    street = accountDetails.street,
                    city = accountDetails.city,
                    zip = accountDetails.zip,
                ),
            )
        }

        /** As above, for the account details of the repositories layer. */
        fun from(accountDetails: com.valdadex.valdadex.data.repositories.AccountDetails): AccountDetailsBody =
            AccountDetailsBody(
                first = accountDetails.first,
                last = accountDetails.last,
                phone = accountDetails.phone,
                email = accountDetails.email,
                address = AddressBody(street = accountDetails.street, city = accountDetails.city, zip = accountDetails.zip),
            )
    }
}

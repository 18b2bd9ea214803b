/*
 * Builds a RegistrationConfiguration from a server response and copies it into the Realm being
 * written, returning the managed copy.
 */
package com.valdadex.valdadex.models.registration

import com.valdadex.valdadex.data.entities.valdadex.registration.RegistrationConfigurationResponse

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.registrationConfiguration(
    response: RegistrationConfigurationResponse
): RegistrationConfiguration {
    return copyToRealm(
        instance = RegistrationConfiguration().apply {
            // Country ids are lowercased, so "DE" is stored as "de", while the default code below
            // is kept as received.
            supportedCountries.addAll(
                elements = response.supportedCountries
                    .map { countryDto -> countryDto.id.lowercase() }
            )
            defaultCountryCode = response.defaultCountryCode
        }, updatePolicy = UpdatePolicy.ALL
    )
}

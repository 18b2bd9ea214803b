/*
 * Pairs a list of supported countries with a default country code that may be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.registration

data class RegistrationConfigurationResponse(
    val supportedCountries: List<CountryDto>,
    val defaultCountryCode: String?
)

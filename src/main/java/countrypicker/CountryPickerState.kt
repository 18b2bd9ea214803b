/*
 * Holds the country picker's inputs and derives the lists it shows: a fixed promoted group, plus
 * either all countries for phone-code picking or only the account's supported countries, with keys
 * kept distinct between the two groups.
 */
package countrypicker

import app.data.CountryData
import app.data.CountryRepositoryImpl
import app.data.Countries
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class CountryPickerState(
    val supportedCountryCodes: ImmutableList<String> = persistentListOf(),
    val selectedCountryCode: String? = null,
    val isPickPhoneNumber: Boolean = false,
) {
    // Keys of the promoted entries at the top of the list get a suffix to stay distinct.
    fun decorateCountryCode(index: Int, countryCode: String): String {
        // Indexes 0 through lastPromotedIndex (6 for the seven default codes) belong to the
        // promoted group, so "se" there becomes "sepromoted" while a later "se" keeps its plain
        // code.
        return if (index <= lastPromotedIndex) "${countryCode}promoted" else countryCode
    }

    val visibleCountries: List<CountryData>
        get() {
            return if (isPickPhoneNumber) {
                Countries.getSortedCountries()
            } else {
                resolveSupportedCountries()
            }
        }

    val priorityCountries: List<CountryData>
        get() = defaultCountryCodes().mapNotNull { CountryRepositoryImpl.findCountryByCode(it) }

    val lastPromotedIndex: Int
        get() = defaultCountryCodes().size - 1

    private fun resolveSupportedCountries(): List<CountryData> =
        supportedCountryCodes
            .mapNotNull { code -> Countries.getSortedCountries().find { it.countryCode == code } }
            .sortedBy { it.countryName }

    private fun defaultCountryCodes() = listOf("se", "dk", "fi", "no", "nl", "de", "fr")
}

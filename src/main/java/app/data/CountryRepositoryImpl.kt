/*
 * Resolves the user's country as a flow by combining a country code saved in settings with a
 * fallback country taken from the registration configuration. loadToken combines the two flows, so
 * it emits again whenever either one changes. A non-empty saved code that matches a known country
 * wins; otherwise the fallback is used. The fallback comes from CountryFlow, which tries the
 * configuration's default code, then the device locale's country, then
 * Countries.getDefaultCountry(). storeToken writes the code that later loadToken emissions pick
 * up.
 */
package app.data

import app.core.LocaleHelper
import app.language.AppLanguageManager
import app.prefs.SettingsStore
import com.valdadex.valdadex.models.registration.RegistrationConfiguration
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CountryRepositoryImpl(
    private val local: SettingsStore,
    private val registrationRepository: RegistrationRepositoryImpl
) : TokenRepository {

    companion object {
        fun getCountryDisplayName(countryCode: String): String {
            val languageCode = AppLanguageManager.currentLanguageTag()
            // The name is localized into the app's current language, so language tag "de" with
            // code "fr" gives the German name for France.
            val locale = Locale(languageCode, countryCode.uppercase())
            return locale.getDisplayCountry(locale)
        }

        fun findCountryByCode(countryCode: String): CountryData? {
            // The input is lowercased before comparing, so "FR" and "fr" find the same entry; null
            // means no known country matches.
            return Countries.getSortedCountries().find { it.countryCode == countryCode.lowercase() }
        }
    }

    override suspend fun loadToken(): Flow<CountryData> {
        val flowToken = local.getString("selected_country_code", "") as Flow<String>
        val flowAccount = clearToken()
        // combine emits nothing until both flows have emitted at least once, and then emits on
        // each update from either.
        return flowToken.combine(flowAccount) { storedCode, definedCountry ->
            if (storedCode.isNotEmpty()) {
                findCountryByCode(storedCode) ?: definedCountry
            } else {
                definedCountry
            }
        }
    }

    override suspend fun storeToken(countryCode: String) {
        local.setString("selected_country_code", countryCode)
    }

    override suspend fun clearToken(): Flow<CountryData> {
        return CountryFlow(registrationRepository.observeAccount())
    }

    class CountryFlow(private val flow: Flow<RegistrationConfiguration>) : Flow<CountryData> {
        override suspend fun collect(collector: FlowCollector<CountryData>) {
            flow.collect(DefaultCountryCollector(collector))
        }

        private class DefaultCountryCollector(
            private val collector: FlowCollector<CountryData>
        ) : FlowCollector<RegistrationConfiguration> {
            override suspend fun emit(value: RegistrationConfiguration) {
                // A null from both sources falls through to the default country on the next line.
                val countryCode = value.defaultCountryCode ?: LocaleHelper.getCountryCode()
                val country = countryCode?.let { findCountryByCode(it) } ?: Countries.getDefaultCountry()
                collector.emit(country)
            }
        }
    }
}

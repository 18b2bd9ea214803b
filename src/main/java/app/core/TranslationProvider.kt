/*
 * Maps provider names to enum values without regard to case, so "googletranslate" yields GOOGLE.
 * Null or unmatched names become UNKNOWN.
 */
package app.core

enum class TranslationProvider(val providerName: String) {
    GOOGLE("GoogleTranslate"),
    UNKNOWN("Unknown provider");

    companion object {
        const val GOOGLE_TRANSLATE_URL = "https://translate.google.com"

        fun fromProviderName(providerName: String?): TranslationProvider {
            return values().firstOrNull { it.providerName.equals(providerName, ignoreCase = true) } ?: UNKNOWN
        }
    }
}

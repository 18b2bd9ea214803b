/*
 * Combines a seller setting streamed from the settings repository with feature toggles and the
 * current app language to decide whether translation applies. The setting is collected on
 * GlobalScope for the whole lifetime of the object into a flag, which stays false until the first
 * value arrives.
 */
package app.language

import app.data.SettingsRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import push.FeatureToggleService
import app.language.AppLanguageManager.SupportedLanguage

/**
 * Decides whether automatic or on-demand translation applies.
 */
class TranslationPolicy(
    private val accountRepository: SettingsRepository,
    private val configuration: FeatureToggleService,
) {
    /**
     * Volatile because the collecting coroutine writes it while callers read it from their own
     * threads.
     */
    @Volatile
    private var isTranslationModeEnabled: Boolean = false

    init {
        GlobalScope.launch {
            accountRepository.observeSellerSettings().collect { settings ->
                isTranslationModeEnabled = settings
            }
        }
    }

    fun isTranslationNeeded(): Boolean {
        return isAutomaticTranslationNeeded() || isTranslationOnDemandEnabled()
    }

    fun isAutomaticTranslationNeeded(): Boolean {
        // UI language follows the user's selected app language (not country locale).
        val languageTag = AppLanguageManager.currentLanguageTag()
        // Only the primary tag is compared, so English with any region never triggers automatic
        // translation.
        val targetLanguageIsEnglish = languageTag == SupportedLanguage.ENGLISH.code

        return isTranslationModeEnabled &&
            configuration.isEnabled(FeatureToggleService.FeatureToggle.TranslationOnDemandAutomatic) &&
            !targetLanguageIsEnglish
    }

    fun isTranslationOnDemandEnabled(): Boolean =
        configuration.isEnabled(FeatureToggleService.FeatureToggle.TranslationOnDemand)
}

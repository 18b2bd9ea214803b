/*
 * Exposes app settings as screen state and passes user changes on to repositories. At
 * construction, a coroutine combines three repository flows into AppSettingsState and hands the
 * result to collectAndSetState. The setters never write state themselves, so a change reaches the
 * screen only when an observed flow emits again. Each setter returns its launched Job.
 */
package app.fragments.injection

import androidx.lifecycle.viewModelScope
import app.core.AppCache
import app.core.CurrencyFormatter
import app.data.AutoTranslationSetting
import app.data.CategoryDataSourceImpl
import app.data.CurrencyRepository
import app.data.InAppSoundSetting
import app.data.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

class AppSettingsViewModel(
    private val accountRepository: SettingsRepository,
    private val categoryRepository: CategoryDataSourceImpl,
    private val currencyRepository: CurrencyRepository,
    private val currencyFormatter: CurrencyFormatter
) : ScreenPresenter<AppSettingsState>(AppSettingsState()) {

    init {
        viewModelScope.launch {
            // combine emits only after all three flows have emitted at least once, then again on
            // any new emission; the lambda's values fill the state's constructor by position.
            val settingsFlow = combine(
                accountRepository.observeSettings(),
                accountRepository.observeSellerSettings(),
                currencyRepository.observeCurrencies()
            ) { inAppSounds, autoTranslate, currency ->
                AppSettingsState(inAppSounds, autoTranslate, currency)
            }
            // Each combined value replaces the current state as is
            collectAndSetState(settingsFlow) { it }
        }
    }

    fun setInAppSounds(
        inAppSoundsType: InAppSoundSetting,
        isEnabled: Boolean
    ): Job {
        return viewModelScope.launch {
            accountRepository.setInAppSound(inAppSoundsType, isEnabled)
        }
    }

    fun setAutoTranslation(
        autoTranslationType: AutoTranslationSetting,
        isEnabled: Boolean
    ): Job {
        return viewModelScope.launch {
            accountRepository.setAutoTranslationOption(autoTranslationType, isEnabled)
        }
    }

    fun setCurrency(currency: String): Job {
        // Rates are refreshed before the formatter fetches values for the same currency; if the
        // refresh throws, the fetch is skipped.
        return viewModelScope.launch {
            currencyRepository.refreshCurrencyRates(currency)
            currencyFormatter.fetchAttributeValues(currency)
        }
    }

    fun reloadCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            categoryRepository.getPopularCategories()
        }

        // launch returns at once, so the cache is invalidated without waiting for the category
        // fetch on the IO dispatcher.
        AppCache.invalidate()
    }

    override fun onCleared() {
        mainStore.release()
    }

}

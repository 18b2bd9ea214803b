/*
 * Immutable state of the shipping settings screen, built from persistent collections so that
 * updates produce new copies instead of changing shared lists, maps or sets.
 */
package app.shipping4

import app.shipping4.ShippingSettingsBottomSheet.ReasonForOpening
import app.core.persistentMapOf
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentListOf

/**
 * Every field has a default, so ShippingSettingsState() describes an empty, idle screen with no
 * opening reason and no save error.
 */
data class ShippingSettingsState(
    val providersState: PersistentList<ShippingSettingsShippingProvider> = persistentListOf(),
    val isCustomShippingExpanded: Boolean = false,
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val isOnboardedToTShirtShippingSizes: Boolean = false,
    val reasonForOpening: ReasonForOpening = ReasonForOpening.NO_REASON,
    val saveSettingErrorMessage: String? = null,
    val providerCapabilities: PersistentMap<String, PersistentSet<String>> = persistentMapOf()
)

/*
 * Immutable UI state for the shipping step of a listing draft. Most derived properties read the
 * draft through a validity-checked reference, so an invalid draft yields empty, false or null
 * values instead of being read. Callers make new states with copy, and incrementChangeCounter
 * bumps a counter so that an otherwise equal state still compares as different.
 */
package com.valdadex.valdadex.syi.shipping

import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.charity.Charity
import com.valdadex.valdadex.models.drafts.DraftShippingOption
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.Region
import com.valdadex.valdadex.models.drafts.ShippingProvider
import com.valdadex.valdadex.util.RealmUtils
import java.util.Locale

data class ShippingState(

	val activeDraft: ListingDraft? = null,
	val shippingOptions: List<DraftShippingOption> = emptyList(),
	val regions: List<Region> = emptyList(),
	val isShippingBottomSheetShowing: Boolean = false,
	val charity: Charity? = null,
	val cause: Cause? = null,
	val changeCounter: Int = 0,
) {
	/**
	 * Computed once when the state is built. It is null when the draft is null or fails the
	 * validity check.
	 */
	private val activeDraftValidated = activeDraft.takeIf { RealmUtils.isValid(it) }

	val selections: List<DraftShippingSelection>
		get() {
			// The content is checked on its own, since it can be invalid even when the draft
			// itself passes.
			return if (!RealmUtils.isValid(activeDraftValidated?.draftContent)) emptyList()
			else activeDraftValidated?.draftContent?.shippingSelections ?: emptyList()
		}

	val hasShippingSelections: Boolean
		get() {
			return selections.isNotEmpty()
		}

	val isAddShippingButtonVisible: Boolean
		get() {
			// True only with exactly one selection, because the limit is 2. With none, the button
			// also stays hidden.
			return selections.size >= 1 &&
					selections.size < MAX_SHIPPING_METHOD_COUNT
		}

	val isShippingSwitchChecked: Boolean
		get() {
			return selections.isNotEmpty() || isShippingBottomSheetShowing
		}

	val isPickupChecked: Boolean
		get() {
			return activeDraftValidated?.draftContent?.isPickup ?: false
		}

	val isCharityEnabled: Boolean
		get() {
			return charity != null
		}

	val selectedRegion: Region?
		get() {
			// Gives null when no region id matches the draft's regionLock, including when there is
			// no valid draft.
			return regions.firstOrNull { it.id == activeDraftValidated?.draftContent?.regionLock }
		}

	fun getShippingProvider(provider: String): ShippingProvider? {
		return shippingOptions
			.flatMap { it.providers }
			.firstOrNull { it.provider == provider }
	}

	val sponsoredProviderNames: String?
		get() {
			val sponsoredProviders = charity?.sponsoredShippingProviders ?: return null
			return shippingOptions
				.mapNotNull { option ->
					val providers = option.providers
					// For example, if an option has providers A and B and only A is sponsored, the
					// result is "OptionName a". If both are sponsored, it is just the option name.
					// If neither is, the option is dropped.
					val sponsoredShippingProviders = providers.filter { sponsoredProviders.contains(it.provider) }
					when {
						sponsoredShippingProviders.isEmpty() -> null
						sponsoredShippingProviders.size == providers.size -> option.name
						else -> {
							val providersString = sponsoredShippingProviders.joinToString(" / ") {
								it.name.lowercase(Locale.getDefault())
							}
							String.format(Locale.getDefault(), "%s %s", option.name, providersString)
						}
					}
				}
				.joinToString(", ")
		}

	fun incrementChangeCounter(): ShippingState {
		return this.copy(changeCounter = changeCounter + 1)
	}

	val isInvalidState: Boolean
		get() {
			// Unlike activeDraftValidated, a null draft or null content counts as valid here. Only
			// a present object that fails the check makes this true.
			return (activeDraft?.let { !RealmUtils.isValid(it) } ?: false) ||
					(activeDraft?.draftContent?.let { !RealmUtils.isValid(it) } ?: false)
		}

	companion object {
		private const val MAX_SHIPPING_METHOD_COUNT = 2
	}
}

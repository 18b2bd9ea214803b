/*
 * Stores remotely delivered feature toggles and reads them back in two ways. saveToggles writes
 * each toggle's enabled flag into PrefStore under the feature key, then hands the same map to
 * configToggleDao.syncToggles. isEnabled reads PrefStore synchronously, while fetchToggle and
 * observeToggles query ConfigToggle records in Realm. For observation, each Realm result list
 * passes through ToggleMapFlow, which indexes records by key, and then FeatureStateFlow, which
 * turns them into a feature-to-Boolean map. Both Realm paths share resolveToggleValue, so missing
 * records and local overrides resolve the same way.
 */
package push

import io.realm.kotlin.Realm
import io.realm.kotlin.query.Sort
import app.core.observeFlow
import app.core.persistentMapOf
import app.core.runQueryOnIo
import app.core.toPersistentMap
import app.prefs.ConfigToggleQueries
import app.prefs2.PrefStore
import com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2Data
import com.valdadex.valdadex.models.config.ConfigToggle
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

class FeatureToggleRepository(
	private val realm: Realm,
	private val configToggleDao: ConfigToggleQueries
) : FeatureToggleService, TogglesV2Source {

	/**
	 * Every requested feature appears in each emitted map, falling back to its default when no
	 * record exists, and a feature passed twice yields a single entry.
	 */
	override fun observeToggles(vararg featureToggle: FeatureToggleService.FeatureToggle): Flow<PersistentMap<FeatureToggleService.FeatureToggle, Boolean>> {
		// With no features requested, this emits one empty map and never queries Realm.
		if (featureToggle.isEmpty()) {
			return flowOf(persistentMapOf())
		}
		// The ascending sort has no effect on the result, because records are re-indexed by key
		// downstream.
		val flow = realm
			.query(ConfigToggle::class, "key IN $0", featureToggle.map { it.key })
			.sort("key", Sort.ASCENDING)
			.observeFlow()
			.toToggleMapFlow(featureToggle)
		return flow
	}

	override suspend fun saveToggles(toggles: TogglesV2Data) {
		// Both the pref writes and the sync run on Dispatchers.IO instead of the caller's context.
		withContext(Dispatchers.IO) {
			// Values are nullable DTO fields, and ImprovedSyiPhotoFlow is pinned to enabled
			// regardless of what the backend sent.
			val enumAndDtoTogglesList = mapOf(
				FeatureToggleService.FeatureToggle.Ads to toggles.ads,
				FeatureToggleService.FeatureToggle.AdsTop to toggles.adsTop,
				FeatureToggleService.FeatureToggle.AdsDouble to toggles.adsDouble,
				FeatureToggleService.FeatureToggle.PlayStoreReview to toggles.appStoreReviewPrompt,
				FeatureToggleService.FeatureToggle.Outage to toggles.outage,
				FeatureToggleService.FeatureToggle.FunFacts to toggles.funFact,
				FeatureToggleService.FeatureToggle.FacebookLogin to toggles.facebookLogin,
				FeatureToggleService.FeatureToggle.AppleLogin to toggles.appleLogin,
				FeatureToggleService.FeatureToggle.GoogleLogin to toggles.googleLogin,
				FeatureToggleService.FeatureToggle.KlarnaLogin to toggles.klarnaLogin,
				FeatureToggleService.FeatureToggle.MessagingUI to toggles.messagingUi,
				FeatureToggleService.FeatureToggle.ImageSearch to toggles.imageSearch,
				FeatureToggleService.FeatureToggle.PromoteShippingEU to toggles.promoteShippingEu,
				FeatureToggleService.FeatureToggle.CategoryBrowseRecommendations to toggles.categoryBrowseRecommendations,
				FeatureToggleService.FeatureToggle.SyiCauses to toggles.syiCauses,
				FeatureToggleService.FeatureToggle.BarcodeScanning to toggles.barcodeScanning,
				FeatureToggleService.FeatureToggle.SyiInAppPurchases to toggles.syiInAppPurchases,
				FeatureToggleService.FeatureToggle.TranslationOnDemand to toggles.translationOnDemand,
				FeatureToggleService.FeatureToggle.TranslationOnDemandAutomatic to toggles.TranslationOnDemandAutomatic,
				FeatureToggleService.FeatureToggle.PicklistLink to toggles.picklistLink,
				FeatureToggleService.FeatureToggle.HolidAds to toggles.holidAds,
				FeatureToggleService.FeatureToggle.AutoShipment to toggles.autoShipment,
				FeatureToggleService.FeatureToggle.HomeCreateListingButtonHidden to toggles.homeCreateListingButtonHidden,
				FeatureToggleService.FeatureToggle.MessagingCompanySilentMode to toggles.messagingCompanySilentMode,
				FeatureToggleService.FeatureToggle.SavedSearchPushToggle to toggles.savedSearchPushToggle,
				FeatureToggleService.FeatureToggle.VipBiddingMaxBid to toggles.vipBiddingMaxBid,
				FeatureToggleService.FeatureToggle.Syi10Photos to toggles.syi10Photos,
				FeatureToggleService.FeatureToggle.SyiShippingHiddenUntilCategorySet to toggles.syiShippingHiddenUntilCategorySet,
				FeatureToggleService.FeatureToggle.MessagingWarningText to toggles.messagingWarningText,
				FeatureToggleService.FeatureToggle.MessagingWarningTextAggressive to toggles.messagingWarningTextAggressive,
				FeatureToggleService.FeatureToggle.InfiniteScrollVip to toggles.infiniteScrollVip,
				FeatureToggleService.FeatureToggle.AuthenticatedListings to toggles.authenticatedListings,
				FeatureToggleService.FeatureToggle.MagicalSYI to toggles.magicalSyi,
				FeatureToggleService.FeatureToggle.MagicalShipping to toggles.magicalShipping,
				FeatureToggleService.FeatureToggle.SyiBarcodeScanning to toggles.syiBarcodeScanning,
				FeatureToggleService.FeatureToggle.RefundSoldItems to toggles.refundSoldItems,
				FeatureToggleService.FeatureToggle.MessagingQuickActions to toggles.messagingQuickActions,
				FeatureToggleService.FeatureToggle.InstagramSectionOnDiscover to toggles.instagramOnDiscover,
				FeatureToggleService.FeatureToggle.TShirtSizeShippingSelector to toggles.androidTShirtSizesShippingSelector,

				// Always enabled, independent of the backend response
				FeatureToggleService.FeatureToggle.ImprovedSyiPhotoFlow to TogglesV2Data.Enabled(true)
			)

			enumAndDtoTogglesList.forEach {
				// A null DTO field is stored as false, not as the feature's defaultIsEnabled. For
				// example, a null toggles.outage writes false for Outage even when its default is
				// true.
				PrefStore.putBoolean(it.key.key, it.value?.isEnabled ?: false)
			}

			// The sync receives the full map, null values included, only after every pref write
			// has finished.
			configToggleDao.syncToggles(enumAndDtoTogglesList)
		}
	}

	/**
	 * Looks up one record by key on IO, so unlike isEnabled this honours any local override stored
	 * on the record.
	 */
	override suspend fun fetchToggle(feature: FeatureToggleService.FeatureToggle): Boolean {
		val configToggle =  realm
			.query(ConfigToggle::class, "key == $0", feature.key)
			.first()
			.runQueryOnIo()
		return resolveToggleValue(feature, configToggle)
	}

	/**
	 * Reads PrefStore only, so it reflects the last saveToggles call and ignores Realm overrides;
	 * feature.defaultIsEnabled is passed as the default.
	 */
	override fun isEnabled(feature: FeatureToggleService.FeatureToggle): Boolean {
		return PrefStore.getBooleanOrDefault(feature.key, feature.defaultIsEnabled)
	}


	/**
	 * Precedence is: no record means the feature default, then an active local override wins over
	 * the backend value. For example, isEnabled=true with isOverridingLocally=true and
	 * localOverrideValue=false resolves to false.
	 */
	private fun resolveToggleValue(
		feature: FeatureToggleService.FeatureToggle,
		toggle: ConfigToggle?
	): Boolean = when {
		toggle == null -> feature.defaultIsEnabled
		toggle.isOverridingLocally -> toggle.localOverrideValue
		else -> toggle.isEnabled
	}

	private fun Flow<PersistentList<ConfigToggle>>.toToggleMapFlow(
		featureToggles: Array<out FeatureToggleService.FeatureToggle>
	): Flow<PersistentMap<FeatureToggleService.FeatureToggle, Boolean>> {
		// Composes the two stages: the list becomes a key-indexed map, and that map becomes
		// resolved feature states.
		return ToggleMapFlow(this).scan(
			featureToggles
		)
	}

	// Indexes the stored toggles by their key
	private class ToggleMapFlow(
		private val underlying: Flow<PersistentList<ConfigToggle>>
	) : Flow<Map<String, ConfigToggle>> {
		override suspend fun collect(collector: FlowCollector<Map<String, ConfigToggle>>) {
			// Wraps the downstream collector so each emitted list is re-indexed before it is
			// passed on.
			underlying.collect(ToggleMapCollector(collector))
		}
	}

	private class ToggleMapCollector(
		private val target: FlowCollector<Map<String, ConfigToggle>>
	) : FlowCollector<PersistentList<ConfigToggle>> {
		override suspend fun emit(value: PersistentList<ConfigToggle>) {
			// associateBy keeps the last record when two records share a key.
			target.emit(value.associateBy { it.key })
		}
	}

	private fun Flow<Map<String, ConfigToggle>>.scan(
		features: Array<out FeatureToggleService.FeatureToggle>
	): Flow<PersistentMap<FeatureToggleService.FeatureToggle, Boolean>> {
		// The repository is passed explicitly because the nested classes are not inner and have no
		// other way to call resolveToggleValue.
		return FeatureStateFlow(this, features, this@FeatureToggleRepository)
	}

	// Resolves the enabled state of every requested feature
	private class FeatureStateFlow(
		private val underlying: Flow<Map<String, ConfigToggle>>,
		private val features: Array<out FeatureToggleService.FeatureToggle>,
		private val repository: FeatureToggleRepository
	) : Flow<PersistentMap<FeatureToggleService.FeatureToggle, Boolean>> {
		override suspend fun collect(collector: FlowCollector<PersistentMap<FeatureToggleService.FeatureToggle, Boolean>>) {
			// Each collection creates a fresh collector bound to this request's feature array.
			underlying.collect(FeatureStateCollector(collector, features, repository))
		}
	}

	private class FeatureStateCollector(
		private val target: FlowCollector<PersistentMap<FeatureToggleService.FeatureToggle, Boolean>>,
		private val features: Array<out FeatureToggleService.FeatureToggle>,
		private val repository: FeatureToggleRepository
	) : FlowCollector<Map<String, ConfigToggle>> {
		override suspend fun emit(value: Map<String, ConfigToggle>) {
			val map = value
			// Resolves each requested feature against the indexed records. For example, with
			// features [Ads, Outage] and only an Ads record holding isEnabled=true and no
			// override, the result is {Ads=true, Outage=Outage.defaultIsEnabled}.
			val resolved = features.map { feature ->
				val toggle = map[feature.key]
				feature to repository.resolveToggleValue(feature, toggle)
			}.toPersistentMap()
			// Exactly one resolved map is emitted per upstream list, so every Realm change yields
			// a full snapshot rather than a diff.
			target.emit(resolved)
		}
	}
}

/*
 * Entry points into the listing flow. Each opener hands a draft to SyiActivity and then records an
 * ad-start analytics event. Two flags read feature switches from ConfigurationManager.
 * createListing first builds a fresh local draft in the UI realm, carrying the optional promo
 * code, donations and cause.
 */
package com.valdadex.valdadex.syi

import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import io.realm.RealmList

object SyiMediator {

	/**
	 * Lets Java callers reach this as a static method.
	 */
	@JvmStatic
	fun createListingFromActiveDraft(draft: ListingDraft,
														roamActivity: RoamActivity) {
		SyiActivity.show(draft, roamActivity)
		AnalyticsManager.tagAdStarted(AnalyticsManager.AdSource.New)
	}

	fun createListing(roamActivity: RoamActivity,
										promoCode: String? = null,
										donations: RealmList<Donation>? = null,
										cause: Cause? = null) {
		val draft = ListingDraft.makeLocal(RealmManager.uiRealm(), promoCode, donations, cause)

		SyiActivity.show(draft, roamActivity)
		AnalyticsManager.tagAdStarted(AnalyticsManager.AdSource.New)
	}

	/**
	 * Analytics are tagged only when an ad source is given.
	 */
	fun editListing(draft: ListingDraft, roamActivity: RoamActivity, adSource: AnalyticsManager.AdSource?) {
		SyiActivity.showEditMode(draft, roamActivity)
		adSource?.let {
			AnalyticsManager.tagAdStarted(it)
		}
	}

	/**
	 * Is the new SYI enabled. Takes the NewSyi Feature into consideration.
	 */
	fun isNewSyiEnabled(): Boolean {
		return isSyiBackendFlagEnabled()
	}

	/**
	 * Are attributes enabled. Takes the SyiAttributes Feature into consideration.
	 */
	fun isAttributesEnabled(): Boolean {
		// The logic is inverted: enabling the SyiAttributes feature turns attributes off.
		return !isSyiAttributesKillSwitched()
	}

	/**
	 * Get if the SyiAttributes kill switch Feature is enabled.
	 */
	private fun isSyiAttributesKillSwitched() : Boolean {
		return ConfigurationManager.getInstance().isFeatureEnabled(ConfigurationManager.Feature.SyiAttributes)
	}

	/**
	 * Get if the NewSyi Feature is enabled.
	 */
	private fun isSyiBackendFlagEnabled() : Boolean {
		return ConfigurationManager.getInstance().isFeatureEnabled(ConfigurationManager.Feature.NewSyi)
	}
}

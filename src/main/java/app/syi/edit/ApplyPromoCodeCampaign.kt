package app.syi.edit

import app.core.ResultState
import app.prefs.copyToRealmOrNull
import realm.RealmWriteScope
import com.valdadex.valdadex.models.drafts.DraftCampaign
import com.valdadex.valdadex.models.drafts.DraftContent
import com.valdadex.valdadex.models.drafts.ListingDraft
import java.util.Locale

/**
 * A [Function1] that applies a promo code campaign to the draft inside a realm write transaction.
 *
 * @property viewModel the [SyiViewModel] used to access the current draft.
 * @property result the successful [ResultState] holding the [DraftCampaign].
 * @property promoCode the promo code string entered by the user.
 */
class ApplyPromoCodeCampaign(
	private val viewModel: SyiViewModel,
	private val result: ResultState<DraftCampaign>,
	private val promoCode: String
) : (RealmWriteScope) -> Unit {
	/**
	 * Copies the managed draft to the realm, then sets the promo code, campaign, and charity flag inside the current
	 * realm transaction.
	 *
	 * @param r the [RealmWriteScope] providing access to the active transaction.
	 */
	private fun applyPromoCode(r: RealmWriteScope) {
		// Nothing is written if there is no managed draft, the copy returns null or the draft has
		// no content.
		viewModel.getManagedDraft()
			?.copyToRealmOrNull(r)
			?.draftContent
			?.also { dc ->
				val item = (result as ResultState.SuccessState<DraftCampaign>).data
				dc.campaign = item.copyToRealmOrNull(r)
				dc.promoCode = promoCode.lowercase(Locale.getDefault())
				dc.promoCodeErrorMessage = null
				// Uses the raw, not lowercased, code: charity is enabled only on an exact,
				// case-sensitive name match with a charity campaign; a null campaign gives false.
				dc.charityEnabled = promoCode == dc.campaign?.name && (dc.campaign?.isCharity ?: false)
			}
	}

	/**
	 * Invokes the lambda, applying the promo code campaign to the draft within the given realm write scope.
	 *
	 * @param p1 the [RealmWriteScope] to use for the transaction.
	 */
	override fun invoke(p1: RealmWriteScope) {
		applyPromoCode(p1)
	}
}

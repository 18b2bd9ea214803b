package app.syi.edit

import app.prefs.copyToRealmOrNull
import realm.RealmWriteScope

/**
 * A [Function1] that clears the promo code campaign and related fields from the draft within a realm transaction.
 *
 * Copies the managed draft into the current realm transaction and clears the campaign, promo code, charity flag, and
 * error message.
 *
 * @property viewModel the [SyiViewModel] used to get the managed draft.
 */
class PromoCodeClearer(private val viewModel: SyiViewModel) : (RealmWriteScope) -> Unit {
	/**
	 * Copies the managed draft into the current realm transaction, then clears the campaign, promo code, charity flag,
	 * and error message.
	 *
	 * @param r the [RealmWriteScope] providing access to the active transaction.
	 */
	private fun clearPromoCode(r: RealmWriteScope) {
		// If there is no draft, the copy returns null or the content is null, nothing changes.
		viewModel.getManagedDraft()
			?.copyToRealmOrNull(r)
			?.draftContent
			?.apply {
				// All four promo fields are reset, so no campaign, code, charity flag or error
				// from an earlier apply survives.
				campaign = null
				promoCode = null
				charityEnabled = false
				promoCodeErrorMessage = null
			}
	}

	/**
	 * Invokes the lambda, clearing the promo code campaign from the draft within the given realm write scope.
	 *
	 * @param p1 the [RealmWriteScope] to use for the transaction.
	 */
	override fun invoke(p1: RealmWriteScope) {
		clearPromoCode(p1)
	}
}

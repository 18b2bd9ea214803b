package app.syi.edit

import app.prefs.copyToRealmOrNull
import realm.RealmWriteScope
import com.valdadex.valdadex.models.drafts.ListingDraft

/**
 * A [Function1] that applies a promo code error message to the draft within a realm write transaction.
 *
 * Copies the managed draft into the current realm transaction and sets the promo code error fields.
 *
 * @property viewModel the [SyiViewModel] used to get the managed draft and promo code buffer.
 * @property errorMessage the error message to set on the draft.
 */
class PromoCodeErrorApplier(
	private val viewModel: SyiViewModel,
	private val errorMessage: String
) : (RealmWriteScope) -> ListingDraft? {
	/**
	 * Copies the managed draft into the current realm transaction, then clears the campaign, sets the promo code from
	 * the buffer, and sets the error message.
	 *
	 * @param r the [RealmWriteScope] providing access to the active transaction.
	 * @return the copied [ListingDraft] in the realm, or null if the draft could not be copied.
	 */
	private fun applyPromoCodeError(r: RealmWriteScope): ListingDraft? {
		// Returns null without writing anything when there is no managed draft or the copy returns
		// null.
		val draft = viewModel.getManagedDraft()
			?.copyToRealmOrNull(r)
			?: return null
		// A draft with null content is still returned, with no field changed.
		draft.draftContent?.apply {
			campaign = null
			// Stores the trimmed buffer text without lowercasing, e.g. " Abc " becomes "Abc";
			// charityEnabled is left as it was.
			promoCode = viewModel.promoCodeBuffer.value
				.trim()
				.toString()
			promoCodeErrorMessage = errorMessage
		}
		return draft
	}

	/**
	 * Invokes the lambda, applying the promo code error to the draft within the given realm write scope.
	 *
	 * @param p1 the [RealmWriteScope] to use for the transaction.
	 * @return the updated draft in the realm, or null if there is no draft.
	 */
	override fun invoke(p1: RealmWriteScope): ListingDraft? {
		return applyPromoCodeError(p1)
	}
}

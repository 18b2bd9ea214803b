package app.syi.edit

import app.prefs.copyToRealmOrNull
import realm.RealmWriteScope

/**
 * A [Function1] that enables or disables the promo code setting on the draft within a realm write transaction.
 *
 * Copies the managed draft content into the current realm transaction and sets the promo code enabled flag.
 *
 * @property viewModel the [SyiViewModel] used to get the managed draft.
 * @property enabled the new promo code enabled state to apply.
 */
class PromoCodeEnabledWriter(
	private val viewModel: SyiViewModel,
	private val enabled: Boolean
) : (RealmWriteScope) -> Unit {
	/**
	 * Copies the managed draft content into the current realm transaction and sets the promo code enabled flag. 
	 *
	 * @param r the [RealmWriteScope] providing access to the active transaction. 
	 */
	private fun setPromoCodeEnabled(r: RealmWriteScope) {
		// Only the content is copied into the transaction; if the draft, its content or the copy
		// is null, nothing is written.
		viewModel.getManagedDraft()
			?.draftContent
			?.copyToRealmOrNull(r)
			?.apply {
				// Only the enabled flag changes; code, campaign and error message stay as they
				// are, even when disabling.
				promoCodeEnabled = enabled
			}
	}

	/**
	 * Invokes the lambda, updating the promo code enabled state on the draft within the given realm write scope.
	 *
	 * @param p1 the [RealmWriteScope] to use for the transaction. 
	 */
	override fun invoke(p1: RealmWriteScope) {
		setPromoCodeEnabled(p1)
	}
}

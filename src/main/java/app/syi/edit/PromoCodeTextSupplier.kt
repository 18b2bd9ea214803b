package app.syi.edit

/**
 * A [Function0] that supplies the current promo code buffer text.
 *
 * @property viewModel the [SyiViewModel] used to read the promo code buffer.
 */
class PromoCodeTextSupplier(private val viewModel: SyiViewModel) : () -> CharSequence {
	/**
	 * The buffer is read on every call, so each call returns its latest text.
	 */
	override fun invoke(): CharSequence =
		viewModel.promoCodeBuffer.value
}

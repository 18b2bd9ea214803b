package app.syi.edit

/**
 * A [Function0] that supplies the current template name buffer text.
 *
 * @property viewModel the [SyiViewModel] used to read the template name buffer.
 */
class TemplateNameTextSupplier(private val viewModel: SyiViewModel) : () -> CharSequence {
	override fun invoke(): CharSequence =
		viewModel.templateNameBuffer.value
}

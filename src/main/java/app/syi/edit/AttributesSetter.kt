/*
 * Hands the whole parameter list, unchanged, to the fragment's setAttributes.
 */
package app.syi.edit

class AttributesSetter(
    private val receiver: SyiEditFragment
) : (List<Any?>) -> Unit {
    override fun invoke(params: List<Any?>) {
        receiver.setAttributes(params)
    }
}

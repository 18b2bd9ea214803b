/*
 * Pairs an attribute error and its button type with an inverted fulfilment flag.
 */
package app.attributes.picker

data class AttributeErrorWrapper(
    private val areAttributeChoicesFulfilled: Boolean,
    val attributeError: String,
    val regardingThisButtonType: String
) {
    val isAttributeChoicesUnfulfilled: Boolean
        get() = !areAttributeChoicesFulfilled
}

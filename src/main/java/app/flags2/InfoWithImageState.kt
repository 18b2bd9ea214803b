/*
 * Immutable screen state: an image resource id plus optional title, body text and button label.
 */
package app.flags2

data class InfoWithImageState(
    val drawableId: Int,
    val title: String?,
    val text: String?,
    val buttonText: String?,
)

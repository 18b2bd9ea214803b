/*
 * Pairs a string resource id with the arguments used to format it.
 */
package app.bid

data class StringResourceWithArguments(
    val id: Int,
    val arguments: List<Any?>
)

/*
 * Pairs a required string resource with an optional second one.
 */
package app.bid

data class InfoStringResources(
    val first: StringResourceWithArguments,
    val second: StringResourceWithArguments? = null
)

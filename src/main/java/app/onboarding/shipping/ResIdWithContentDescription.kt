/*
 * Pairs a resource id with an optional accessibility description.
 */
package app.onboarding.shipping

data class ResIdWithContentDescription(
    val id: Int,
    val contentDescription: String?,
)

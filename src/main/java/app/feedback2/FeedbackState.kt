/*
 * Screen state; the face choice stays null until the user picks one.
 */
package app.feedback2

data class FeedbackState(
    val isPositiveButtonEnabled: Boolean = false,
    val isSadFaceSelected: Boolean? = null,
    val question: String = ""
)

/*
 * Immutable screen state for leaving feedback; every field has a default, so a no-argument
 * instance starts with the positive button disabled.
 */
package app.feedback4

import app.text2.StyledText

data class LeaveFeedbackState(
	val isPositiveButtonEnabled: Boolean = false,
	val bannerType: BannerType = BannerTypeDefaults,
	val showReport: Boolean = false,
	val isFeedbackForSeller: Boolean = true,
	val title: StyledText = StyledText(""),
	val feedbackCharactersLeft: String = "",
	val isPurchasePaid: Boolean = false,
	val isPaidWithIntegratedPayment: Boolean = false,
)

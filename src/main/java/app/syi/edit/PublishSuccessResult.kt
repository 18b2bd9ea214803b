/*
 * Parcelable result of a successful publish. Parcelize generates the parcel code; only itemId has
 * no default.
 */
package app.syi.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishSuccessResult(
	val itemId: Int,
	val reservationPrice: Int = 0,
	val isUpsell: Boolean = false,
	val presentUsedCompletionFeedback: Boolean = false,
) : Parcelable

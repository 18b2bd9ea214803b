/*
 * Describes one onboarding page as Parcelable Int values and an optional video URL, defaulting to
 * -1, null and false.
 */
package app.evvovia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingItemData(
    val animation : Int = -1,
    val titel : Int = -1,
    val description : Int = -1,
    val videoTitle : Int = -1,
    val videoUrl : String? = null,
    val whiteIcon : Boolean = false
) : Parcelable

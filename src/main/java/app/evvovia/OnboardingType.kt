/*
 * Parcelable enum choosing which page list the onboarding fragment shows.
 */
package app.evvovia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class OnboardingType : Parcelable {
    BUYING,
    SELLING
}

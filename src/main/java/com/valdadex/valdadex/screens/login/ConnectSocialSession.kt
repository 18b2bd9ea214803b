/*
 * Holds the data of one social sign-in as a Parcelable, so it can be written to a Parcel. Each
 * supported provider carries a string resource for its display label.
 */
package com.valdadex.valdadex.screens.login

import android.os.Parcelable
import androidx.annotation.StringRes
import com.valdadex.valdadex.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConnectSocialSession(val socialType: SocialType,
                                val token: String?,
                                val email: String?,
                                val userId: String? = null,
                                val firstName: String?,
                                val lastName: String?,
                                val profileImageUrl: String? = null) : Parcelable {

    enum class SocialType(@StringRes val nameRes: Int) {
        GOOGLE(R.string.google), APPLE(R.string.apple), FACEBOOK(R.string.facebook)
    }

    val fullName: String
        get() = when {
            // Both names are required: first "A" and last "B" give "A B", while a null or empty
            // part gives an empty string, not a single name.
            !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty() -> String.format("%s %s", firstName, lastName)
            else -> ""
        }
}

/*
 * Holds what a social sign-in returns, from provider and tokens to name, ssn and phone, and passes
 * it between Android components as a Parcelable. writeToParcel and the nested creator must handle
 * the fields in the same order: the provider's constant name first, then the ten strings in
 * constructor order.
 */
package com.valdadex.valdadex.screens.login

import android.os.Parcel
import android.os.Parcelable
import app.resources2.ResourceIds2

data class LoginCredentials(
    val socialType: AuthProvider = AuthProvider.GOOGLE,
    val token: String? = null,
    val email: String? = null,
    val userId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val profileImageUrl: String? = null,
    val refreshToken: String? = null,
    val idToken: String? = null,
    val ssn: String? = null,
    val phone: String? = null
) : Parcelable {

    /**
     * Each provider carries a resource id from ResourceIds2 in nameResource. Only the constant's
     * name goes into a parcel.
     */
    enum class AuthProvider(val nameResource: Int) {
        GOOGLE(ResourceIds2.social_google),
        APPLE(ResourceIds2.social_apple),
        FACEBOOK(ResourceIds2.social_facebook),
        KLARNA(ResourceIds2.social_klarna)
    }

    val fullName: String
        get() {
            // Both parts must be non-empty. firstName "Ana" and lastName "Lee" give "Ana Lee",
            // while "Ana" with a null or empty lastName gives an empty string.
            return if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty())
                ""
            else
                String.format("%s %s", firstName, lastName)
        }

    /**
     * Prints every field under the label ConnectSocialSession rather than the class name.
     */
    override fun toString(): String =
        "ConnectSocialSession(socialType=$socialType, token=$token, email=$email, userId=$userId, " +
            "firstName=$firstName, lastName=$lastName, profileImageUrl=$profileImageUrl, " +
            "refreshToken=$refreshToken, idToken=$idToken, ssn=$ssn, phone=$phone)"

    // Parcelable
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(socialType.name)
        out.writeString(token)
        out.writeString(email)
        out.writeString(userId)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(profileImageUrl)
        out.writeString(refreshToken)
        out.writeString(idToken)
        out.writeString(ssn)
        out.writeString(phone)
    }

    class ConnectSocialSessionCreator : Parcelable.Creator<LoginCredentials> {
        override fun createFromParcel(parcel: Parcel): LoginCredentials {
            // Reads the fields in the order writeToParcel wrote them. The first string must be an
            // AuthProvider constant name: a null fails the cast, and an unknown name makes valueOf
            // throw.
            return LoginCredentials(
                AuthProvider.valueOf(parcel.readString() as String),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LoginCredentials?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up. It forwards every call to a ConnectSocialSessionCreator.
     */
    companion object CREATOR : Parcelable.Creator<LoginCredentials> by ConnectSocialSessionCreator()
}

/*
 * Lets the trigger data (providers, purpose and an optional token) cross Android Parcel
 * boundaries. writeToParcel writes the provider count, each provider, then purpose and token. The
 * creator reads them back in exactly that order, so both sides must change together.
 */
package app.syi.edit

import android.os.Parcel
import android.os.Parcelable

data class TriggerVerification(
    val providers: List<Parcelable>,
    val purpose: String,
    val token: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells the reader how many providers follow. For example, two providers are
        // written as 2, p1, p2, purpose, token.
        parcel.writeInt(providers.size)
        providers.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(purpose)
        parcel.writeString(token)
    }

    class TriggerVerificationCreator : Parcelable.Creator<TriggerVerification> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TriggerVerification {
            return TriggerVerification(
                List(parcel.readInt()) {
                    parcel.readParcelable<Parcelable>(TriggerVerification::class.java.classLoader)
                } as List<Parcelable>,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TriggerVerification?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android finds the creator through the CREATOR name; every call is delegated to one
     * TriggerVerificationCreator instance.
     */
    companion object CREATOR : Parcelable.Creator<TriggerVerification> by TriggerVerificationCreator()
}

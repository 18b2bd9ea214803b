/*
 * Holds verification state as an immutable value that can be written to and rebuilt from an
 * Android Parcel. Derived properties read the provider list from verification and pick the
 * one-time-password option at selectedOneTimePasswordIndex. writeToParcel and CREATOR must handle
 * fields in the same order, with an int flag before each nullable object written by hand.
 */
package app.auth

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.data.VerificationSession
import app.syi.edit.TriggerVerification
import com.valdadex.valdadex.data.entities.valdadex.me.ProviderOption
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationProvider

/**
 * Immutable verification state type.
 */
data class VerificationState(
    val verification: TriggerVerification? = null,
    val selectedProvider: VerificationProvider? = null,
    val selectedOneTimePasswordIndex: Int = 0,
    val isLoading: Boolean = false,
    val verificationSession: VerificationSession? = null,
    val showQrCode: Boolean = false,
    val qrCode: Bitmap? = null,
    val isBankIdInstalled: Boolean = false
) : Parcelable {

    /**
     * Entries that are not VerificationProvider are dropped. A null verification or null providers
     * gives an empty list.
     */
    val providers: List<VerificationProvider>
        get() = verification?.providers?.filterIsInstance<VerificationProvider>() ?: emptyList()

    /**
     * Options come from the first provider whose id is "onetimepassword". If there is none, the
     * list is empty.
     */
    val oneTimePasswordOptions: List<ProviderOption>
        get() = providers.find { it.id == "onetimepassword" }?.options ?: emptyList()

    /**
     * The flag is true only when exactly one provider exists. The name is empty when no option is
     * selected.
     */
    val providerState: OneTimePasswordState
        get() = OneTimePasswordState(providers.size == 1, selectedOneTimePasswordOption?.name ?: "")

    val verificationName: String
        get() = verification?.purpose ?: ""

    val verificationUrl: String?
        get() = verification?.token

    /**
     * An index outside the list yields null rather than throwing. For example, index 3 with two
     * options gives null.
     */
    val selectedOneTimePasswordOption: ProviderOption?
        get() = oneTimePasswordOptions.getOrNull(selectedOneTimePasswordIndex)

    val selectedProviderName: String
        get() = selectedProvider?.name ?: ""

    // Computed once when the state is created.
    val optionLabels: Pair<List<String>, String> =
        Pair(oneTimePasswordOptions.map { it.name ?: "" }, selectedOneTimePasswordOption?.name ?: "")

    // The QR code bitmap is not written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 or 0 flag marks whether verification follows. createFromParcel reads this flag
        // first.
        if (verification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            verification.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(selectedProvider, flags)
        parcel.writeInt(selectedOneTimePasswordIndex)
        parcel.writeInt(if (isLoading) 1 else 0)
        if (verificationSession == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            verificationSession.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (showQrCode) 1 else 0)
        parcel.writeInt(if (isBankIdInstalled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VerificationState> {
        /**
         * Fields are read in the order writeToParcel wrote them. Because qrCode is never read
         * back, a rebuilt state has a null qrCode even when showQrCode is true.
         */
        override fun createFromParcel(parcel: Parcel): VerificationState = VerificationState(
            verification = if (parcel.readInt() != 0) TriggerVerification.CREATOR.createFromParcel(parcel) else null,
            selectedProvider = parcel.readParcelable(VerificationState::class.java.classLoader),
            selectedOneTimePasswordIndex = parcel.readInt(),
            isLoading = parcel.readInt() != 0,
            verificationSession = if (parcel.readInt() != 0) VerificationSession.CREATOR.createFromParcel(parcel) else null,
            showQrCode = parcel.readInt() != 0,
            isBankIdInstalled = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<VerificationState?> = arrayOfNulls(size)
    }
}

/*
 * Holds the data of an identity verification session and passes it between Android components as a
 * Parcelable. create builds it from a provider, an optional option and a server session response,
 * turning missing required strings into empty ones so isReady can test them. writeToParcel and
 * CREATOR.createFromParcel must handle the twelve fields in the same order and with the same
 * nullability, or fields will be read into the wrong slots.
 */
package app.data

import android.os.Parcel
import android.os.Parcelable
import com.valdadex.valdadex.data.entities.valdadex.me.ProviderOption
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationProvider
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationSessionResponse

data class VerificationSession(
    val providerId: String,
    val providerName: String,
    val purpose: String,
    val token: String,
    val autoStartToken: String,
    val sessionId: String,
    val clientToken: String?,
    val webpageURL: String,
    val option: ProviderOption?,
    val documentScanningToken: String?,
    val documentScanningDossierId: String?,
    val documentScanningSessionId: String?,
) : Parcelable {

    /**
     * True only when both the webpage URL and the session id are present; a response lacking
     * either, mapped to "" by create, gives false.
     */
    val isReady: Boolean get() = webpageURL.isNotEmpty() && sessionId.isNotEmpty()

    companion object {
        fun create(
            token: String,
            purpose: String,
            provider: VerificationProvider,
            option: ProviderOption?,
            sessionResponse: VerificationSessionResponse,
        ): VerificationSession {
            return VerificationSession(
                providerId = requireNotNull(provider.id),
                providerName = provider.name ?: "",
                purpose = purpose,
                token = token,
                autoStartToken = sessionResponse.autoStartToken ?: "",
                sessionId = sessionResponse.id ?: "",
                clientToken = sessionResponse.clientToken,
                webpageURL = sessionResponse.webpageURL ?: "",
                option = option,
                documentScanningToken = sessionResponse.documentScanningToken,
                documentScanningDossierId = sessionResponse.documentScanningDossierId,
                documentScanningSessionId = sessionResponse.documentScanningSessionId,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VerificationSession> =
            object : Parcelable.Creator<VerificationSession> {
                // Non-null fields are read with !!, which holds because those properties are
                // non-null and so are never written as null.
                override fun createFromParcel(parcel: Parcel) = VerificationSession(
                    providerId = parcel.readString()!!,
                    providerName = parcel.readString()!!,
                    purpose = parcel.readString()!!,
                    token = parcel.readString()!!,
                    autoStartToken = parcel.readString()!!,
                    sessionId = parcel.readString()!!,
                    clientToken = parcel.readString(),
                    webpageURL = parcel.readString()!!,
                    option = parcel.readParcelable(VerificationSession::class.java.classLoader),
                    documentScanningToken = parcel.readString(),
                    documentScanningDossierId = parcel.readString(),
                    documentScanningSessionId = parcel.readString(),
                )

                // Used by Android to create typed arrays when reading lists of sessions.
                override fun newArray(size: Int) = arrayOfNulls<VerificationSession>(size)
            }
    }

    /**
     * Zero: no file descriptors are flagged in the contents.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(providerId)
        out.writeString(providerName)
        out.writeString(purpose)
        out.writeString(token)
        out.writeString(autoStartToken)
        out.writeString(sessionId)
        out.writeString(clientToken)
        out.writeString(webpageURL)
        // option is nested as a Parcelable, so ProviderOption must itself be Parcelable; it is
        // restored with this class's class loader.
        out.writeParcelable(option, flags)
        out.writeString(documentScanningToken)
        out.writeString(documentScanningDossierId)
        out.writeString(documentScanningSessionId)
    }
}

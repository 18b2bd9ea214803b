/*
 * Holds one user feedback entry (the reviewer, the original and translated texts of the feedback
 * and its reply, the linked listing and the removal state) and makes it a Parcelable so Android
 * can carry it in a Parcel. writeToParcel writes the fields in declaration order.
 * CREATOR.createFromParcel reads them back in exactly that order, so both sides must keep the same
 * sequence and types.
 */
package app.feedback

import android.os.Parcel
import android.os.Parcelable
import com.valdadex.valdadex.models.user.UserFeedback

/**
 * Only feedbackId and translationProvider have no defaults, so every construction must pass them,
 * and removeUrl is the only nullable field.
 */
data class UserFeedbackData(
    val feedbackId: Int,
    val icon: Int = -1,
    val wasPositive: Boolean = false,
    val reviewerUserId: Int = -1,
    val reviewerAlias: String = "",
    val isWasBuyer: Boolean = false,
    val originalFeedback: String = "",
    val originalFeedbackLanguageCode: String = "",
    val isOriginalFeedbackTranslated: Boolean = false,
    val originalReply: String = "",
    val originalReplyLanguageCode: String = "",
    val isOriginalReplyTranslated: Boolean = false,
    val translatedFeedback: String = "",
    val translatedReply: String = "",
    val translationsLanguageCode: String = "",
    val translationProvider: String,
    val enableTranslationButtonForFeedback: Boolean = false,
    val enableTranslationButtonForReply: Boolean = false,
    val itemListingTitle: String = "",
    val itemListingId: Int = -1,
    val itemListingIdFormatted: String = "",
    val isItemListingClickEnabled: Boolean = false,
    val reviewDate: String = "",
    val removeState: UserFeedback.RemoveState = UserFeedback.RemoveState.Unavailable,
    val removeUrl: String? = null,
) : Parcelable {

    /**
     * Any field added, removed or reordered here must be changed the same way in createFromParcel,
     * or later reads take the wrong values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(feedbackId)
        out.writeInt(icon)
        // Booleans are written as 1 or 0, and the read side treats any nonzero int as true.
        out.writeInt(if (wasPositive) 1 else 0)
        out.writeInt(reviewerUserId)
        out.writeString(reviewerAlias)
        out.writeInt(if (isWasBuyer) 1 else 0)
        out.writeString(originalFeedback)
        out.writeString(originalFeedbackLanguageCode)
        out.writeInt(if (isOriginalFeedbackTranslated) 1 else 0)
        out.writeString(originalReply)
        out.writeString(originalReplyLanguageCode)
        out.writeInt(if (isOriginalReplyTranslated) 1 else 0)
        out.writeString(translatedFeedback)
        out.writeString(translatedReply)
        out.writeString(translationsLanguageCode)
        out.writeString(translationProvider)
        out.writeInt(if (enableTranslationButtonForFeedback) 1 else 0)
        out.writeInt(if (enableTranslationButtonForReply) 1 else 0)
        out.writeString(itemListingTitle)
        out.writeInt(itemListingId)
        out.writeString(itemListingIdFormatted)
        out.writeInt(if (isItemListingClickEnabled) 1 else 0)
        out.writeString(reviewDate)
        // The enum is stored by its name and rebuilt with valueOf, which throws
        // IllegalArgumentException if the reading code has no constant with that name, so renaming
        // a constant breaks parcels already written.
        out.writeString(removeState.name)
        // removeUrl may be null here, and the reader keeps it nullable. Every other string is read
        // with !!, which throws NullPointerException on a null.
        out.writeString(removeUrl)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android finds the creator for a
         * Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserFeedbackData> = object : Parcelable.Creator<UserFeedbackData> {
            override fun createFromParcel(parcel: Parcel) = UserFeedbackData(
                feedbackId = parcel.readInt(),
                icon = parcel.readInt(),
                wasPositive = parcel.readInt() != 0,
                reviewerUserId = parcel.readInt(),
                reviewerAlias = parcel.readString()!!,
                isWasBuyer = parcel.readInt() != 0,
                originalFeedback = parcel.readString()!!,
                originalFeedbackLanguageCode = parcel.readString()!!,
                isOriginalFeedbackTranslated = parcel.readInt() != 0,
                originalReply = parcel.readString()!!,
                originalReplyLanguageCode = parcel.readString()!!,
                isOriginalReplyTranslated = parcel.readInt() != 0,
                translatedFeedback = parcel.readString()!!,
                translatedReply = parcel.readString()!!,
                translationsLanguageCode = parcel.readString()!!,
                translationProvider = parcel.readString()!!,
                enableTranslationButtonForFeedback = parcel.readInt() != 0,
                enableTranslationButtonForReply = parcel.readInt() != 0,
                itemListingTitle = parcel.readString()!!,
                itemListingId = parcel.readInt(),
                itemListingIdFormatted = parcel.readString()!!,
                isItemListingClickEnabled = parcel.readInt() != 0,
                reviewDate = parcel.readString()!!,
                removeState = UserFeedback.RemoveState.valueOf(parcel.readString()!!),
                removeUrl = parcel.readString(),
            )

            // Returns an array of nulls of the requested size, used when an array of these objects
            // is read from a parcel.
            override fun newArray(size: Int) = arrayOfNulls<UserFeedbackData>(size)
        }
    }
}

/*
 * Keeps the highlight and rank-up selection flags of the published extras so they can be written
 * into an Android Parcel and rebuilt from it. writeToParcel stores each flag as an int, 1 or 0,
 * highlight first and rank-up second. SaveStateCreator, exposed through the static CREATOR field,
 * reads them back in that order and treats any nonzero int as true. equals, hashCode and toString
 * use only the two flags.
 */
package app.listing.fees

import android.os.Parcel
import android.os.Parcelable

/**
 * SaveState for SyiPublishedExtras
 *
 * @property isHighlightSelected Whether the highlight feature is selected.
 * @property isRankUpSelected Whether the rank-up feature is selected.
 */
internal class SaveState(
    val isHighlightSelected: Boolean,
    val isRankUpSelected: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // createFromParcel reads the flags in this same order, so swapping these two writes would
        // swap the flags when the state is restored.
        parcel.writeInt(if (isHighlightSelected) 1 else 0)
        parcel.writeInt(if (isRankUpSelected) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaveState) return false

        if (isHighlightSelected != other.isHighlightSelected) return false
        if (isRankUpSelected != other.isRankUpSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isHighlightSelected.hashCode()
        result = 31 * result + isRankUpSelected.hashCode()
        return result
    }

    override fun toString(): String = "SaveState(" +
            "isHighlightSelected=${isHighlightSelected}, " +
            "isRankUpSelected=${isRankUpSelected})"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveState> = SaveStateCreator()
    }

    internal class SaveStateCreator : Parcelable.Creator<SaveState> {
        override fun createFromParcel(parcel: Parcel) = SaveState(
            isHighlightSelected = parcel.readInt() != 0,
            isRankUpSelected = parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<SaveState>(size)
    }
}

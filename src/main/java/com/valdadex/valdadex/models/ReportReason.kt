/*
 * ReportReason is a Parcelable report reason whose defaults of -1 and empty mark an unset value.
 * It writes its id, its reason, the count of inputs and then each input, and CREATOR reads them
 * back in that same order.
 */
package com.valdadex.valdadex.models

import android.os.Parcel
import android.os.Parcelable

data class ReportReason(
    val id: Int = -1,
    val reason: String = "",
    val additionalUserInput: List<AdditionalUserInput> = emptyList()
): Parcelable {
    /**
     * The value is empty only when all three fields still hold their defaults.
     */
    val isEmpty get() = id == -1 && reason.isEmpty() && additionalUserInput.isEmpty()

    val isNotEmpty get() = !isEmpty

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeString(reason)
        writeInt(additionalUserInput.size)
        additionalUserInput.forEach { it.writeToParcel(this, flags) }
    }

    companion object {

        @JvmField
        val CREATOR = object: Parcelable.Creator<ReportReason> {
            override fun newArray(size: Int): Array<ReportReason?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): ReportReason =
                ReportReason(
                    id = source.readInt(),
                    reason = source.readString()!!,
                    additionalUserInput = (0 until source.readInt()).map {
                        AdditionalUserInput.CREATOR.createFromParcel(source)
                    }
                )
        }
    }
}

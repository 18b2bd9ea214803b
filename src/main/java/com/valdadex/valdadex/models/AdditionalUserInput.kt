/*
 * Carries one type string through an Android Parcel. writeToParcel writes it and CREATOR reads it
 * back, so any added field must be written and read in the same order.
 */
package com.valdadex.valdadex.models

import android.os.Parcel
import android.os.Parcelable

data class AdditionalUserInput (
    val type: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdditionalUserInput> {
        override fun createFromParcel(parcel: Parcel): AdditionalUserInput {
            return AdditionalUserInput(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AdditionalUserInput?> {
            return arrayOfNulls(size)
        }
    }
}

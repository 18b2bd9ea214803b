/*
 * Carries one photo's id, flags, order and Uri through a Parcel so it can be saved and restored.
 * The two booleans are written as ints (1 or 0), and the Uri is written as a nested Parcelable.
 */
package com.valdadex.valdadex.screens.makelisting.camera

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PhotoSaveState(
    val imageId: Long,
    val isInternal: Boolean,
    val order: Int,
    val isCamera: Boolean,
    val imageUri: Uri
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(imageId)
            writeInt((if (isInternal) 1 else 0))
            writeInt(order)
            writeInt((if (isCamera) 1 else 0))
            writeParcelable(imageUri, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PhotoSaveState> {
        /**
         * Reads the fields back in exactly the order writeToParcel writes them, so changing either
         * order alone mixes the values up. A null Uri read here throws because of the !!
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel): PhotoSaveState = parcel.run {
            PhotoSaveState(
                readLong(),
                readInt() != 0,
                readInt(),
                readInt() != 0,
                readParcelable<Uri>(Uri::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PhotoSaveState?> = arrayOfNulls(size)
    }
}

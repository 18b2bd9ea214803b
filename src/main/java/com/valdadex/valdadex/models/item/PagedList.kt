/*
 * Holds one page of results with its page size, total count and item list, plus the links to other
 * pages; only the link group can be written to and read back from an Android Parcel.
 */
package com.valdadex.valdadex.models.item

import android.os.Parcel
import android.os.Parcelable

class PagedList<T>(
    val limit: Int = 0,
    val total: Int = 0,
    val paging: Paging = Paging(),
    val items: List<T> = ArrayList()
) {

    class Paging(
        private val self: String = "",
        val next: String = "",
        private val prev: String = "",
        val last: String = ""
    ): Parcelable {

        /**
         * True only when all four links are empty, as they are by default.
         */
        val isEmpty: Boolean get() =
            self.isEmpty() && next.isEmpty() && prev.isEmpty() && last.isEmpty()

        override fun describeContents(): Int = 0

        /**
         * The four links are written in a fixed order, and createFromParcel reads them back in
         * that same order, so the two must change together.
         */
        override fun writeToParcel(out: Parcel, flags: Int)
        {
            out.writeString(self)
            out.writeString(next)
            out.writeString(prev)
            out.writeString(last)
        }

        class Creator: Parcelable.Creator<Paging>
        {
            override fun createFromParcel(parcel: Parcel): Paging
            {
                return Paging(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Paging?>
            {
                return arrayOfNulls(size)
            }
        }

        companion object
        {
            // JvmField makes CREATOR a static field, which is where Android looks for a
            // Parcelable's creator.
            @JvmField
            val CREATOR: Parcelable.Creator<Paging> = Creator()
        }
    }
}

/*
 * Holds one user's alias, seller summaries and positive and negative review counts, and turns them
 * into a Parcel and back. writeToParcel writes every field in a fixed order, and UserDataCreator
 * reads them back in exactly that order. Any field that is added or moved must change on both
 * sides together, or later reads get the wrong values. The list is written as a count followed by
 * each SellerSummaryData record, and the nullable isMe uses a presence flag. Fields that are not
 * given default to -1, an empty string or list, 0, or null.
 */
package app.feedback

import android.os.Parcel
import android.os.Parcelable

data class UserData(
        val userId: Int = -1,
        val alias: String = "",
        val sellerSummaries: List<SellerSummaryData> = emptyList(),
        val sellerSummaryNameRes: Int = -1,
        val sellerSummaryAverage: Float = 0F,
        val reviewCountMonthPositive: Int = -1,
        val reviewCountMonthNegative: Int = -1,
        val reviewCountHalfPositive: Int = -1,
        val reviewCountHalfNegative: Int = -1,
        val reviewCountYearPositive: Int = -1,
        val reviewCountYearNegative: Int = -1,
        val reviewCountTotalPositive: Int = -1,
        val reviewCountTotalNegative: Int = -1,
        val reviewCountUniquePositive: Int = -1,
        val reviewCountUniqueNegative: Int = -1,
        val rating: Float = 0f,
        val isMe: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(userId)
        out.writeString(alias)
        // The count goes first so the reader knows how many records follow. An empty list writes
        // only 0.
        out.writeInt(sellerSummaries.size)
        sellerSummaries.forEach { it.writeToParcel(out, flags) }
        out.writeInt(sellerSummaryNameRes)
        out.writeFloat(sellerSummaryAverage)
        out.writeInt(reviewCountMonthPositive)
        out.writeInt(reviewCountMonthNegative)
        out.writeInt(reviewCountHalfPositive)
        out.writeInt(reviewCountHalfNegative)
        out.writeInt(reviewCountYearPositive)
        out.writeInt(reviewCountYearNegative)
        out.writeInt(reviewCountTotalPositive)
        out.writeInt(reviewCountTotalNegative)
        out.writeInt(reviewCountUniquePositive)
        out.writeInt(reviewCountUniqueNegative)
        out.writeFloat(rating)
        // Nullable Boolean: a presence flag, followed by the value when present
        out.writeInt(
                if (isMe == null) {
                    0
                } else {
                    // This inner write runs before the outer writeInt gets its argument, so the
                    // flag 1 comes ahead of the value. For example, false writes 1 then 0, and
                    // null writes only 0.
                    out.writeInt(1)
                    if (isMe) 1 else 0
                }
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> = UserDataCreator()
    }

    class UserDataCreator : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData {
            val userId = parcel.readInt()
            // writeToParcel always writes a non-null alias, so !! holds for parcels this class
            // wrote. A null string read here throws.
            val alias = parcel.readString()!!
            val sellerSummarySize = parcel.readInt()
            // The count sets the initial capacity. The loop then reads exactly that many records,
            // and each record takes one int and one float.
            val sellerSummaries = ArrayList<SellerSummaryData>(sellerSummarySize)
            for (index in 0 until sellerSummarySize) {
                sellerSummaries.add(SellerSummaryData.CREATOR.createFromParcel(parcel))
            }
            return UserData(
                    userId = userId,
                    alias = alias,
                    sellerSummaries = sellerSummaries,
                    sellerSummaryNameRes = parcel.readInt(),
                    sellerSummaryAverage = parcel.readFloat(),
                    reviewCountMonthPositive = parcel.readInt(),
                    reviewCountMonthNegative = parcel.readInt(),
                    reviewCountHalfPositive = parcel.readInt(),
                    reviewCountHalfNegative = parcel.readInt(),
                    reviewCountYearPositive = parcel.readInt(),
                    reviewCountYearNegative = parcel.readInt(),
                    reviewCountTotalPositive = parcel.readInt(),
                    reviewCountTotalNegative = parcel.readInt(),
                    reviewCountUniquePositive = parcel.readInt(),
                    reviewCountUniqueNegative = parcel.readInt(),
                    rating = parcel.readFloat(),
                    isMe = if (parcel.readInt() == 0) {
                        // Flag 0 means no value int was written, so nothing more is read.
                        null
                    } else {
                        parcel.readInt() != 0 // non-zero means true
                    }
            )
        }

        override fun newArray(size: Int): Array<UserData?> {
            return arrayOfNulls(size)
        }

    }
}

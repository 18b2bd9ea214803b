/*
 * Holds a resource id and an average, and writes them to a Parcel and reads them back. The int
 * goes first, then the float. The creator must read them in that same order, because a Parcel
 * keeps no field names. UserData also writes and reads these records directly as items of its
 * list.
 */
package app.feedback

import android.os.Parcel
import android.os.Parcelable

data class SellerSummaryData(
        val nameRes: Int,
        val average: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(nameRes);
        out.writeFloat(average)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SellerSummaryData> = SellerSummaryCreator()
    }

    class SellerSummaryCreator: Parcelable.Creator<SellerSummaryData> {
        override fun createFromParcel(parcel: Parcel): SellerSummaryData {
            return SellerSummaryData(
                    parcel.readInt(),
                    parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<SellerSummaryData?> {
            return arrayOfNulls(size);
        }

    }
}

/*
 * Holds one packaging measurement (a size category and free-text information), both nullable, and
 * makes it Parcelable by hand. The companion CREATOR rebuilds an instance by reading the two
 * strings back in the order writeToParcel wrote them.
 */
package app.packaging

import android.os.Parcel
import android.os.Parcelable

data class PackagingMeasurement(
    val sizeCategory: String?,
    val information: String?,
) : Parcelable {

    override fun toString(): String =
        "ValdadexPackagingMeasurement(sizeCategory=$sizeCategory, information=$information)"

    override fun describeContents() = 0
    /**
     * The order sizeCategory then information is part of the parcel format; createFromParcel reads
     * in exactly this order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sizeCategory)
        dest.writeString(information)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackagingMeasurement> = PackagingMeasurementCreator()

        internal class PackagingMeasurementCreator : Parcelable.Creator<PackagingMeasurement> {
            override fun createFromParcel(source: Parcel): PackagingMeasurement {
                // Reads in the same order as writeToParcel, and readString can return null, which
                // matches the nullable fields.
                return PackagingMeasurement(sizeCategory = source.readString(), information = source.readString())
            }

            override fun newArray(size: Int): Array<PackagingMeasurement?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Describes one tip as an image resource, a text resource and a positive flag. It can be passed in
 * a Bundle through a hand-written Parcelable.
 */
package app.imagesearch

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TipItem(
        @DrawableRes val image: Int,
        @StringRes val text: Int,
        val isPositive: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order image, text, flag must match the reads in createFromParcel. The flag is
     * stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(image)
            writeInt(text)
            writeInt(if (isPositive) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TipItem> = TipItemCreator()
    }

    class TipItemCreator : Parcelable.Creator<TipItem> {
        override fun createFromParcel(src: Parcel): TipItem {
            // The fields are read back in write order, and any nonzero flag value becomes true.
            return TipItem(src.readInt(), src.readInt(), src.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TipItem?> {
            return arrayOfNulls(size)
        }
    }
}

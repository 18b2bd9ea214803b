/*
 * Holds a country's code, phone code, name and flag resource, formats the phone code with a plus
 * sign, and implements Parcelable so the value can travel through an Android Parcel.
 */
package app.data

import android.os.Parcel
import android.os.Parcelable

data class CountryData(val countryCode: String, val phoneCode: String, val countryName: String, val flagRes: Int):
    Parcelable {
    /**
     * For phoneCode "44" this gives "+ 44", while phoneCodeWithPlus gives "+44".
     */
    val spacedPhoneCode: String
        get() = "+ $phoneCode"

    val phoneCodeWithPlus: String
        get() = "+$phoneCode"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
        out.writeString(phoneCode)
        out.writeString(countryName)
        out.writeInt(flagRes)
    }

    companion object CREATOR : Parcelable.Creator<CountryData> {
        override fun createFromParcel(parcel: Parcel): CountryData {
            // Values are read in the same order writeToParcel writes them; each !! throws if that
            // string was written as null.
            return CountryData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<CountryData?> {
            return arrayOfNulls(size)
        }
    }
}

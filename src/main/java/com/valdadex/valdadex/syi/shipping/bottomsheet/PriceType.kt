/*
 * Sealed set of Parcelable price selections: three singleton objects and UserDefined carrying an
 * entered price. Each subtype writes its own payload and offers a CREATOR; the payloads do not
 * identify the subtype, so a reader must already know the concrete class. Singletons restore to
 * the same instance, so `is` and identity checks hold after a round trip.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet

import android.os.Parcel
import android.os.Parcelable

/**
 * The price type is similar to a selection state for a shipping provider,
 * but it is independent of any shipping option.
 **/
sealed class PriceType : Parcelable {
    object Unselected : PriceType() {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(pc: Parcel, flags: Int) {
            // Writes one int that createFromParcel reads back and discards, keeping reads and
            // writes the same length.
            pc.writeInt(1)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<Unselected> =
            object : Parcelable.Creator<Unselected> {
                override fun createFromParcel(pc: Parcel): Unselected {
                    // Consumes the int written by writeToParcel before returning the singleton, so
                    // any data after it is read from the right position.
                    pc.readInt()
                    return Unselected
                }

                override fun newArray(size: Int): Array<Unselected?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object Integrated : PriceType() {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(pc: Parcel, flags: Int) {
            pc.writeInt(1)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<Integrated> =
            object : Parcelable.Creator<Integrated> {
                override fun createFromParcel(pc: Parcel): Integrated {
                    pc.readInt()
                    return Integrated
                }

                override fun newArray(size: Int): Array<Integrated?> {
                    return arrayOfNulls(size)
                }
            }
    }

    data class UserDefined(val price: Double) : PriceType() {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(pc: Parcel, flags: Int) {
            // Only the price double is written; the CREATOR below reads exactly one double back,
            // e.g. UserDefined(4.5) round-trips to an equal UserDefined(4.5).
            pc.writeDouble(price)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserDefined> =
                object : Parcelable.Creator<UserDefined> {
                    override fun createFromParcel(pc: Parcel): UserDefined {
                        return UserDefined(pc.readDouble())
                    }

                    override fun newArray(size: Int): Array<UserDefined?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    object FreeShipping : PriceType() {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(pc: Parcel, flags: Int) {
            pc.writeInt(1)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<FreeShipping> =
            object : Parcelable.Creator<FreeShipping> {
                override fun createFromParcel(pc: Parcel): FreeShipping {
                    pc.readInt()
                    return FreeShipping
                }

                override fun newArray(size: Int): Array<FreeShipping?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

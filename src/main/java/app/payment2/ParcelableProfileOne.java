/*
 * Subclass of Q5.f0_2 whose I6.e_2 state travels through a Parcel. writeToParcel writes six getter
 * values in the order string, string, int, int, string, int, and the private constructor reads
 * them back in that same order. It then applies each value through its paired setter: b to e, a to
 * d, c to f, h to k, g to j, and i to l.
 */
package app.payment2;

import android.os.Parcel;
import android.os.Parcelable;

import Q5.f0_2;

public class ParcelableProfileOne extends f0_2 implements Parcelable {

    private final I6.e_2 state = new I6.e_2();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(state.b());
        out.writeString(state.a());
        out.writeInt(state.c());
        out.writeInt(state.h());
        out.writeString(state.g());
        out.writeInt(state.i());
    }

    public static final Creator<ParcelableProfileOne> CREATOR = new Creator() {
        public ParcelableProfileOne createFromParcel(Parcel in) {
            return new ParcelableProfileOne(in);
        }

        public ParcelableProfileOne[] newArray(int size) {
            return new ParcelableProfileOne[size];
        }
    };

    /**
     * The read order must match writeToParcel field by field, because a mismatch would shift every
     * later read into the wrong type or slot.
     */
    private ParcelableProfileOne(Parcel in) {
        String str1 = in.readString();
        String str2 = in.readString();
        int i1 = in.readInt();
        int i2 = in.readInt();
        String str3 = in.readString();
        int i3 = in.readInt();
        // Null strings and zero ints count as absent and are not applied, so a written null or 0
        // comes back as whatever a fresh I6.e_2 holds.
        if(str1 != null) {
            state.e(str1);
        }
        if(str2 != null) {
            state.d(str2);
        }
        if(i1 != 0) {
            state.f(i1);
        }
        if(i2 != 0) {
            state.k(i2);
        }
        if(str3 != null) {
            state.j(str3);
        }
        if(i3 != 0) {
            state.l(i3);
        }
    }
}

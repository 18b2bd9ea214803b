/*
 * Subclass of Q5.f0_2 whose I6.f_2 state travels through a Parcel. writeToParcel writes six getter
 * values in the order string, string, int, string, string, string, and the private constructor
 * reads them back in that same order. It then applies each value through its paired setter: b to
 * e, a to d, c to f, g to j, i to l, and h to k. The last two pairs are crossed, so the fifth
 * value read goes to l and the sixth goes to k.
 */
package app.payment2;

import android.os.Parcel;
import android.os.Parcelable;

import Q5.f0_2;

public class ParcelableProfileTwo extends f0_2 implements Parcelable {

    private final I6.f_2 state = new I6.f_2();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(state.b());
        out.writeString(state.a());
        out.writeInt(state.c());
        out.writeString(state.g());
        out.writeString(state.i());
        out.writeString(state.h());
    }

    public static final Creator<ParcelableProfileTwo> CREATOR = new Creator() {
        public ParcelableProfileTwo createFromParcel(Parcel in) {
            return new ParcelableProfileTwo(in);
        }

        public ParcelableProfileTwo[] newArray(int size) {
            return new ParcelableProfileTwo[size];
        }
    };

    private ParcelableProfileTwo(Parcel in) {
        String str1 = in.readString();
        String str2 = in.readString();
        int i1 = in.readInt();
        String str3 = in.readString();
        String str4 = in.readString();
        String str5 = in.readString();
        // Null strings and a zero int are skipped rather than applied, so they come back as the
        // defaults of a fresh I6.f_2.
        if(str1 != null) {
            state.e(str1);
        }
        if(str2 != null) {
            state.d(str2);
        }
        if(i1 != 0) {
            state.f(i1);
        }
        if(str3 != null) {
            state.j(str3);
        }
        if(str4 != null) {
            state.l(str4);
        }
        if(str5 != null) {
            state.k(str5);
        }
    }
}

/*
 * Holds the state of a user feedback list and writes it to an Android Parcel and reads it back.
 * writeToParcel writes the fields in a fixed order, with booleans as 0/1 ints and enums by name,
 * then the nested user data and a list prefixed by its count. UserFeedbackStateCreator reads them
 * back in exactly that order, so the two methods must change together.
 */
package app.feedback

import android.os.Parcel
import android.os.Parcelable
import push.FeedbackRepository.FeedbackRole
import push.FeedbackRepository.RatingFilter

data class UserFeedbackState(val updateIncrement: Int = 0, val isLoading: Boolean = false, val initialFetch : Boolean = true,
                             val page: Int = 0, val totalCount : Int = -1, val blockedCount : Int = -1,
                             val selectedFeedbackToggle: FeedbackRole = FeedbackRole.ANY, val selectedFeedbackFilter: RatingFilter = RatingFilter.BOTH,
                             val useTopBar: Boolean = true, val languageCode : String = "",
                             val userData : UserData = UserData(), val userFeedback : List<UserFeedbackData> = emptyList()) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(updateIncrement)
        out.writeInt(if (isLoading) 1 else 0)
        out.writeInt(if (initialFetch) 1 else 0)
        out.writeInt(page)
        out.writeInt(totalCount)
        out.writeInt(blockedCount)
        // Enums are written by name, so valueOf on the reading side throws if a constant is
        // renamed or removed.
        out.writeString(selectedFeedbackToggle.name)
        out.writeString(selectedFeedbackFilter.name)
        out.writeInt(if (useTopBar) 1 else 0)
        out.writeString(languageCode)
        userData.writeToParcel(out, flags)
        // The count tells the reader how many entries follow; for example, 3 is followed by three
        // UserFeedbackData records.
        out.writeInt(userFeedback.size)
        for(item in userFeedback){
            item.writeToParcel(out, flags)
        }
    }

    class UserFeedbackStateCreator : Parcelable.Creator<UserFeedbackState> {
        override fun createFromParcel(parcel: Parcel): UserFeedbackState {
            val updateIncrement = parcel.readInt()
            val isLoading = parcel.readInt() != 0
            val initialFetch = parcel.readInt() != 0
            val page = parcel.readInt()
            val totalCount = parcel.readInt()
            val blockedCount = parcel.readInt()
            // The !! throws if the stored name comes back null.
            val selectedFeedbackToggle = FeedbackRole.valueOf(parcel.readString()!!)
            val selectedFeedbackFilter = RatingFilter.valueOf(parcel.readString()!!)
            val useTopBar = parcel.readInt() != 0
            // The cast throws if the stored string is null.
            val languageCode = parcel.readString() as String
            val userData = UserData.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val userFeedback = ArrayList<UserFeedbackData>(size)
            for(i in 0 until size){
                userFeedback.add(UserFeedbackData.CREATOR.createFromParcel(parcel))
            }
            return UserFeedbackState(updateIncrement, isLoading, initialFetch, page, totalCount, blockedCount,
                selectedFeedbackToggle, selectedFeedbackFilter, useTopBar, languageCode, userData ,userFeedback)
        }

        override fun newArray(size: Int): Array<UserFeedbackState?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserFeedbackState> = UserFeedbackStateCreator()
    }

}

/*
 * Decides whether a marketing opt-in dialog may be shown and records which types were seen, using
 * StorageHelper for persistence and BlueshiftManager's push state. A type qualifies only while
 * push is off and the type is not yet viewed. RECOMMENDATIONS has one more condition: a persisted
 * counter must reach its third check.
 */
package com.valdadex.valdadex.components.dialog

import android.os.Parcel
import android.os.Parcelable
import com.evdelix.toolkit.storeage.StorageHelper
import com.valdadex.valdadex.managers.BlueshiftManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MarketingOptInUtil @Inject constructor() {

    @Inject
    lateinit var blueshiftManager: BlueshiftManager

    @JvmOverloads
    fun setViewed(dialogType: DialogType, isViewed: Boolean = true) {
        // Each type has its own storage key, so the viewed flags are independent.
        StorageHelper.setBool(dialogType.key, isViewed)
    }

    private fun isViewed(dialogType: DialogType): Boolean {
        return StorageHelper.getBool(dialogType.key)
    }

    private fun isPushEnabled(): Boolean {
        return blueshiftManager.blueshiftPushState
    }

    private fun incrementAndCheckPicksForYouCount(): Boolean {
        // Stored 0 becomes 1 and returns false, then 1 becomes 2 and returns false, then 2 becomes
        // 3 and returns true. After that the count stays at 3 and every call returns false.
        val viewedCount: Int = StorageHelper.getInt(VIEWED_COUNT_KEY, 0)
        if (viewedCount < 3) {
            StorageHelper.setInt(VIEWED_COUNT_KEY, viewedCount + 1)
        }

        return 2 == viewedCount
    }

    fun shouldShowDialog(dialogType: DialogType): Boolean {
        // Picks for you dialog is only shown when the stored count was 2 before this check.
        val isNthTime: Boolean = if (DialogType.RECOMMENDATIONS == dialogType) {
            incrementAndCheckPicksForYouCount()
        } else true

        return !isPushEnabled() && !isViewed(dialogType) && isNthTime
    }

    /**
     * Parcels carry the constant's name, and storage uses key, so renaming either breaks restoring
     * saved state or loses the viewed flags.
     */
    enum class DialogType(val key: String) : Parcelable {
        RECOMMENDATIONS("marketing_recommendations_opt_in_key"),
        TIPS("marketing_tips_opt_in_key");

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DialogType> = object : Parcelable.Creator<DialogType> {
                override fun createFromParcel(parcel: Parcel): DialogType {
                    // valueOf throws for a name that matches no constant, and !! throws when the
                    // string is null.
                    return DialogType.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<DialogType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        const val VIEWED_COUNT_KEY = "picks_for_you_viewed_count_key"
    }
}

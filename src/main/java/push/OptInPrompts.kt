/*
 * Decides whether the marketing opt-in dialogs and the push opt-in bottom sheet may appear, using
 * persisted preference flags plus account and RegistrationView state. shouldShowDialog combines
 * the opt-in check and a per-type dismissed flag; for recommendations only, it also uses a view
 * counter. setDialogDismissed writes the flag that later hides a type.
 */
package push

import com.valdadex.valdadex.managers.AccountManager
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import app.account.LinkedInfoFragment
import app.prefs2.PrefStore

class OptInPrompts(
    private val accountManager: AccountManager,
    private val blueshiftRepository: RegistrationView
) {
    /**
     * One sheet instance exists per OptInPrompts, so isAdded below reflects whether this same
     * sheet is already showing.
     */
    private val optInSheet: LinkedInfoFragment = LinkedInfoFragment.newInstance()

    companion object {
        private const val VIEWED_PICKS_FOR_YOU_KEY = "picks_for_you_viewed_count_key"
    }

    private fun shouldShowPicksForYou(): Boolean {
        val viewedCount = PrefStore.getInt(VIEWED_PICKS_FOR_YOU_KEY, 0)
        // The counter stops at 3, and the method returns true only on the call that reads 2. For
        // example, reads of 0, 1, 2, 3, 3 give false, false, true, false, false.
        if (viewedCount < 3) {
            PrefStore.putInt(VIEWED_PICKS_FOR_YOU_KEY, viewedCount + 1)
        }

        return viewedCount == 2
    }

    private fun isBlueshiftOptedIn(): Boolean {
        return blueshiftRepository.isSubmitEnabled()
    }

    private fun isDialogDismissed(dialogType: DialogType) : Boolean {
        return PrefStore.getBoolean(dialogType.key)
    }

    fun setDialogDismissed(dialogType: DialogType, dismissed: Boolean = true) {
        PrefStore.putBoolean(dialogType.key, dismissed)
    }

    fun shouldShowDialog(dialogType: DialogType) : Boolean {
        // This is evaluated before the other checks, so each RECOMMENDATIONS query advances the
        // view counter even when the user is opted in or has dismissed the dialog.
        val shouldShowPicksForYou =  if (DialogType.RECOMMENDATIONS == dialogType) { shouldShowPicksForYou() } else true

        return !isBlueshiftOptedIn() && !isDialogDismissed(dialogType) && shouldShowPicksForYou
    }

    enum class DialogType(val key: String) : Parcelable {
        RECOMMENDATIONS("marketing_recommendations_opt_in_key"),
        TIPS("marketing_tips_opt_in_key");

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only the constant name is parcelled, and it is restored with valueOf, so a renamed
         * constant makes valueOf throw for values written under the old name; a null string throws
         * at the !! below.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.name)
        }

        companion object CREATOR : Parcelable.Creator<DialogType> {
            override fun createFromParcel(parcel: Parcel): DialogType {
                return DialogType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DialogType?> {
                return arrayOfNulls(size)
            }
        }
    }
    fun showOptInPrompt(fragmentManager: FragmentManager) {
        if (accountManager.isLoggedIn() &&
            !PushManager.PushTag.SellingAllBids.isEnabled // Don't show when bid notifications are already enabled
            && !optInSheet.isAdded // Don't show while the sheet is already open
            && !PrefStore.getBooleanOrDefault("opt_in_push_dialog_displayed", false) // Don't show if previously displayed
            && PrefStore.getBooleanOrDefault("SHOW_OPT_IN_PUSH_DIALOG", false) // Only show if the flag is set
        ) {
            optInSheet.show(fragmentManager, "OptInPushBottomSheet")
        }
    }

}

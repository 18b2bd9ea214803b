package promo

import androidx.fragment.app.FragmentActivity
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.screens.makelisting.YoungBuyerDialog
import com.valdadex.valdadex.screens.makelisting.components.create.SellItemActionSheet
import javax.inject.Inject

/** Redeems a selling campaign code, as a campaign link or a login that carried one asks. */
class PromoHelper @Inject constructor(private val accountManager: AccountManager) {

    /**
     * Opens the sell sheet, whose drafts, templates and new listings then carry the code. Users
     * under eighteen get the young-buyer notice instead. [source] names where the code came from.
     */
    fun redeem(activity: FragmentActivity, promoCode: String, source: String) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved) return
        if (!accountManager.isAboveEighteenYears) {
            YoungBuyerDialog().show(fragmentManager, "YoungBuyerDialog")
            return
        }
        AnalyticsManager.tag("Promo code", "Redeem", source)
        SellItemActionSheet.showSheet(fragmentManager, promoCode)
    }
}

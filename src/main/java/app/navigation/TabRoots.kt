/*
 * Maps each main tab to a newly built root fragment. NavigationHostFragment.show calls this only
 * when no fragment with that tab's tag is in the manager yet.
 */
package app.navigation

import androidx.fragment.app.Fragment
import app.login2.LoginFragment
import com.valdadex.valdadex.screens.buying.BuyingFragment
import com.valdadex.valdadex.screens.category.DiscoveryFragment
import com.valdadex.valdadex.screens.dashboard.HomeFragment
import com.valdadex.valdadex.screens.profile.AccountFragment
import com.valdadex.valdadex.screens.young.ContinueShoppingFragment
import com.valdadex.valdadex.screens.selling.SellingFragment

/** The root screen of each tab, made when the tab is first shown. */
internal object TabRoots {
    /**
     * The when covers every MainTab value, so adding a tab will not compile until it gets a root
     * here; each call returns a new instance.
     */
    fun create(tab: MainTab): Fragment = when (tab) {
        MainTab.HOME -> HomeFragment()
        MainTab.DISCOVER -> DiscoveryFragment()
        MainTab.SELLING -> SellingFragment()
        MainTab.YOUNG -> ContinueShoppingFragment()
        MainTab.BUY -> BuyingFragment()
        MainTab.PROFILE -> AccountFragment()
        MainTab.LOGIN -> LoginFragment()
    }
}

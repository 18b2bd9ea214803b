/*
 * Supplies one fragment per tab to a profile pager, using a tab list built by TabItem from the
 * constructor flags. The pager calls getItem, which delegates to createFragment and marks the
 * selected page as focused. instantiateItem then caches whichever fragment the manager returns,
 * whether restored or new. propagateMeta and forwardActivityResult reach the live fragments
 * through that cache and skip any fragment that has not been created yet.
 */
package overview

import android.content.Intent
import android.content.res.Resources
import android.os.Parcelable
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.feedback4.BaseFragment
import app.feedback.UserFeedbackFragment
import app.feedback4.ShopInfoFragment
import app.search.SearchResultsFragment
import com.google.firebase.perf.metrics.Trace

class ProfilePagerAdapter(fragmentManager: FragmentManager,
                          resources: Resources, private val userId: Int,
                          hasInfo: Boolean,
                          hasReviews: Boolean,
                          hasShopInfo: Boolean,
                          private var mode: Int, private var flag: Boolean, private val trace: Trace?)
    : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Errors thrown while restoring saved fragment state are logged and swallowed, so the pager
     * carries on without that state instead of crashing.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch (e: Exception) {
            Log.w("FRAG", "Error Restore State of Fragment : " + e.message, e)
        }
    }

    /**
     * Built once at construction, and positions index this list; passing false for isMe selects
     * the non-own items title.
     */
    val tabs = TabItem.createTabs(resources, hasInfo, hasReviews, hasShopInfo, false)
    /**
     * The value -1 matches no position, so no page is marked focused until a caller sets this
     * field.
     */
    var selectedIndex = -1
    private var infoFragment: SearchResultsFragment? = null
    private var reviewsFragment: ShopInfoFragment? = null
    private var contentFragment: UserFeedbackFragment? = null


    // The first tab's fragment is rebuilt on every call; the others are created once
    private fun createFragment(position: Int): BaseFragment? {
        if (position >= tabs.count()) return null
        val item = tabs[position]
        when (item.id) {
            1 -> {
                infoFragment = SearchResultsFragment.create(userId, mode, flag, showSoldItems = true, showSeparator = false , myShop = true, trace = trace)
                return infoFragment
            }
            2 -> {
                if (reviewsFragment == null) {
                    reviewsFragment = ShopInfoFragment.create(userId)
                }
                return reviewsFragment
            }
            3 -> {
                if (contentFragment == null) {
                    contentFragment = UserFeedbackFragment.create(userId, false, true)
                }
                return contentFragment
            }
            4 -> return BaseFragment()
            else -> return null
        }
    }


    override fun getCount(): Int {
        return tabs.count()
    }

    override fun getItem(position: Int): Fragment {
        val fragment = createFragment(position)
        // Only the fragment at the selected index gets focusedPage set; if createFragment returns
        // null, checkNotNull throws IllegalStateException.
        if (this.selectedIndex == position) {
            fragment?.focusedPage = true
        }
        return checkNotNull(fragment)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return a fragment restored by the FragmentManager rather than one
        // from getItem, so the cached references are replaced with it.
        val fragment = super.instantiateItem(container, position)
        when (fragment) {
            is SearchResultsFragment -> infoFragment = fragment
            is ShopInfoFragment -> reviewsFragment = fragment
            is UserFeedbackFragment -> contentFragment = fragment
        }
        return fragment
    }

    fun propagateMeta(query: Int, count: Int, meta: String, flag: Boolean) {
        infoFragment?.onItemAction(query, count, meta, flag)
        contentFragment?.onItemAction(query, count, meta, flag)
    }

        override fun getPageTitle(position: Int): String {
        return tabs[position].title
    }

    fun forwardActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are forwarded only to the items fragment, and only when resultCode equals this
        // value.
        if (resultCode == 0x63) {
            infoFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }
}

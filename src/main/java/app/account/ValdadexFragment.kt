/*
 * A base fragment that subclasses extend through overridable hooks for focus, search terms,
 * dismissal, content restore and analytics screens. dismiss pops the parent back stack, or sets
 * dismissPending once state is saved; onResume and onViewStateRestored retry it through
 * dismissIfPending. onResume and onPause drive setFocusedPage, which calls onFocusGained or
 * onFocusLost. onResume also reports a screen view when getAnalyticsScreen is not UNKNOWN. When
 * the superclass inflates no view, onCreateView supplies a full-size RelativeLayout and calls
 * onRestoreContent. Query changes go to a delegate or to onSearchTermChanged, and activity results
 * are passed on to child fragments.
 */
package app.account

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackingScreen
import io.realm.kotlin.Realm as RealmKotlin
import app.listing4.DraftViewModel
import app.listing4.SellItemBottomSheet
import app.log.AppLogger
import app.mainthread.MainThread
import app.manager.AppManager
import app.resources2.R
import search.SearchResultsFragment2
import app.toolbar.QueryListener
import app.toolbar.ToolbarCallbacks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.BaseApplication
import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.imagesearch.PickPhotoFragment as ImageSearchDialog
import com.valdadex.valdadex.syi.SyiNavigator
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.AccountManager
import push.AnalyticsTracker2
import push.ValdadexAnalytics

open class ValdadexFragment : InjectingFragment, QueryListener, ToolbarCallbacks {
    /**
     * Assigned in onCreate from the activity's ViewModelProvider, so every fragment in the same
     * activity shares one instance; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var createListingViewModel: DraftViewModel

    @Inject
    lateinit var valdadexAnalytics: ValdadexAnalytics

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var realmKotlin: RealmKotlin

    /**
     * Set only by dismiss when the parent manager has saved state; cleared by dismissIfPending
     * just before it retries.
     */
    private var dismissPending = false
    /**
     * When non-null, onQueryChanged hands every query to this fragment and does no local handling.
     */
    private var queryDelegate: ValdadexFragment? = null
    private var scrollTarget: View? = null
    private var contentLayoutId: Int = 0
    /**
     * isFocused reports false while this is true, whatever focusedPage holds.
     */
    private var pageHidden = false
    private var focusedPage = false
    /**
     * Set through setContent; getView prefers it over the superclass view.
     */
    private var content: View? = null
    private var contentGroup: ViewGroup? = null

    /**
     * registerListener removes this runnable before posting it, so calling it twice before it runs
     * leaves one queued call and onDismissed runs once.
     */
    private val onDismissRunnable = Runnable { this.onDismissed() }
    protected val stateLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()
    /**
     * postOffset may be called off the main thread; if several values are posted before dispatch,
     * observers receive only the last.
     */
    private val offsetLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    val self: ValdadexFragment
        get() = this

    protected val hostActivity: ValdadexActivity?
        get() = getActivity() as? ValdadexActivity

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * The flag is cleared before dismiss, so if state is still saved dismiss sets it again and a
     * later lifecycle call retries.
     */
    private fun dismissIfPending() {
        if (dismissPending) {
            AppLogger.log(javaClass.simpleName, ">> Handling pending dismiss")
            dismissPending = false
            dismiss()
        }
    }

    fun isPageHidden(): Boolean {
        return pageHidden
    }

    public override fun onShow() {
    }

    /**
     * Dismisses and then returns false; subclasses override to change either part.
     */
    open fun onBackPressed(): Boolean {
        dismiss()
        return false
    }

    open fun onRestoreContent(savedInstanceState: Bundle?) {
    }

    open fun onFocusGained() {
    }

    protected open fun onSearchTermChanged(searchTerm: String) {
    }

    open fun onFocusLost() {
    }

    open fun onItemAction(action: Int, identifier: Int, meta: String, state: Boolean) {
    }

    protected open fun onDismissed() {
    }

    protected open val scrollTargetView: View?
        get() = scrollTarget

    protected open fun getContentLayoutId(): Int {
        return contentLayoutId
    }

    /**
     * A view that still has a parent is only logged and is kept anyway. contentGroup becomes null
     * when the view is not a ViewGroup.
     */
    protected fun setContent(value: View?) {
        if (value != null && value.getParent() != null) {
            Log.d("ValdadexFragment", "Content still has a parent!")
        }
        content = value
        contentGroup = value as? ViewGroup
    }

    open fun getAnalyticsScreen(): TrackingScreen {
        return TrackingScreen.UNKNOWN
    }

    /**
     * popBackStack is not allowed after the manager has saved state, so in that case the pop is
     * deferred until onResume or onViewStateRestored calls dismissIfPending.
     */
    open fun dismiss() {
        if (!this.parentFragmentManager.isStateSaved) {
            FirebaseCrashlytics.getInstance().log("ValdadexFragment.dismiss: popBackStack")
            this.parentFragmentManager.popBackStack()
        } else {
            dismissPending = true
        }
    }

    fun registerListener() {
        val mainThread = MainThread.Companion
        mainThread.removeCallbacks(onDismissRunnable)
        mainThread.post(onDismissRunnable)
    }

    protected val homeActivity: HomeActivity?
        get() = getActivity() as? HomeActivity

    /**
     * Shows the image-search dialog under the tag only when the host is a HomeActivity; with any
     * other host or no host, nothing happens.
     */
    public override fun onHide() {
        val homeActivity = this.homeActivity
        if (homeActivity != null) {
            ImageSearchDialog.newInstance().show(homeActivity.getSupportFragmentManager(), "tag-tip-dialog")
        }
    }

    /**
     * Runs the matching hook on every call, even when the value is unchanged.
     */
    open fun setFocusedPage(onFocusedPage: Boolean) {
        this.focusedPage = onFocusedPage
        if (onFocusedPage) {
            onFocusGained()
        } else {
            onFocusLost()
        }
    }

    val isFocused: Boolean
        get() = focusedPage && !pageHidden

    protected fun postOffset(offset: Int) {
        offsetLiveData.postValue(offset)
    }

    /**
     * RecyclerViews scroll smoothly to position 0, and any other target has its scrollY animated
     * to 0 over 200 ms.
     */
    fun scrollToTop() {
        val view = scrollTargetView
        if (view is RecyclerView) {
            if (view.getLayoutManager() is ValdadexGridLayoutManager) {
                // Far down a grid: jump close to the top before the smooth scroll.
                if (view.computeVerticalScrollOffset() > 10000) {
                    // For example, an offset of 12000 jumps to position 20 and then animates from
                    // there, while an offset of exactly 10000 animates the whole way.
                    view.scrollToPosition(20)
                }
                view.smoothScrollToPosition(0)
            } else {
                view.smoothScrollToPosition(0)
            }
        } else {
            ObjectAnimator.ofInt(view, "scrollY", 0).setDuration(200L).start()
        }
    }

    /**
     * content is set only by setContent, so a superclass-inflated view that was never passed to
     * setContent is returned from super.
     */
    override fun getView(): View? {
        return if (content != null) content else super.getView()
    }

    /**
     * A SearchResultsFragment2 ignores an empty term when no product category is selected. For
     * example, "" with a category selected still reaches onSearchTermChanged(""), and "shoes"
     * always does.
     */
    override fun onQueryChanged(searchTerm: String) {
        val valdadexFragment: ValdadexFragment? = this.queryDelegate
        if (valdadexFragment != null) {
            valdadexFragment.onQueryChanged(searchTerm)
            return
        } else if (this is SearchResultsFragment2) {
            val search: ValdadexSearch? = this.search
            val searchParams: SearchParams? = search?.searchParams
            val selectedProductCategory: ProductCategory? = searchParams?.selectedProductCategory
            if ((searchTerm.length == 0) && (selectedProductCategory == null)) {
                return
            }
        }

        onSearchTermChanged(searchTerm)
    }

    /**
     * Pops the child back stack back to its bottom entry's name with flags 1. When there are no
     * entries, it returns before logging.
     */
    fun dismissAllChildren() {
        val childFragmentManager: FragmentManager = this.childFragmentManager
        if (childFragmentManager.backStackEntryCount == 0) {
            return
        }
        FirebaseCrashlytics.getInstance().log("ValdadexFragment.dismissAllChildren: popBackStack")
        childFragmentManager.popBackStack(childFragmentManager.getBackStackEntryAt(0).name, 1)
    }

    /**
     * Results arriving while detached are dropped. Otherwise every child fragment receives the
     * same request code, whether or not it started the request.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isAdded) {
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
        val fragments = getChildFragmentManager().fragments
        for (fragment in fragments) {
            (fragment as Fragment).onActivityResult(requestCode, resultCode, data)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity: FragmentActivity = requireActivity()
        createListingViewModel = ViewModelProvider(activity).get(DraftViewModel::class.java)
    }

    /**
     * Null draft or template lists count as zero. For example, 2 drafts and 0 templates open
     * SellItemBottomSheet with promoCode and cause. With 0 and 0, a new listing is opened with
     * sourceSection instead, so each argument matters on one path only.
     */
    protected fun openDraftAndTemplatesOrSyi(fragmentManager: FragmentManager, promoCode: String = "", cause: Cause? = null, sourceSection: String) {
        val draftCount: Int = createListingViewModel.getState().drafts?.size ?: 0
        val templateCount: Int = createListingViewModel.getState().templates?.size ?: 0
        if ((draftCount > 0) || (templateCount > 0)) {
            SellItemBottomSheet.newInstance(promoCode, cause).show(fragmentManager, null)
            return
        }

        // Launched in lifecycleScope, so the work is cancelled if the fragment is destroyed first.
        // Without a hosting ValdadexActivity nothing is opened.
        val activity = hostActivity ?: return
        lifecycleScope.launch {
            SyiNavigator.openNewListing(realmKotlin, activity, sourceSection, accountManager = accountManager)
        }
    }

    /**
     * onRestoreContent runs only on the fallback path, after the RelativeLayout has become content
     * with MATCH_PARENT layout params in both directions.
     */
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val onCreateView: View? = super.onCreateView(inflater, container, savedInstanceState)
        if (onCreateView != null) {
            return onCreateView
        }
        contentGroup = RelativeLayout(getActivity())
        setContent(contentGroup)
        content?.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        onRestoreContent(savedInstanceState)
        return content
    }

    public override fun onPause() {
        super.onPause()
        setFocusedPage(false)
    }

    /**
     * For a known screen, the tag is updated with true on stop.
     */
    public override fun onStop() {
        super.onStop()
        if (getAnalyticsScreen() != TrackingScreen.UNKNOWN) {
            BaseApplication.from(AppManager.getInstance().context).updateScreenTag(true, getAnalyticsScreen().toString())
        }
    }

    /**
     * Focus is set before the analytics check, which reads focusedPage. A pending dismiss runs
     * last, once the fragment is resumed and the manager accepts pops again.
     */
    public override fun onResume() {
        super.onResume()
        setFocusedPage(true)
        if (getAnalyticsScreen() != TrackingScreen.UNKNOWN) {
            if (focusedPage) {
                AnalyticsTracker2.onScreenChanged(getAnalyticsScreen())
                valdadexAnalytics.trackEvent(
                    "screen_view",
                    "screen_name" to getAnalyticsScreen().screenName,
                    "screen_class" to javaClass.simpleName
                )
            } else {
                BaseApplication.from(AppManager.getInstance().context).updateScreenTag(false, getAnalyticsScreen().toString())
            }
        }
        dismissIfPending()
    }

    protected fun getContentView(): View? {
        return content
    }

    protected fun getLocalizedTitle(): String {
        return getString(R.string.localized_title)
    }

    /**
     * Gives a deferred dismiss a second chance once view state is restored.
     */
    public override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        dismissIfPending()
    }

    constructor() : super()

    companion object
}

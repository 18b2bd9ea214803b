/*
 * Shows one cause's search screen. newInstance stores the cause slug in the arguments, a view
 * model publishes CauseState, and each render fills the toolbar, the header and the ad unit. The
 * search is built from the cause once, on the first state that holds a cause, and is rebuilt when
 * the search is reset. Header clicks open a help web page or the sell sheet, and signed-out users
 * get a login prompt instead. The screen dismisses itself when causes are disabled.
 */
package com.valdadex.valdadex.screens.cause

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.makelisting.components.create.SellItemActionSheet
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@AndroidEntryPoint
class CauseFragment : Hilt_CauseFragment() {

    companion object {
        /**
         * Argument key under which newInstance stores the slug.
         */
        const val CAUSE_SLUG = "cause-slug"

        @JvmStatic
        fun newInstance(causeSlug: String): CauseFragment {
            val fragment = CauseFragment()
            val bundle = Bundle()
            bundle.putString(CAUSE_SLUG, causeSlug)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var causeConfiguration: CauseConfiguration

    private val viewModel: CauseViewModel by viewModels()
    private val realm = RealmManager.uiRealm()
    lateinit var causeHeaderExtraView: CauseHeaderExtraView
    /**
     * Keeps repeated renders from rebuilding the search, because every liveData emission calls
     * render.
     */
    private val isSearchInitiated = AtomicBoolean(false)

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        // The check runs when the view is created, and dismiss is called if causes are switched
        // off.
        if (!causeConfiguration.isCausesEnabled) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLoading(true)

        val context = requireContext()
        // The header must exist before setExtraContent hands it to the toolbar, and before render
        // calls bind on it.
        causeHeaderExtraView = CauseHeaderExtraView(context).apply {
            eventListener = { event ->
                if (event == ContributeClick) {
                    showContributeWebView()
                } else if (event == CreateListingClick) {
                    openSYI()
                }
            }
        }

        val pToolbar = toolbar
        pToolbar.setEventListener(this)
        pToolbar.setAppBarLayout(appBar)
        pToolbar.showSaveSearchButton(false)
        pToolbar.setTintColor(R.color.transparent)
        pToolbar.setExtraContent(causeHeaderExtraView)
        pToolbar.hideContentContainer()

        setCurrentOnFocusedPage(true)
        roamActivity?.hideKeyboard()

        // Tied to the view lifecycle, so renders stop once the view is destroyed.
        viewModel.liveData
            .observe(viewLifecycleOwner) { state -> render(state) }
    }

    //region events
    private fun showContributeWebView() {
        ValdadexWebActivity.show(
            roamActivity,
            R.string.cause_how_to_title,
            ConfigManager.Links.CAUSES_HOW_TO.link
        )
    }

    private fun openSYI() {
        roamActivity?.also {
            // If no cause is loaded yet, the click does nothing. Signed-out users see the login
            // dialog instead of the sheet.
            if (AccountManager.getInstance().isLoggedIn) {
                val cause = viewModel.currentState().cause ?: return
                SellItemActionSheet.showSheet(parentFragmentManager, null, cause)
            } else {
                LoginDialogActivity.show(12, 0, "", false, it)
            }
        }
    }
    //endregion

    private fun render(state: CauseState) {
        // States without a cause are ignored, so nothing is drawn until the cause loads.
        val cause = state.cause ?: return

        // getAndSet returns the previous value. The first call sees false and starts the search,
        // and every later call sees true and skips it.
        if (!isSearchInitiated.getAndSet(true)) {
            initSearch(cause)
        }

        cause.adUnitId?.also { setAdUnitId(it) }

        causeHeaderExtraView.bind(
            cause,
            accountManager.currentUser?.hasIntegratedPayment ?: true
        )

        toolbar.bind(cause.logoUrl, cause.name)
        showSearchBar(true)
    }

    private fun initSearch(cause: Cause) {
        initSearch(ValdadexSearch.buildCauseSearch(realm, cause))
    }

    override fun onResetSearch() {
        // Rebuilds the search from the latest cause, and does nothing while no cause is loaded.
        viewModel.currentState().cause?.let { initSearch(it) }
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN = AnalyticsManager.SCREEN.CAUSE
}

/*
 * Shows the causes inspiration screen: a collapsing toolbar whose header view summarises causes,
 * with a causes list hosted as a child fragment below it. Header clicks open the drafts and
 * templates flow or a login sheet, a how-to web page, a cause detail screen, or a sort dialog.
 * Four slices of the view-model state are observed to refresh the header. While the screen is
 * resumed, a keyboard watcher clears search focus when the keyboard hides, and a submitted search
 * term is passed to the view model.
 */
package com.valdadex.valdadex.screens.cause.inspiration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import account.openDraftAndTemplatesOrSyi
import app.analytics.TrackingScreen
import cause.CauseConfiguration
import app.cause.CauseFragment
import app.cause.inspiration.CauseInspirationState
import app.cause.inspiration.CauseInspirationView
import app.cause.inspiration.CausesViewModel
import app.causes.CauseSortDialog
import app.causes.CausesFragment
import app.core.ListenerRegistry
import app.core.StateListener
import app.login.sheet.LoginBottomSheet
import resources.R
import databinding.CollapsingToolbarBinding
import com.valdadex.valdadex.components.toolbar.BasicCollapsingToolbar
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import push.AppConfig

class CauseInspirationFragment :
    InjectableInspirationFragment(),
    BasicCollapsingToolbar.CollapsingToolbarEventListener,
    StateListener {

    companion object {
        fun create() = CauseInspirationFragment()
    }

    private val viewModel: CausesViewModel by viewModels()

    /**
     * Registered in onResume and unregistered in onPause, so keyboard callbacks arrive only while
     * the screen is resumed. As a lateinit, it throws if it is read before it is assigned.
     */
    lateinit var keyboardWatcher: ListenerRegistry

    /**
     * Must be assigned before onViewCreated, where isEnabled is read.
     */
    lateinit var causeConfiguration: CauseConfiguration

    /**
     * Assigned in onViewCreated; the observers in observeViewModel write to it.
     */
    private lateinit var causeInspirationHeader: CauseInspirationView

    /**
     * Non-null only between onCreateView and onDestroyView; reading b outside that window throws a
     * NullPointerException.
     */
    private var binding: CollapsingToolbarBinding? = null
    private val b: CollapsingToolbarBinding get() = binding!!

    override val analyticsScreen: TrackingScreen
        get() = TrackingScreen.CAUSES_INSPIRATION

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CollapsingToolbarBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment no longer holds the destroyed view hierarchy.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here, before onDestroyView nulls the binding, keeps onStateChanged from
        // reading b after the view is gone.
        keyboardWatcher.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        keyboardWatcher.register(requireActivity(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Causes are switched off in the configuration: close the screen
        if (!causeConfiguration.isEnabled()) dismiss()
        // The observers are registered before the header is built. This works because LiveData
        // tied to viewLifecycleOwner delivers values only once that owner is started, which is
        // after onViewCreated returns.
        observeViewModel()
        with(b) {
            causeInspirationHeader = CauseInspirationView(requireContext()).apply {
                setCreateAddClick { openSYI() }
                setBeneficiaryClick { showContributeWebView() }
                setOnCauseClick {
                    openCauseCRP(it)
                }
                setOnSortingClick {
                    showSortingBottomSheet()
                }
            }

            toolbar.apply {
                setEventListener(this@CauseInspirationFragment)
                setAppBarLayout(appBar)
                setSearchHintWithoutPrefix(getString(R.string.search_valdadex_causes_hint))
                setHeader(causeInspirationHeader)
            }

            // Runs only on first creation. After recreation the child fragment manager restores
            // its own children, so adding the list again would stack a second copy.
            if (savedInstanceState == null) {
                val causesFragment = CausesFragment()
                childFragmentManager.s()
                    .b(R.id.causes_container, causesFragment)
                    .i()
            }
        }
    }

    private fun openCauseCRP(causeSlug: String) {
        // The cast requires the host to be HomeActivity; any other host throws a
        // ClassCastException.
        val fragment = CauseFragment.newInstance(causeSlug)
        (activity as HomeActivity).showFragmentWithAnimation(fragment)
    }

    private fun openSYI() {
        // Without a host activity there is no fragment manager to show the login sheet on, so the
        // click is ignored.
        val activity = hostActivity ?: return
        if (accountManager.isLoggedIn()) {
            // Logged-in users go straight to the drafts and templates flow, tagged with the
            // causes_header source.
            openDraftAndTemplatesOrSyi(
                parentFragmentManager,
                sourceAccountPage = "causes_header",
            )
        } else {
            // Not logged in: ask the user to log in first
            val sheet = LoginBottomSheet.newInstance(12, 0, "", false)
            sheet.show(activity.supportFragmentManager, null)
        }
    }

    private fun showContributeWebView() {
        // Opens the how-to link from the app config, with the causes_how_to_title string as the
        // page title.
        ValdadexWebActivity.start(
            hostActivity,
            R.string.causes_how_to_title,
            AppConfig.WebLink.CAUSES_HOW_TO.url,
        )
    }

    private fun showSortingBottomSheet() {
        // Shown on the child fragment manager, so the dialog belongs to this screen rather than to
        // the activity.
        CauseSortDialog.newInstance().show(childFragmentManager, "CauseSortingBottomSheet")
    }

    private fun observeViewModel() {
        // Each observer maps one property of CauseInspirationState onto the matching header
        // setter, so each header section updates on its own.
        viewModel.selectLiveData(CauseInspirationState::totalRaised).observe(viewLifecycleOwner) {
            causeInspirationHeader.setTotalRaised(it)
        }

        viewModel.selectLiveData(CauseInspirationState::trending).observe(viewLifecycleOwner) {
            causeInspirationHeader.setTrending(it)
        }

        viewModel.selectLiveData(CauseInspirationState::causeCount).observe(viewLifecycleOwner) {
            causeInspirationHeader.setTotalCauses(it)
        }
        viewModel.selectLiveData(CauseInspirationState::sorting).observe(viewLifecycleOwner) {
            causeInspirationHeader.setSorting(it)
        }
    }

    override fun onStateChanged(isShown: Boolean, keyboardHeight: Int) {
        // Keyboard hidden: drop the focus from the search field
        if (!isShown) {
            b.toolbar.clearSearchFocus()
        }
    }

    override fun onBackPressed() {
        // Back closes the screen through the same dismiss used when causes are disabled.
        dismiss()
    }

    /**
     * The remaining toolbar events are accepted but do nothing.
     */
    override fun onSearchCleared() = Unit

    override fun onShareClicked() = Unit

    override fun onSearchFocusChanged(hasFocus: Boolean) = Unit

    override fun onSearchSubmitted(searchTerm: String) {
        // A search runs only on submit, not on each keystroke, because onSearchTermChanged does
        // nothing.
        viewModel.search(searchTerm)
    }

    override fun onSearchTermChanged(searchQuery: String) = Unit

    override fun onSaveSearch(search: ValdadexSearch) = Unit
}

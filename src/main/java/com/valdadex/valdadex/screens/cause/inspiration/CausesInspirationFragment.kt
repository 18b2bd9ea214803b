/*
 * Fragment screen that shows a collapsible header above a child causes list, and closes itself
 * when the configuration turns the feature off. It links the header callbacks to its own
 * navigation methods. It then fills the header from two view-model state selections and collapses
 * the app bar on each collapse event. Header clicks open a how-to web page, a sell-item sheet or a
 * login prompt, or a single cause screen. The view binding exists only between view creation and
 * view destruction.
 */
package com.valdadex.valdadex.screens.cause.inspiration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentCausesInspirationBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.screens.cause.CauseConfiguration
import com.valdadex.valdadex.screens.cause.CauseFragment
import com.valdadex.valdadex.screens.cause.inspiration.causes.CausesFragment
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.makelisting.components.create.SellItemActionSheet
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CausesInspirationFragment : Hilt_CausesInspirationFragment() {

    private val viewModel: CausesInspirationViewModel by viewModels()
    private var _binding: FragmentCausesInspirationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var causeConfiguration: CauseConfiguration

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCausesInspirationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets go of the view hierarchy, because the fragment instance can
        // outlive its view.
        _binding = null
    }

    companion object {
        fun newInstance() = CausesInspirationFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Leave the screen when the causes inspiration feature is disabled
        if (!causeConfiguration.isCausesInspirationEnabled) {
            dismiss()
        }

        binding.header.apply {
            createAddClick = this@CausesInspirationFragment::openSYI
            beneficiaryClick = this@CausesInspirationFragment::showContributeWebView
            onCauseClick = this@CausesInspirationFragment::openCauseCRP
        }

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never reach the cleared binding.
        viewModel.selectObserve(CauseInspirationState::totalRaised).observe(viewLifecycleOwner) {
            binding.header.setTotalRaised(it)
        }
        viewModel.selectObserve(CauseInspirationState::trending).observe(viewLifecycleOwner) {
            binding.header.setTrending(it)
        }

        // Observe events to force collapse view
        viewModel.forceCollapseEvent.observe(viewLifecycleOwner) {
            forceCollapse()
        }

        // Back button
        binding.backButton.setPreventDoubleClickListener {
            dismiss()
        }

        // Runs only on first creation. After recreation the child fragment manager restores
        // CausesFragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, CausesFragment())
                .commit()
        }
    }

    private fun forceCollapse() {
        binding.causeInspirationAppBar.setExpanded(false)
    }

    fun showContributeWebView() {
        ValdadexWebActivity.show(
            getRoamActivity(),
            R.string.cause_how_to_title,
            ConfigManager.Links.CAUSES_HOW_TO.link
        )
    }

    fun openSYI() {
        // Nothing happens when getRoamActivity() returns null. Otherwise logged-in users get the
        // sell-item sheet and everyone else gets the login dialog.
        getRoamActivity()?.let {
            if (AccountManager.getInstance().isLoggedIn()) {
                SellItemActionSheet.showSheet(parentFragmentManager)
            } else {
                LoginDialogActivity.show(12, 0, "", false, it)
            }
        }
    }

    /**
     * The host activity must be a HomeActivity, because the cast throws otherwise. The slug is
     * passed unchanged to CauseFragment.
     */
    fun openCauseCRP(causeSlug: String) {
        (activity as HomeActivity).presentFragment(CauseFragment.newInstance(causeSlug))
    }

    override fun getScreenTag() = AnalyticsManager.SCREEN.CAUSES_INSPIRATION
}

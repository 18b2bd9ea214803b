/*
 * Hosts the selling screen as Compose content inside a sheet fragment and sends the screen's
 * events to SellingViewModel. The view model's stateFlow and createListingViewModel's stateFlow
 * both feed SellingScreen, and each user event goes back through viewModel::onEvent. The view
 * model answers with SheetAction values on its events flow, and onViewCreated turns each one into
 * navigation: a fragment shown on the home activity, a bottom sheet or a started activity. The
 * child back stack listener is added in onViewCreated and removed in onDestroyView, and it reports
 * when child content closes.
 */
package selling

import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import android.os.Bundle
import android.view.View
import app.account.ComponentInjector
import app.account.ListingNavigation
import app.listing4.CreateListingState
import app.feedback2.FeedbackFragment
import app.hilt.SellingTabsFragment
import app.itemlisting.viewmodel.ForSaleTabsFragment
import app.login.sheet.LoginBottomSheet
import app.navigation.MainTab
import app.resources.Strings
import app.seller.settings.SellerSettingsFragment2
import app.evvovia.OnboardingFragment
import app.evvovia.OnboardingType
import app.ui.binding.ComposeContainerBinding
import app.analytics.TrackingScreen
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.selling.sold.SoldFragment
import com.valdadex.valdadex.screens.evbeno.EvbeNoActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import dagger.hilt.android.AndroidEntryPoint
import push.AppConfig
import shipping.qrcode.ShippingQrCodeSheet
import valdadex.components.compose.AppColors
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SellingFragment : ListingSheetBase(), ComponentInjector {

    private val viewModel: SellingViewModel by viewModels()

    private var binding: ComposeContainerBinding? = null

    /**
     * Runs on every change to the child back stack, but reacts only once the last child entry is
     * popped.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        if (childFragmentManager.backStackEntryCount == 0) {
            onChildContentClosed()
        }
    }

    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)

        // The binding is created here, not in onViewCreated, so the Compose content exists once
        // the sheet restores its content.
        binding = ComposeContainerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding!!.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppColors {
                    // Both states are collected with lifecycle awareness, so collection pauses
                    // while the view is below the started state.
                    val zalviLin: SellingScreenState by
                        viewModel.stateFlow.collectAsStateWithLifecycle()
                    val createListing: CreateListingState by
                        createListingViewModel.stateFlow.collectAsStateWithLifecycle()

                    SellingScreen(
                        state = zalviLin,
                        createListingState = createListing,
                        onEvent = viewModel::onEvent,
                    )
                }
            }
        }
    }

    /**
     * The declaration order matters, because onItemAction picks an entry by its ordinal;
     * reordering entries changes which action an identifier selects.
     */
    enum class SellingAction {
        SEND_ITEMS,
        LEAVE_SELLER_FEEDBACK,
        ACTIVE_LISTINGS,
        SOLD_ITEMS,
        UNSOLD_ITEMS,
        TEMPLATES,
        SHIPPING_BAGS,
        GIVE_SELLING_UX_FEEDBACK,
        SCAN_QR_CODE,
        SELLER_SETTINGS,
    }

    override fun onItemAction(
        action: Int,
        identifier: Int,
        meta: String,
        state: Boolean,
    ) {
        // Child content is marked closed before the identifier is checked, so this happens even
        // when the identifier matches no action.
        onChildContentClosed()

        // Maps the identifier to an entry by its ordinal, so 3 gives SOLD_ITEMS; a value outside
        // 0..9 makes the method return without acting.
        val sellingAction = SellingAction.entries.getOrNull(identifier) ?: return

        // Only action codes 2 and 12 are handled here, and any other code is ignored.
        when (action) {
            2 -> viewModel.onEvent(SellingEvent.SellingActionEvent(sellingAction))
            12 ->
                ListingNavigation.openDraftAndTemplatesOrSyi(
                    this,
                    childFragmentManager,
                    origin = "selling",
                )
        }
    }

    override fun onDestroyView() {
        // The listener is removed before super.onDestroyView, so it does not fire while the child
        // fragments are torn down.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
        // Clears the binding so the fragment keeps no reference to the destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager.addOnBackStackChangedListener(backStackListener)

        viewModel
            .selectLiveData(SellingScreenState::zalviLinState)
            .map { it != null && !it.isAboveAgeRestriction }
            .observe(viewLifecycleOwner) { isAboveAgeRestriction ->
                if (isAboveAgeRestriction) {
                    // When the mapped value is true, the app moves to the YOUNG main tab, provided
                    // a home activity is attached.
                    homeActivity?.navigateToPage(MainTab.YOUNG)
                }
            }

        // Collection runs in the view lifecycle's scope, so it stops when the view is destroyed
        // and starts again with the next view.
        viewModel.events
            .onEach {
                when (it) {
                    is SheetAction.OpenLoginSheet ->
                        showResultDialog(it.resultAction, it.resultIdentifier)
                    is SheetAction.OpenOnboarding -> showSellingInfoSheet()
                    is SheetAction.OpenSellerSettings -> openSellerSettings()
                    is SheetAction.OpenCreateListingSheet -> showSellingHelp()
                    is SheetAction.OpenForSale ->
                        homeActivity?.showFragmentWithAnimation(ForSaleTabsFragment())
                    is SheetAction.OpenSavedTemplates ->
                        homeActivity?.showFragmentWithAnimation(SellingTemplatesFragment.newInstance())
                    is SheetAction.OpenScanQrCode ->
                        ShippingQrCodeSheet.newInstance().show(childFragmentManager, "ShippingQrCodeSheet")
                    is SheetAction.OpenSellingFeedbackSheet ->
                        FeedbackFragment
                            .newInstance("hur-fungerar-det-att-salja-pa-valdadex")
                            .show(childFragmentManager, "FeedbackBottomSheet")
                    is SheetAction.OpenShippingBags ->
                        EvbeNoActivity.launch(hostActivity, path = "shipping-bags")
                    is SheetAction.OpenSold ->
                        homeActivity?.showFragmentWithAnimation(SoldFragment())
                    is SheetAction.OpenSoldLeaveSellerFeedbackTab ->
                        homeActivity?.showFragmentWithAnimation(SoldFragment().withPageThree())
                    is SheetAction.OpenSoldToShipTab ->
                        homeActivity?.showFragmentWithAnimation(SoldFragment().withPageTwo())
                    is SheetAction.OpenUnsold ->
                        homeActivity?.showFragmentWithAnimation(SellingTabsFragment())
                    is SheetAction.OpenReadMore -> showPublishingFees()

                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override val analyticsScreen: TrackingScreen
        get() = TrackingScreen.SELLING

    override fun inject2() {
        performInject()
    }

    private fun showPublishingFees() {
        val title = getString(Strings.publishingFees)
        val url = AppConfig.WebLink.PUBLISHING_FEES.url

        ValdadexWebActivity.startWithBundle(hostActivity, title, url)
    }

    private fun showResultDialog(resultAction: Int, resultIdentifier: Int) {
        // Nothing is shown when there is no host activity.
        val activity = hostActivity ?: return
        val sheet = LoginBottomSheet.newInstance(resultAction, resultIdentifier, "", false)
        // The login sheet goes on the activity's fragment manager, not on this fragment's child
        // manager.
        sheet.show(activity.supportFragmentManager, null)
    }

    private fun showSellingInfoSheet() {
        OnboardingFragment.newInstance(OnboardingType.SELLING).show(childFragmentManager, null)
    }

    private fun showSellingHelp() {
        // This path passes parentFragmentManager, while the action code 12 path in onItemAction
        // passes childFragmentManager.
        ListingNavigation.openDraftAndTemplatesOrSyi(
            this,
            parentFragmentManager,
            origin = "selling",
        )
    }

    private fun openSellerSettings() {
        homeActivity?.showFragmentWithAnimation(SellerSettingsFragment2.newInstance())
    }
}

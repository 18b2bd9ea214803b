/*
 * Hosts the sold-items screen as a Compose view inside a fragment. View-model state is collected
 * against the view lifecycle and fed to SoldScreen, whose user events go back through
 * viewModel.onEvent. One-shot events from viewModel.events are handled in SideEffects, which opens
 * web pages, the discount sheet or a success dropdown. Each resume reports ScreenResumed and asks
 * the opt-in prompts to show. The with and show builders write a forced page number into the
 * fragment's arguments.
 */
package com.valdadex.valdadex.screens.selling.sold

import com.valdadex.valdadex.managers.AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valdadex.valdadex.screens.ValdadexActivity as BaseActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import valdadex.components.compose.AppColors
import valdadex.components.compose.SingleEventEffect
import dagger.hilt.android.AndroidEntryPoint
import app.discount.DiscountBottomSheet
import app.data.SystemMessageSink
import ui.dropdown.NotificationDropdown
import app.extensions.findActivity
import javax.inject.Inject
import push.FeatureToggleService
import push.AppConfig.WebLink
import push.OptInPrompts
import resources.R

@AndroidEntryPoint
class SoldFragment : SoldFragmentBase() {

    @Inject
    lateinit var optInManager: OptInPrompts

    @Inject
    lateinit var tracker: SystemMessageSink

    private val viewModel: SoldViewModel by viewModels()

    @Inject
    lateinit var navigator: FeatureToggleService

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so it also fires when the user comes back from a web page opened
        // from this screen.
        viewModel.onEvent(SoldEvent.ScreenResumed)

        // Passes the parent's fragment manager, unlike the discount sheet below, which uses
        // childFragmentManager.
        optInManager.showOptInPrompt(parentFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Ties disposal to the view lifecycle, so the composition is torn down when the view
            // is destroyed, even if the fragment itself stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            // Sits outside AppColors because it draws nothing and only reacts to events.
            SideEffects()
            AppColors {
                // Collection pauses while the view lifecycle is below started, and each new state
                // recomposes SoldScreen.
                val state by viewModel.stateFlow.collectAsStateWithLifecycle()
                SoldScreen(
                    state = state,
                    onBackNavigation = { activity?.onBackPressed() },
                    onEvent = viewModel::onEvent,
                )
            }
        }
    }

    @Composable
    private fun SideEffects() {
        val context = LocalContext.current
        // Null when the context does not resolve to a BaseActivity, and it is passed on unchanged
        // to every handler below.
        val activity = context.findActivity() as? BaseActivity
        SingleEventEffect(viewModel.events) {
            when (it) {
                is SoldScreenEvent.ShowPicklistLink -> {
                    ValdadexWebActivity.startForResultCode(
                        activity,
                        R.string.picklist_title,
                        WebLink.PICKLIST.url
                    )
                }
                is SoldScreenEvent.ShowDiscountSheet -> {
                    DiscountBottomSheet.newInstance(
                        it.sourceTitle,
                        it.discountValue,
                        it.discountCount,
                    ).show(childFragmentManager, "tag_refund_item_sheet")
                }
                is SoldScreenEvent.NotifyDiscountSuccessful -> {
                    NotificationDropdown.getInstance().showResTitle(
                        R.string.discount_successful,
                        activity
                    )
                }

                is SoldScreenEvent.ShowHelp ->
                    ValdadexWebActivity.startWithBundle(activity, it.title, it.url)
            }
        }
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN = AnalyticsManager.SCREEN.SOLD

    /**
     * Stores 2, the same number as NOT_SHIPPED's ordinal. This builder and every one below replace
     * the whole arguments Bundle, so only the last call's page survives.
     */
    fun withPageTwo() =
        this.apply {
            arguments = Bundle().apply {
                putInt("arg_forced_page", 2)
            }
        }

    /**
     * Stores 3, matching NOT_LEFT_FEEDBACK's ordinal.
     */
    fun withPageThree() =
        this.apply {
            arguments = Bundle().apply {
                putInt("arg_forced_page", 3)
            }
        }

    /** Opens on the tab of [filter]; the selling overview's shortcuts use these. */
    private fun withFilterPage(filter: SoldFilter) =
        this.apply {
            arguments = Bundle().apply {
                // Stores 1 for NOT_PAID, 2 for NOT_SHIPPED and 3 for NOT_LEFT_FEEDBACK.
                putInt("arg_forced_page", filter.ordinal)
            }
        }

    /** Combined shipping is entered before the buyer pays, so it opens the not-paid tab. */
    fun showCombinedShipping() = withFilterPage(SoldFilter.NOT_PAID)

    fun showUnpaid() = withFilterPage(SoldFilter.NOT_PAID)

    fun showToSend() = withFilterPage(SoldFilter.NOT_SHIPPED)

    fun showFeedback() = withFilterPage(SoldFilter.NOT_LEFT_FEEDBACK)

    /**
     * Same as showFeedback, so it also opens the NOT_LEFT_FEEDBACK tab.
     */
    fun showLeaveFeedback() = showFeedback()

    companion object
}

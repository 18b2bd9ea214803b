/*
 * Builds the buyer's purchases screen as four tabs, each showing a WonPurchasesFragment whose
 * purchase filter is picked from the tab's position. On restore it hides the view-based toolbar,
 * draws a Compose top bar whose help action opens the buying FAQ page, and starts observing badge
 * counts. Counts from the injected sink set the badges on the not-paid and feedback tabs while the
 * fragment is at least started, and every resume clears system messages through that same sink.
 * showNotPaid and showNotLeftFeedback choose the starting tab and return the fragment, so they can
 * be chained after construction.
 */
package app.injection

import android.os.Bundle
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account.TabHostFragment
import app.data.BadgeCount
import app.data.SystemMessageSink
import com.valdadex.valdadex.components.BadgeTabView
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.AppConfig
import push.PurchaseRepository
import valdadex.components.compose.AppTheme
import valdadex.components.compose.ValdadexIconButton
import valdadex.components.compose.ValdadexSimpleTopBar

@AndroidEntryPoint
class PurchasedFragment : HiltFragment() {

    @Inject
    lateinit var badgeRepository: SystemMessageSink

    /**
     * Tab order is a contract: createTabFragment maps positions 1, 2 and 3 to filters, and
     * updateTabBadges casts indices 1 and 2 to BadgeTabView, so reordering this list needs both of
     * those changed too.
     */
    private val tabs = listOf(
        TabHostFragment.TabItem(R.string.auction_wins),
        TabHostFragment.TabItem(R.string.not_paid),
        TabHostFragment.TabItem(R.string.not_left_feedback),
        TabHostFragment.TabItem(R.string.inbox)
    )

    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)
        binding.root.id = R.id.purchases_root

        observeBadgeCounts()

        binding.toolbar.isVisible = false // Hide the view based ToolBar
        binding.composeView.apply {
            setContent {
                AppTheme {
                    ValdadexSimpleTopBar(
                        title = stringResource(id = R.string.purchases),
                        onBackButtonPressed = { onBackButtonPressed() },
                        actions = {
                            ValdadexIconButton(
                                painter = painterResource(id = R.drawable.misc_help_v5),
                                enabled = true,
                                padding = 9.dp,
                                onClick = { onHelpClick() },
                                contentDescription = stringResource(id = R.string.help)
                            )
                        },
                        elevation = 0.dp,
                        content = {}
                    )
                }
            }
        }
    }

    override fun getTabItems(): List<TabHostFragment.TabItem> = tabs

    override fun onResume() {
        super.onResume()
        // Runs in lifecycleScope, so the clear is cancelled if the fragment is destroyed before it
        // finishes.
        lifecycleScope.launch {
            badgeRepository.clearSystemMessages()
        }
    }

    private fun observeBadgeCounts() {
        lifecycleScope.launch {
            // Collection stops whenever the lifecycle drops below STARTED and restarts from a
            // fresh collect when it is started again, so badges are not touched while the fragment
            // is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                badgeRepository.observeSystemMessages().collect { badgeCounts ->
                    updateTabBadges(badgeCounts)
                }
            }
        }
    }

    private fun updateTabBadges(badgeCount: BadgeCount) {
        val tabs = tabViews
        // Counts that arrive before the tab views exist are dropped, not queued; the badges only
        // change on a later emission.
        if (tabs.isEmpty()) return

        // Update "Not paid" tab (index 1)
        (tabs[1] as BadgeTabView).setBadgeCount(badgeCount.notPaidCount)

        // Update "Feedback" tab (index 2)
        (tabs[2] as BadgeTabView).setBadgeCount(badgeCount.notLeftFeedbackCount)
    }

    override fun createTabFragment(position: Int): WonPurchasesFragment {
        val fragment = WonPurchasesFragment()
        // For example, position 3 gives the hidden filter, and position 0 or any unmapped position
        // falls back to all.
        val filter = when (position) {
            1 -> PurchaseRepository.PurchaseFilter.notPaid
            2 -> PurchaseRepository.PurchaseFilter.notLeftFeedback
            3 -> PurchaseRepository.PurchaseFilter.hidden
            else -> PurchaseRepository.PurchaseFilter.all
        }

        // The filter is passed as its string form under "key_filter", so changing either the key
        // or that string form changes what the tab fragment receives.
        fragment.arguments = bundleOf("key_filter" to filter.toString())
        return fragment
    }

    private fun onHelpClick() {
        ValdadexWebActivity.startWithBundle(
            hostActivity, getString(R.string.faq), AppConfig.WebLink.FAQ_BUYING.getUrl()
        )
    }

    /**
     * @return This
     */
    fun showNotLeftFeedback(): PurchasedFragment {
        // Index 2 is the not-left-feedback tab in the tabs list.
        setInitialTab(2)
        return this
    }

    /**
     * @return This
     */
    fun showNotPaid(): PurchasedFragment {
        setInitialTab(1)
        return this
    }
}

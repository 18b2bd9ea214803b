/*
 * Shows one user's received feedback as a Compose list and turns the view model's one-shot events
 * into bottom sheets, activity launches and notification dropdowns. The list sends user input to
 * the view model through onEvent, setRole and updateLanguageFilter, and the view model answers
 * through its events stream, which is observed in onViewCreated. Bottom-sheet results go back to
 * the view model through setFeedbackFilter, reportFeedback and onItemAction. A PrefStore flag left
 * by a user block is checked once each time the view is created.
 */
package app.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.prefs2.PrefStore
import app.resources2.R
import blocking.BlockReportBottomSheet
import app.login.sheet.LoginBottomSheet
import app.profile.block.BlockUserFragment
import app.analytics.TrackingScreen
import feedback.filter.UserFeedbackFilterBottomSheet
import feedback.list.FeedbackList
import feedback.model.UserFeedbackOptions.RatingFilter
import valdadex.components.compose.AppColors
import valdadex.components.compose.ValdadexSimpleTopBar
import ui.dropdown.NotificationDropdown
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.user.UserFeedback
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity

class UserFeedbackFragment : HiltFragmentBase() {

    override fun getAnalyticsScreen(): TrackingScreen {
        // A null bundle or a missing flag both give USER_REVIEWS. Only an explicit true gives
        // UNKNOWN.
        return if (arguments?.getBoolean(ARG_SKIP_SCREEN_VIEW, false) == true) {
            TrackingScreen.UNKNOWN
        } else {
            TrackingScreen.USER_REVIEWS
        }
    }

    // Title format string, filled in with the user's nickname
    override val contentLayoutId = R.string.user_feedback_title

    /**
     * One view model, scoped to this fragment, serves both the Compose content and the event
     * observer below, so state and events come from the same instance.
     */
    private val viewModel by viewModels<ProfileFeedbackViewModel>()

    companion object {
        private const val ARG_USER_ID = "arg_user_id"
        private const val ARG_USE_TOP_BAR = "arg_use_top_bar"

        private const val ARG_INITIAL_FETCH = "arg_initial_fetch"

        private const val ARG_SKIP_SCREEN_VIEW = "arg_skip_screen_view"

        // The arguments built here are the only source of the skip-screen-view flag that
        // getAnalyticsScreen reads.
        fun newInstance(
            userId: Int,
            useTopBar: Boolean = true,
            skipScreenView: Boolean = false
        ): UserFeedbackFragment {
            return UserFeedbackFragment().apply {
                arguments = Bundle().apply {
                    // With userId <= 0 the bundle stays empty, so all four keys are missing. For
                    // example, newInstance(0, skipScreenView = true) still reports USER_REVIEWS,
                    // because the flag was never stored.
                    if (userId > 0) {
                        putInt(ARG_USER_ID, userId)
                        putBoolean(ARG_USE_TOP_BAR, useTopBar)
                        putBoolean(ARG_INITIAL_FETCH, true)
                        putBoolean(ARG_SKIP_SCREEN_VIEW, skipScreenView)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                AppColors.ValdadexTheme {
                    // Collection pauses while the view lifecycle is below STARTED. A default
                    // UserFeedbackState is shown until the first emission arrives.
                    val state by viewModel.stateFlow.collectAsStateWithLifecycle(
                        initialValue = UserFeedbackState()
                    )
                    Column(
                        modifier = Modifier.background(AppColors.colors().primaryBackground()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The top bar appears only when the state asks for it. Its back action
                        // pops the parent fragment manager's back stack rather than finishing the
                        // activity.
                        if (state.isUseTopBar) {
                            ValdadexSimpleTopBar(
                                title = getString(
                                    contentLayoutId,
                                    state.userData.getNickName()
                                ),
                                onBackClick = parentFragmentManager::popBackStack
                            )
                        }
                        // Each list callback goes straight to the view model, so any new behaviour
                        // belongs there. The language-filter pair is destructured into the
                        // translate flag and the feedback.
                        FeedbackList(
                            state = state,
                            uiEventListener = viewModel::onEvent,
                            selectRole = { viewModel.setRole(it) },
                            onLanguageFilterResolved = { (onTranslate, feedback) ->
                                viewModel.updateLanguageFilter(onTranslate, feedback)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onItemAction(id: Int, client: Int, type: String, value: Boolean) {
        // Any id other than 18 falls through with no effect, and type and value are not used.
        when (id) {
            // Block-user action picked in the action sheet
            18 -> {
                viewModel.onEvent(BlockUserEvent(client))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including a return from any activity this fragment launches.
        viewModel.onEvent(ScreenResumedEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed and
        // registers it again on recreation, so events are never delivered to a dead view. Event
        // types that no branch matches are ignored by the final else.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                CloseEvent -> dismissWithResult()
                is OpenFilterDialogEvent -> showFeedbackFilterSheet(event.filter)
                is OpenListingEvent -> openItemListing(event.feedback)
                is BlockRequestedEvent -> showBlockReportSheet(event.feedback)
                is ActionEvent -> showActionSheet(event.action, event.feedbackId)
                is ShowSuccessEvent -> NotificationDropdown.getInstance()
                    .showMessage(getString(R.string.feedback_removed), hostActivity)
                is ShowErrorEvent -> NotificationDropdown.getErrorInstance()
                    .showMessage(getString(R.string.error_remove_feedback), hostActivity)
                is OpenRemoveFeedbackEvent -> ValdadexWebActivity.startWithBundle(
                    getHomeActivity(),
                    getString(R.string.web_popup_remove_feedback),
                    event.url
                )

                is ShowNotificationEvent -> when (event.state) {
                    // Only the Requested and Denied states produce a mail-style dropdown. Every
                    // other remove state is ignored.
                    UserFeedback.RemoveState.Requested -> NotificationDropdown.getMailInstance()
                        .showTitledMessage(
                            R.string.notification_feedback_remove_requested_title,
                            R.string.notification_feedback_remove_requested_description,
                            getHomeActivity()
                        )

                    UserFeedback.RemoveState.Denied -> NotificationDropdown.getMailInstance()
                        .showTitledMessage(
                            R.string.notification_feedback_remove_denied_title,
                            R.string.notification_feedback_remove_denied_description,
                            getHomeActivity()
                        )

                    else -> Unit
                }

                is OpenUserOverviewEvent -> openUserOverview(event.userId)
                else -> {}
            }
        }

        // These two flags are read on every view creation. The message shows only when the first
        // flag is true and the second is false.
        val restartedActivityOnBlock =
            PrefStore.getBoolean("restarted_activity_on_seller_block")
        val finishActivityAfterBlock =
            PrefStore.getBoolean(
                "restarted_activity_on_seller_block_should_finish"
            )

        if (restartedActivityOnBlock && !finishActivityAfterBlock) {
            NotificationDropdown.getInstance().showMessageRes(R.string.general_user_blocked, hostActivity)
            // Only the first flag is reset, so the blocked message appears once. The finish flag
            // is left as it was.
            PrefStore.putBoolean2("restarted_activity_on_seller_block", false)
        }
    }

    /**
     * Runs on CloseEvent. If hostActivity is null, neither the message nor the dismiss happens.
     */
    private fun dismissWithResult() {
        hostActivity?.also { ctx ->
            NotificationDropdown.getInstance().showMessageRes(R.string.general_user_blocked, ctx)
            dismiss()
        }
    }

    private fun showBlockReportSheet(feedback: UserFeedback) {
        // Feedback with no fromUser opens no sheet at all.
        val user = feedback.fromUser ?: return
        // Both sheets are shown in childFragmentManager, so they belong to this fragment. Choosing
        // block opens BlockUserFragment with the author's id and alias, and choosing report hands
        // the whole feedback to the view model.
        BlockReportBottomSheet.newInstance(
            user.id,
            onBlocked = {
                BlockUserFragment.factory.newInstance(
                    user.id,
                    user.alias,
                    false
                ).show(childFragmentManager, "BlockUserBottomSheet")
            },
            onReported = { viewModel.reportFeedback(feedback) }
        )
            .show(childFragmentManager, "block_report_bottom_sheet")
    }

    private fun openUserOverview(userId: Int) {
        UserOverviewActivity.startForUserId(hostActivity, userId)
    }

    private fun showFeedbackFilterSheet(filter: RatingFilter) {
        // The sheet starts with the current filter, and the user's choice is passed back to
        // setFeedbackFilter.
        UserFeedbackFilterBottomSheet.newInstance(filter = filter) {
            viewModel.setFeedbackFilter(it)
        }.show(childFragmentManager, "user_feedback_filter_bottom_sheet")
    }

    private fun openItemListing(userFeedback: UserFeedbackData) {
        // The source is always FEEDBACK and the host screen always USER_REVIEWS, even when
        // getAnalyticsScreen reports UNKNOWN.
        ItemListingActivity.start(
            context = hostActivity,
            itemId = userFeedback.itemListingId,
            source = ItemListingSource.FEEDBACK,
            hostScreen = TrackingScreen.USER_REVIEWS
        )
    }

    private fun showActionSheet(action: Int, id: Int) {
        // This sheet goes into the activity's supportFragmentManager with no tag, unlike the
        // child-managed sheets above. It is skipped when there is no host activity.
        val ctx = hostActivity ?: return
        LoginBottomSheet.newInstance(
            action = action,
            uniqueId = id,
            pvid = "",
            isFromCategories = false,
        ).show(ctx.supportFragmentManager, null)
    }
}

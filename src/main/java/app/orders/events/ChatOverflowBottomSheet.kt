/*
 * Shows a bottom sheet of overflow actions for one chat thread, where ChatMoreActionState decides
 * which rows appear and what they say. Each row click sends a ThreadUiEvent to the view model. The
 * sheet collects the view model's sharedEvents and answers each effect by running a callback or
 * closing itself or the host activity. newInstance puts the thread, archive flag, recipient and
 * order ids in the fragment arguments, but the two callbacks are kept only as fields, so a
 * recreated sheet has none.
 */
package app.orders.events

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.BottomSheetHeader
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import valdadex.components.compose.NavigableRow
import com.valdadex.valdadex.R

internal class ChatOverflowBottomSheet : ThreadFragmentBase<ChatMoreActionState>() {

    /**
     * Runs when a ShowOrderInformation effect arrives. When it is null, that effect only closes
     * the sheet.
     */
    private var onPrimaryAction: (() -> Unit)? = null
    /**
     * Runs when a ShowRecipientProfile effect arrives. Like onPrimaryAction, it lives only in
     * memory and is not restored from the arguments.
     */
    private var onSecondaryAction: (() -> Unit)? = null

    override val viewModel: ThreadViewModel by viewModels()

    @Composable
    override fun Header(state: ChatMoreActionState) {
        BottomSheetHeader(
            title = stringResource(R.string.chat_more_bottom_sheet_title),
            showCloseButton = true,
            onCloseClick = { viewModel.onEvent(ThreadUiEvent.CloseClick.INSTANCE) },
        )
    }

    @Composable
    override fun Body(state: ChatMoreActionState) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each row is drawn only when its state flag is set, so the sheet can show anywhere
            // from zero to four rows.
            if (state.isInfoActionAvailable) {
                NavigableRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    title = stringResource(R.string.chat_more_bottom_sheet_order_information),
                    icon = painterResource(R.drawable.icon_shopping_bag_small_filled),
                    onClick = { viewModel.onEvent(ThreadUiEvent.OpenOrderInformationClick.INSTANCE) },
                )
                Divider()
            }
            // The profile row and the follow row below are both hidden for customer-service
            // threads.
            if (state.isNotFromCustomerService) {
                NavigableRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    title = stringResource(R.string.chat_more_bottom_sheet_view_recipient_profile),
                    icon = painterResource(R.drawable.icon_user_man_small_filled),
                    onClick = { viewModel.onEvent(ThreadUiEvent.OpenRecipientProfileClick.INSTANCE) },
                )
                Divider()
            }
            if (state.isNotFromCustomerService) {
                // The label and icon follow the current follow state. A recipient with isFollowing
                // true shows the unfollow text and icon, otherwise the follow ones. The click
                // sends the same FollowRecipientClick in both cases.
                NavigableRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    title = stringResource(
                        if (state.recipientUser.isFollowing) {
                            R.string.chat_more_bottom_sheet_unfollow_recipient
                        } else {
                            R.string.chat_more_bottom_sheet_follow_recipient
                        },
                    ),
                    icon = painterResource(
                        if (state.recipientUser.isFollowing) {
                            R.drawable.icon_unfollow_outline
                        } else {
                            R.drawable.icon_user_plus_outline
                        },
                    ),
                    onClick = { viewModel.onEvent(ThreadUiEvent.FollowRecipientClick.INSTANCE) },
                )
                Divider()
            }
            // The archive row comes last in the column, so no divider follows it. Its label and
            // icon flip on isThreadArchived, the same way the follow row flips on isFollowing.
            if (state.isArchivable) {
                NavigableRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    title = stringResource(
                        if (state.isThreadArchived) {
                            R.string.chat_more_bottom_sheet_unarchive_chat
                        } else {
                            R.string.chat_more_bottom_sheet_archive_chat
                        },
                    ),
                    icon = painterResource(
                        if (state.isThreadArchived) {
                            R.drawable.icon_unarchive_outline
                        } else {
                            R.drawable.icon_archive_outline
                        },
                    ),
                    onClick = { viewModel.onEvent(ThreadUiEvent.ArchiveThreadClick.INSTANCE) },
                )
            }
        }
    }

    @Composable
    override fun Footer(state: ChatMoreActionState) {
        BottomSheetFooter()
    }

    /**
     * Inside HomeActivity the sheet is only dismissed. Inside ChatActivity the whole activity
     * finishes when shouldFinish is true, otherwise the sheet is dismissed. Under any other host
     * this does nothing, though the dismiss() after each effect still closes the sheet.
     */
    private fun dismissOrFinish(shouldFinish: Boolean) {
        when (activity) {
            is HomeActivity -> dismiss()
            is ChatActivity -> if (shouldFinish) activity?.finish() else dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Callbacks are not kept across recreation, so the sheet is closed.
        if (savedInstanceState != null) dismiss()

        // Effects are collected for as long as the fragment's lifecycleScope is active. Every
        // effect, handled or not, ends in dismiss().
        viewModel.sharedEvents
            .onEach { effect ->
                when (effect) {
                    is ThreadEffect.UpdateThread -> dismissOrFinish(effect.shouldFinish)
                    // The object effects are matched by equality with their INSTANCE, and the
                    // matching callback is invoked only if one was given.
                    ThreadEffect.ShowOrderInformation.INSTANCE -> onPrimaryAction?.invoke()
                    ThreadEffect.ShowRecipientProfile.INSTANCE -> onSecondaryAction?.invoke()
                }
                // This also runs after dismissOrFinish has already dismissed or finished, so the
                // sheet closes whichever effect arrived.
                dismiss()
            }
            .launchIn(lifecycleScope)
    }

    companion object {
        /**
         * These are the keys newInstance uses to write the sheet's arguments into its Bundle.
         */
        private const val ARG_THREAD_ID = "arg_thread_id"
        private const val ARG_IS_THREAD_ARCHIVED = "arg_is_thread_archived"
        private const val ARG_RECIPIENT_USER_ID = "arg_recipient_user_id"
        private const val ARG_PURCHASE_ORDER_ID = "arg_purchase_order_id"

        fun newInstance(
            threadId: String,
            isThreadArchived: Boolean,
            recipientUserId: Int,
            purchaseOrderId: String,
            onPrimaryAction: (() -> Unit)?,
            onSecondaryAction: (() -> Unit)?,
        ): ChatOverflowBottomSheet {
            val fragment = ChatOverflowBottomSheet()
            // The ids keep their given types: recipientUserId is stored as an Int, and threadId
            // and purchaseOrderId as Strings.
            val args = bundleOf().apply {
                putString(ARG_THREAD_ID, threadId)
                putBoolean(ARG_IS_THREAD_ARCHIVED, isThreadArchived)
                putInt(ARG_RECIPIENT_USER_ID, recipientUserId)
                putString(ARG_PURCHASE_ORDER_ID, purchaseOrderId)
            }
            fragment.arguments = args
            // The callbacks are set on this instance rather than in the Bundle, because the Bundle
            // holds no lambdas. That is why a restored sheet dismisses itself in onViewCreated.
            fragment.onPrimaryAction = onPrimaryAction
            fragment.onSecondaryAction = onSecondaryAction
            return fragment
        }
    }
}

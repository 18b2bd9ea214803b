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
import bottomsheet.traderaBottomSheetHeader
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listitem.TraderaListItem
import resources.R

internal class ChatOverflowBottomSheet : ThreadFragmentBase<ChatMoreActionState>() {

    private var onPrimaryAction: (() -> Unit)? = null
    private var onSecondaryAction: (() -> Unit)? = null

    override val viewModel: ThreadViewModel by viewModels()

    @Composable
    override fun Header(state: ChatMoreActionState) {
        traderaBottomSheetHeader(
            title = stringResource(R.string.chat_more_bottom_sheet_title),
            showDismissButton = true,
            onDismissClick = { viewModel.onAction(ThreadUiEvent.CloseClick) },
        )
    }

    @Composable
    override fun Body(state: ChatMoreActionState) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each row is shown only when its state flag is set. Every row but the last, archive,
            // is followed by a divider, so the list never ends with one.
            if (state.showOrderInformation) {
                TraderaListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    title = stringResource(R.string.chat_more_bottom_sheet_order_information),
                    icon = painterResource(R.drawable.icon_shopping_bag_small_filled),
                    onItemClick = { viewModel.onAction(ThreadUiEvent.OpenOrderInformationClick) },
                )
                Divider()
            }
            if (state.showBuyerProfile) {
                TraderaListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    title = stringResource(R.string.chat_more_bottom_sheet_view_recipient_profile),
                    icon = painterResource(R.drawable.icon_user_man_small_filled),
                    onItemClick = { viewModel.onAction(ThreadUiEvent.OpenRecipientProfileClick) },
                )
                Divider()
            }
            if (state.showFollowUser) {
                TraderaListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    title = stringResource(
                        if (state.followRecipientPlaceItemData.isFollowing) {
                            R.string.chat_more_bottom_sheet_unfollow_recipient
                        } else {
                            R.string.chat_more_bottom_sheet_follow_recipient
                        },
                    ),
                    icon = painterResource(
                        if (state.followRecipientPlaceItemData.isFollowing) {
                            R.drawable.icon_unfollow_outline
                        } else {
                            R.drawable.icon_user_plus_outline
                        },
                    ),
                    onItemClick = { viewModel.onAction(ThreadUiEvent.FollowRecipientClick) },
                )
                Divider()
            }
            if (state.showArchiveThread) {
                TraderaListItem(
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
                    onItemClick = { viewModel.onAction(ThreadUiEvent.ArchiveThreadClick) },
                )
            }
        }
    }

    @Composable
    override fun Footer(state: ChatMoreActionState) {
        BottomSheetFooter()
    }

    private fun dismissOrFinish(shouldFinish: Boolean) {
        // The when has no else branch, so under any other host activity nothing happens here. The
        // dismiss() after each effect still closes the sheet.
        when (activity) {
            is HomeActivity -> dismiss()
            is ChatActivity -> if (shouldFinish) activity?.finish() else dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Callbacks are not kept across recreation, so the sheet is closed.
        if (savedInstanceState != null) dismiss()

        // Collection runs in the fragment's lifecycleScope and stops when the fragment is
        // destroyed.
        viewModel.effect
            .onEach { effect ->
                when (effect) {
                    is ThreadEffect.UpdateThread -> dismissOrFinish(effect.isFinishActivity)
                    // Order information maps to the primary callback and the recipient profile
                    // maps to the secondary one. Swapping the arguments in newInstance swaps the
                    // actions.
                    ThreadEffect.ShowOrderInformation -> onPrimaryAction?.invoke()
                    ThreadEffect.ShowRecipientProfile -> onSecondaryAction?.invoke()
                }
                // Every effect closes the sheet. For the two callback effects the callback runs
                // first, so it can start its screen before the sheet goes away.
                dismiss()
            }
            .launchIn(lifecycleScope)
    }

    companion object {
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
            // The keys are private, so only newInstance writes these arguments. The recipient id
            // is stored as an Int.
            val args = bundleOf().apply {
                putString(ARG_THREAD_ID, threadId)
                putBoolean(ARG_IS_THREAD_ARCHIVED, isThreadArchived)
                putInt(ARG_RECIPIENT_USER_ID, recipientUserId)
                putString(ARG_PURCHASE_ORDER_ID, purchaseOrderId)
            }
            fragment.arguments = args
            // The callbacks live only on this instance and not in the arguments Bundle, so a
            // recreated sheet has them null and the invoke calls in onViewCreated do nothing.
            fragment.onPrimaryAction = onPrimaryAction
            fragment.onSecondaryAction = onSecondaryAction
            return fragment
        }
    }
}

/*
 * Bottom sheet that lets the user report someone and block or unblock them, built on a Compose
 * base sheet with header, body and footer slots. newInstance puts the user id in the fragment
 * arguments, where the view model reads it through its SavedStateHandle. The three callbacks are
 * kept in plain fields. Each click dispatches an action to BlockReportViewModel, which answers on
 * its event channel. onViewCreated observes that channel and passes each event to the matching
 * callback, while Body picks Block or Unblock from the state's isUserBlocked flag.
 */
package blocking

import ui.bottomsheet.BaseComposeBottomSheet
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.resources2.R
import app.components.compose.iconListItemWithBadge
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.valdadexBottomSheetHeader

class BlockReportBottomSheet : BaseComposeBottomSheet<BlockReportState>() {
    override val viewModel: BlockReportViewModel by viewModels()

    companion object {

        // Base spacing unit in dp; list items use twice this, so they get 16.dp padding on every
        // side.
        private const val SPACING = 8

        // The user id goes into the arguments bundle under the view model's key, so it survives
        // recreation, unlike the callbacks, which live only in fields; a callback left null makes
        // its event do nothing.
        fun newInstance(userId: Int, onBlocked: (() -> Unit)? = null, onUnblocked: (() -> Unit)? = null, onReported: (() -> Unit)? = null): BlockReportBottomSheet {
            return BlockReportBottomSheet().also {
                val args = Bundle()
                args.putInt(BlockReportViewModel.ARG_USER_ID, userId)
                it.arguments = args
                it.onBlocked = onBlocked
                it.onUnblocked = onUnblocked
                it.onReported = onReported
            }
        }
    }

    @Composable
    override fun Body(state: BlockReportState) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The report entry is shown whatever the blocked state is.
            iconListItemWithBadge(
                text = stringResource(id = R.string.report_user),
                icon = ImageVector.vectorResource(
                    id = R.drawable.res_icon_warning
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(SPACING.dp * 2),
                onClick = { viewModel.dispatch(BlockReportAction.ReportClickAction) })

            Divider()

            // Only one of Unblock or Block is shown, both with the same icon; they dispatch
            // different actions, so the view model can tell the two requests apart.
            if (state.isUserBlocked) {
                iconListItemWithBadge(
                    text = stringResource(id = R.string.unblock_user),
                    icon = ImageVector.vectorResource(
                        id = R.drawable.res_icon_x
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(SPACING.dp * 2),
                    onClick = { viewModel.dispatch(BlockReportAction.UnblockClickAction) })
            } else {
                iconListItemWithBadge(
                    text = stringResource(id = R.string.block_user),
                    icon = ImageVector.vectorResource(
                        id = R.drawable.res_icon_x
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(SPACING.dp * 2),
                    onClick = { viewModel.dispatch(BlockReportAction.BlockAction) })
            }
        }
    }

    @Composable
    override fun Footer(state: BlockReportState) {
        ValdadexBottomSheetFooter()
    }

    @Composable
    override fun Header(state: BlockReportState) {
        // The close button dispatches CloseAction, which sends no event, so none of the callbacks
        // run.
        valdadexBottomSheetHeader(
            title = stringResource(id = R.string.block_report_title),
            showCloseButton = true,
            onCloseClick = { viewModel.dispatch(BlockReportAction.CloseAction) }
        )
    }

    private var onBlocked: (() -> Unit)? = null
    private var onUnblocked: (() -> Unit)? = null
    private var onReported: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callbacks are not kept across recreation, so a restored sheet is closed.
        if (savedInstanceState != null) {
            dismiss()
        }

        // Observed with the view lifecycle owner, so events are handled only while the view
        // exists; each event subtype needs its own branch here to reach a callback.
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is BlockReportEvent.BlockAction -> onBlocked?.invoke()
                is BlockReportEvent.UnblockAction -> onUnblocked?.invoke()
                is BlockReportEvent.ReportedEvent -> onReported?.invoke()
            }
        }
    }
}

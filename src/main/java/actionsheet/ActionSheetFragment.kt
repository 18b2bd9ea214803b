/*
 * Shows a list of actions passed in through the fragment arguments and hands the one the user taps
 * to the parent fragment. create stores the list in the arguments bundle, and onViewCreated reads
 * it back and dispatches SetActions so the view model's state drives Body. Row taps and the header
 * close button dispatch events to the view model. Actions it sends on actionEvents go to the
 * parent if the parent implements ComponentInjector.
 */
package actionsheet

import android.os.Bundle
import android.view.View
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.resources2.R
import valdadex.components.compose.AppDivider
import app.components.compose.iconListItemWithBadge
import ui.bottomsheet.bottomSheetHeaderNestedScrollCompat

class ActionSheetFragment : ComponentFragment<ActionSheetState>() {
    override val viewModel: ActionSheetViewModel by viewModels()

    companion object {

        // The list is copied into an ArrayList because the bundle stores parcelable lists only in
        // that form, under the key that onViewCreated reads back.
        fun create(actions: List<ActionBase>): ActionSheetFragment {
            return ActionSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("arg_actions", ArrayList(actions))
                }
            }
        }
    }

    @Composable
    override fun Body(state: ActionSheetState) {
        LazyColumn (
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .nestedScroll(rememberNestedScrollInteropConnection()),
        ) {
            itemsIndexed(
                state.actions,
                key = { index, action -> "ActionSheet-${action.titleRes()}-$index" },
            ) { index, action ->
                iconListItemWithBadge(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    title = stringResource(action.titleRes()),
                    leadingIcon = action.leadingIcon(),
                    trailingIcon = action.trailingIcon(),
                    onClick = {
                        viewModel.dispatch(ActionSheetEvent.AddAction(action))
                    }
                )
                // Dividers go only between rows: with three actions lastIndex is 2, so rows 0 and
                // 1 get one and the last row gets none.
                if (index < state.actions.lastIndex) {
                    AppDivider()
                }
            }
            item {

            }
        }
    }

    @Composable
    override fun Footer(state: ActionSheetState) {

    }

    @Composable
    override fun Header(state: ActionSheetState) {
        bottomSheetHeaderNestedScrollCompat(
            headerText = stringResource(R.string.action_sheet_title),
            showCloseButton = true,
            onCloseClick = {
                viewModel.dispatch(
                    ActionSheetEvent.Close
                )
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key gives an empty list, which the view model handles by calling
        // onStop() instead of storing it.
        val actionList = arguments?.getParcelableArrayList<ActionBase>("arg_actions").orEmpty()
        viewModel.dispatch(
            ActionSheetEvent.SetActions(
                actionList
            )
        )
        // The observer is tied to the view's lifecycle, and the action is dropped if the parent is
        // not a ComponentInjector.
        viewModel.actionEvents.observe(viewLifecycleOwner) { action ->
            (parentFragment as? ComponentInjector)?.injectComponent(action)
        }
    }
}

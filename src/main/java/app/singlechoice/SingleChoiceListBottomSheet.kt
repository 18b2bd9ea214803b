/*
 * Shows a titled bottom sheet that lists strings and reports the one the user taps. newInstance
 * stores the title, items, disabled items and selection as fragment arguments, and the view model
 * reads them back as its starting state. Header and row taps go to the view model as events. Each
 * string the view model sends on its events channel is passed to the callback set with
 * withListener.
 */
package app.singlechoice

import ui.bottomsheet.BaseComposeBottomSheet
import android.os.Bundle
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.components.compose.selectableListItem
import ui.bottomsheet.bottomSheetHeaderNestedScrollCompat

class SingleChoiceListBottomSheet : BaseComposeBottomSheet<SingleChoiceListState>() {
    /**
     * Built by the fragment's default factory, so its SavedStateHandle starts with the arguments
     * set in newInstance.
     */
    override val viewModel: SingleChoiceListViewModel by viewModels()
    /**
     * Held only in memory and never put in the arguments, so a sheet recreated by the system
     * starts with no listener.
     */
    private var listener: ((String) -> Unit)? = null

    @Composable
    override fun renderHeader(state: SingleChoiceListState) {
        bottomSheetHeaderNestedScrollCompat(
            title = state.title,
            showCloseButton = true,
            onCloseClick = { viewModel.handleEvent(NavigateBack) }
        )
    }

    @Composable
    override fun renderBody(state: SingleChoiceListState) {
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .animateContentSize()
                .nestedScroll(rememberNestedScrollInteropConnection())
        ) {

            // Keys include the index so repeated strings stay unique: items A, A get keys ending
            // -A-0 and -A-1. A row is checked by string equality with selectedItem, so a null
            // selection checks nothing and every copy of a repeated selected string is checked.
            itemsIndexed(
                items = state.items,
                key = { index, item -> "SingleChoiceListBottomSheet-${item}-$index" },
            ) { _, item ->
                selectableListItem(
                    text = item,
                    checked = item == (state.selectedItem),
                    disabled = state.disabledItems.contains(item),
                    onClick = { viewModel.handleEvent(ItemSelected(item)) }
                )
                Divider()
            }
            item {
                Spacer(
                    Modifier.size(40.dp)
                )
            }
        }
    }

    @Composable
    override fun renderFooter(state: SingleChoiceListState) {
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close the sheet when it is restored from saved state
        if (savedInstanceState != null) {
            dismiss()
        }
        // Tied to the view lifecycle, so the observer is added again for each new view and removed
        // when that view is destroyed.
        viewModel.events.observe(viewLifecycleOwner) {
            listener?.invoke(it)
        }
    }

    fun withListener(listener: ((String) -> Unit)): SingleChoiceListBottomSheet {
        this.listener = listener
        return this
    }

    companion object Factory {
        fun newInstance(
            title: String = "",
            items: ArrayList<String>,
            disabledItems: ArrayList<String> = arrayListOf(),
            selectedItem: String? = null
        ): SingleChoiceListBottomSheet {
            return SingleChoiceListBottomSheet().apply {
                // These keys must match the ones SingleChoiceListViewModel reads from its
                // SavedStateHandle.
                arguments = Bundle().apply {
                    putString("arg_title", title)
                    putStringArrayList("arg_items", items)
                    putStringArrayList("arg_disabled_items", disabledItems)
                    putString("arg_selected_item", selectedItem)
                }
            }
        }
    }
}

/*
 * Shows a bottom sheet that lists categories with their counts, lets the user pick one, and hands
 * the chosen category id back to a target fragment. Header, Body and Footer render from a
 * CategoryPickerState and send back, close, row and save clicks to the view model, which owns the
 * state. When the view model emits an id on categoryLiveData, returnCategoryResult wraps it in an
 * Intent, passes it to the target fragment and dismisses the sheet. newInstance stores the
 * starting category id and search id in the fragment arguments under fixed keys.
 */
package categorypicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.resources2.DrawableRefs
import app.resources2.ResourceIds2
import valdadex.components.compose.BoldText
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.bottomSheetHeaderNestedScrollCompat
import androidx.compose.animation.AnimatedVisibilityScope
import valdadex.components.compose.LoadingIndicator

/**
 * The view for choosing a category.
 */
class CategoryPickerBottomSheet : LoginStatus<CategoryPickerState>() {
    /**
     * Scoped to this fragment through viewModels(), so the same instance survives configuration
     * changes and is shared by all three composables.
     */
    override val viewModel: CategoryPickerViewModel by viewModels()

    @Composable
    override fun Body(state: CategoryPickerState) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // When showSpinner is true the alpha animates to 0, hiding the list while keeping it
            // composed. The spinner, drawn over it in the same Box, is then the only thing
            // visible.
            val alpha = animateFloatAsState(targetValue = if (state.showSpinner) 0.0f else 1.0f)
            // The nested scroll interop connection lets the list's scrolling cooperate with the
            // view-based bottom sheet that hosts it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .alpha(alpha.value),
            ) {
                // Each key is built from the item name, and LazyColumn requires distinct keys, so
                // names within state.items must be unique.
                items(
                    count = state.items.count(),
                    key = {
                        "CategoryPickerBottomSheet-" + state.items[it].name
                    },
                ) {
                    val item = state.items[it]
                    // `it` is the row index, so inside onClick it refers to this row and is passed
                    // to selectSuggestion. A selectedIndex that matches no row leaves every row
                    // unselected.
                    CategoryPickerListItem(
                        title = item.name,
                        subtitle = item.count,
                        selected = it == state.selectedIndex,
                        onClick = {
                           viewModel.selectSuggestion(it)
                        },
                    )
                    // A divider is added after every row, including the last.
                    Divider()
                }
            }

            // The spinner and the empty message overlay the list at the top centre, because the
            // Box aligns its children to TopCenter.
            AnimatedVisibility(visible = state.showSpinner) {
                CircularProgressIndicator()
            }

            AnimatedVisibility(visible = state.showEmptyMessage) {
                RegularText(
                    text = state.categoryTitle,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 64.dp),
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.appColors.textColor,
                )
            }
        }
    }

    @Composable
    override fun Footer(state: CategoryPickerState) {
        // Saving goes through the view model only. The result reaches the target fragment once the
        // view model emits on categoryLiveData (see onViewCreated).
        BottomSheetFooter(
            text = stringResource(id = ResourceIds2.categoryPickerFooterText),
            onClick = { viewModel.saveCurrentCategory() },
        )
    }

    @Composable
    override fun Header(state: CategoryPickerState) {
        // The back button calls selectParentCategory and is shown only when state.showBackButton
        // is true. The close button is always shown.
        bottomSheetHeaderNestedScrollCompat(
            title = state.categoryTitle,
            showBackButton = state.showBackButton,
            showCloseButton = true,
            onBackClick = viewModel::selectParentCategory,
            onCloseClick = viewModel::closeCategoryPicker,
        )
    }

    /**
     * A list item representing a category.
     *
     * @param modifier The modifier.
     * @param title The title.
     * @param subtitle The subtitle.
     * @param selected Boolean indicating whether the list item is selected.
     * @param onClick Optional onClick.
     */
    @Composable
    private fun CategoryPickerListItem(
        modifier: Modifier = Modifier,
        title: String,
        subtitle: String,
        selected: Boolean,
        onClick: (() -> Unit)? = null,
    ) {
        // The row only becomes clickable when onClick is given. Otherwise the plain modifier is
        // used.
        val resultModifier = onClick?.let {
            modifier.clickableSingle(onClick = onClick)
        } ?: modifier

        Row(
            modifier = resultModifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The selected row's title is bold. Other rows use regular text in the theme text
            // colour.
            if (selected) {
                BoldText(
                    text = title,
                    modifier = Modifier.weight(1.0f),
                )
            } else {
                RegularText(
                    text = title,
                    modifier = Modifier.weight(1.0f),
                    color = MaterialTheme.appColors.textColor,
                )
            }

            RegularText(
                text = subtitle,
                color = MaterialTheme.appColors.textColor,
            )

            // The title doubles as the icon's content description, so accessibility services read
            // out the category name.
            Icon(
                painter = painterResource(id = DrawableRefs.categoryItemIcon),
                contentDescription = title,
                tint = MaterialTheme.appColors.iconColor,
            )
        }
    }

    /**
     * Sends result code 99 with REFINE_CATEGORY set to true and SELECTED_CATEGORY set to the id.
     * If there is no target fragment, nothing is delivered, but the sheet is still dismissed.
     */
    private fun returnCategoryResult(categoryId: Int) {
        val data = Intent().apply {
            putExtra("REFINE_CATEGORY", true)
            putExtra("SELECTED_CATEGORY", categoryId)
        }
        targetFragment?.onActivityResult(targetRequestCode, 99, data)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Send an empty result to the target fragment right away
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. Each
        // id it receives delivers one result and dismisses the sheet.
        viewModel.categoryLiveData.observe(viewLifecycleOwner) { categoryId ->
            returnCategoryResult(categoryId)
        }
    }

    companion object {
        fun newInstance(
            searchId: String,
            categoryId: Int,
        ) = CategoryPickerBottomSheet().apply {
            // The bundle uses the keys arg_category_id and arg_search_id, so anything reading
            // these arguments must use the same keys.
            this.arguments = Bundle().apply {
                putInt("arg_category_id", categoryId)
                putString("arg_search_id", searchId)
            }
        }
    }
}

/** Content of the picker's AnimatedVisibility block: a loading indicator with vertical padding. */
internal val categoryPickerSpinner: @Composable AnimatedVisibilityScope.() -> Unit = {
    LoadingIndicator(Modifier.padding(vertical = 64.dp))
}

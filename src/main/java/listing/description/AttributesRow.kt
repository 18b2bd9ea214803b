/*
 * Renders a horizontally scrolling strip of listing details: the item condition, then the level-2
 * category name, then every value of every attribute in order. Each entry is drawn by
 * AttributeRowTextButtonItem, which pads the single-line text, makes it clickable only when a
 * handler is passed, and can add a thin vertical separator after it. A category tap sends a
 * CategoryClick with the category id to onCategoryClick. An attribute-value tap sends an
 * AttributeClick, and these taps are switched off when onAttributeClick is null.
 */
package listing.description

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ItemListingDescriptionState
import app.actions.ItemListingEvent
import com.valdadex.valdadex.screens.listing.ListingEvent
import G0.V_2
import L0.a
import valdadex.components.compose.MediumText
import valdadex.components.compose.clickableSingle
import valdadex.components.compose.colors

@Composable
private fun AttributeRowTextButtonItem(
    text: String,
    isFirst: Boolean,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // IntrinsicSize.Min bounds the row to its content height, so the separator's fillMaxHeight
    // matches the text instead of taking all available height.
    Row(modifier = modifier.height(IntrinsicSize.Min)) {
        // The first entry gets no start padding, so it lines up with the list's contentPadding;
        // later entries get 8dp on both sides, which centres each separator between neighbours.
        MediumText(
            modifier = Modifier
                .padding(start = if (isFirst) 0.dp else 8.dp, end = 8.dp)
                .then(
                    if (onClick != null) {
                        // A null onClick leaves a plain Modifier, so entries such as the condition
                        // get no click handling.
                        Modifier.clickableSingle(
                            showRipple = false, cornerRadius = 24.dp,
                            onClick = onClick,
                        )
                    } else {
                        Modifier
                    },
                ),
            text = text,
            color = V_2.colors.textColor,
            maxLines = 1,
        )
        // Vertical separator after the item, stretched to the row's height
        if (showDivider) {
            a(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight(),
                color = V_2.colors.textColor,
            )
        }
    }
}

@Composable
fun LazyAttributeRow(
    state: ItemListingDescriptionState,
    onCategoryClick: (ListingEvent) -> Unit,
    onAttributeClick: ((ItemListingEvent) -> Unit)?,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
    ) {
        // The condition entry draws a divider only when a category name follows.
        item(
            key = "lazy_attribute_row_condition",
        ) {
            AttributeRowTextButtonItem(
                text = state.itemCondition,
                isFirst = true,
                showDivider = state.l2CategoryName.isNotEmpty(),
            )
        }
        // The divider is shown when at least one attribute has a value, found by flattening all
        // value lists.
        item(
            key = "lazy_attribute_row_category",
        ) {
            AttributeRowTextButtonItem(
                text = state.l2CategoryName,
                isFirst = false,
                showDivider = state.attributesWithValues.flatMap { it.attributeValues }.isNotEmpty(),
                onClick = {
                    onCategoryClick(
                        ListingEvent.CategoryClick(
                            state.l2CategoryId),
                    )
                },
            )
        }
        // Values of all attributes are flattened into one item each; the key combines the name and
        // both indices, so repeated names still get distinct keys.
        state.attributesWithValues.forEachIndexed { index, attributeWithValues ->
            attributeWithValues.attributeValues.forEachIndexed { i, attributeValue ->
                item(
                    key = "lazy_attribute_row_${attributeValue.displayName}_index_${index}_$i",
                ) {
                    // The divider is hidden when index plus i equals the sum of both lastIndex
                    // values; with one attribute of 3 values that sum is 2, so values 0 and 1 get
                    // dividers and value 2 does not.
                    AttributeRowTextButtonItem(
                        text = attributeValue.displayName,
                        isFirst = (index + i) == 0 && state.itemCondition == null,
                        showDivider = (index + i) != (state.attributesWithValues.lastIndex
                            + attributeWithValues.attributeValues.lastIndex),
                        onClick = onAttributeClick?.let {
                            {
                                // Pairs the tapped value with its parent attribute's
                                // searchRefinement.
                                onAttributeClick(ItemListingEvent.AttributeClick(
                                    attributeValue = attributeValue,
                                    searchRefinementType = attributeWithValues.searchRefinement,
                                ))
                            }
                        },
                    )
                }
            }
        }
    }
}

/*
 * Holds composable lambdas as properties of a singleton object, so each lambda is created once and
 * reused by every caller. Two of them take a LazyItemScope receiver and fit as item content in a
 * lazy list. The other three render fixed sample data through the picker, the selected-values view
 * and a single row.
 */
package app.attributes.picker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.AppDivider
import valdadex.components.compose.BrandedText
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import R1.j_2

// Composable lambdas shared by the attribute value picker and its previews.
object SingletonAttributePicker {
    /**
     * The body draws only a divider, so this can sit between items of a lazy list without adding
     * any content of its own.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        AppDivider()
    }

    /**
     * The heading text comes from a string resource. It gets 16dp of padding at the start and top,
     * 4dp at the bottom and none at the end, so it sits closer to the content below than to the
     * content above.
     */
    val textLambda: @Composable LazyItemScope.() -> Unit = {
        BrandedText(
            text = stringResource(ResourceIds2.sectionTitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 4.dp),
            color = colorResource(ResourceIdsMain.sectionTitleColor),
            textAlign = j_2.b.f()
        )
    }
    /**
     * Four values are suggested and two are selected. The two lists share only "multi". "gold" is
     * selected and locked but is not among the suggestions.
     */
    val listLambda: @Composable () -> Unit = {
        val possibleAttributeValueStates = listOf(
            AttributeValueState(id = "multi", name = "Flerfärgad", code = "#FFDA49"),
            AttributeValueState(id = "white", name = "White", code = "#FFFFFF"),
            AttributeValueState(id = "black", name = "Svart", code = "#000000"),
            AttributeValueState(id = "gray", name = "Grå", code = "#AAAAAA"),
        )

        val selectedAttributeValueStates = listOf(
            AttributeValueState(id = "gold", name = "Gold", code = "#FFCC48", isLocked = true),
            AttributeValueState(id = "multi", name = "Flerfärgad", code = "#FFDA49")
        )
        AttributeValuePicker(
            state = AttributeValuePickerState(
                attributeType = "color",
                suggestedAttributeValueStates = possibleAttributeValueStates,
                selectedAttributeValueStates = selectedAttributeValueStates
            ),
        )
    }
    /**
     * This state is built from possible values and selected ids rather than value lists. Both
     * brand ids are selected, and the trailing lambda is empty.
     */
    val brandLambda: @Composable () -> Unit = {
        showSelectedAttributes(
            AttributeValuePickerState(
                possibleAttributeValueStates = listOf(
                    AttributeValueState(id = "1", name = "Nike"),
                    AttributeValueState(id = "2", name = "Adidas")
                ),
                selectedIds = listOf("1", "2")
            )
        ) {
        }
    }
    /**
     * This reuses the gold value from listLambda without the lock flag and shows it as both
     * selected and enabled.
     */
    val selectedLambda: @Composable () -> Unit = {

        ItemRow(
            item = AttributeValueState(
                id = "gold",
                name = "Gold",
                code = "#FFCC48"
            ),
            isSelected = true,
            isEnabled = true,
        )
    }
}

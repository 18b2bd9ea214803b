/*
 * Holds fixed composable lambdas for the shipping settings list: a section title, two padded
 * dividers, a row title and a secondary-colour description. Each lambda is created once with the
 * object, so every caller gets the same instance. Lambdas with a LazyItemScope receiver can only
 * be used as lazy list items, rowTitle needs a Row, and descriptionContent needs no receiver.
 */
package app.shipping4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.ResourceIds2
import valdadex.components.compose.BrandedText
import valdadex.components.compose.ListDivider
import valdadex.components.compose.PlainText
import valdadex.components.compose.RegularTextBody
import ui.components.UText
import valdadex.components.compose.asPlainText
import valdadex.components.compose.extendedColors

// Composable lambdas used by ShippingSettingsBody.
internal object ShippingSettingsBodySingletons {
    /**
     * Titled with a medium title style, with 20dp above and 8dp below to set the section apart
     * from the content before it.
     */
    val sectionTitleItem: @Composable LazyItemScope.() -> Unit = {
        UText(
            text = stringResource(ResourceIds2.shippingSettingsSectionTitle),
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.titleMedium
        )
    }
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        ListDivider(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp))
    }
    /**
     * Weight 1 makes the title take all remaining width, so anything placed after it in the same
     * Row is pushed to the end.
     */
    val rowTitle: @Composable RowScope.() -> Unit = {
        BrandedText(
            text = stringResource(ResourceIds2.shippingSettingsRowTitle),
            modifier = Modifier.weight(1.0f),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
        )
    }
    /**
     * The resource string goes through asPlainText and is then wrapped in PlainText before
     * reaching RegularTextBody.
     */
    val descriptionContent: @Composable () -> Unit = {
        RegularTextBody(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = PlainText(asPlainText(stringResource(ResourceIds2.shippingSettingsDescription))),
            color = MaterialTheme.extendedColors.textSecondary
        )
    }
    /**
     * Same padding as dividerItem, kept as its own lambda for the footer position.
     */
    val footerDividerItem: @Composable LazyItemScope.() -> Unit = {
        ListDivider(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp))
    }
}

/*
 * Fixed item contents for the seller settings lazy list: a top spacer, then heading and body texts
 * for two promotional sections, then a small read-more line. Holding them as vals of an object
 * creates each lambda once rather than at every call. Headings reuse the x_2.c.n style with
 * isHeading, like SellerSettingsSubHeading, but add 16dp start and end padding. Body texts use 8dp
 * top and 16dp horizontal padding.
 */
package app.seller.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.R
import L0.x_2
import valdadex.components.compose.BrandedText
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors

// Item contents of the seller settings screen's lazy list.
object SellerSettingsSingletons {

    /**
     * Padding comes before background, so only the 16dp height is painted. The item takes 28dp in
     * total, with its 12dp top gap left unpainted.
     */
    val firstItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.padding(top = 12.dp)
                .background(x_2.appColors.background)
                .height(16.dp)
                .fillMaxWidth(),
        )
    }

    val secondItemLambda: @Composable LazyItemScope.() -> Unit = {
        BrandedText(
            text = stringResource(id = R.string.custom_plan_production),
            modifier =
                Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .defaultMinSize(minWidth = 24.dp),
            style = x_2.c.n,
            isHeading = true,
        )
    }

    /**
     * Top padding is applied before horizontal padding, so the text sits 8dp below the heading
     * above and 16dp in from each side.
     */
    val thirdItemLambda: @Composable LazyItemScope.() -> Unit = {
        RegularText(
            text = stringResource(id = R.string.auto_offer_promotion_text),
            modifier =
                Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
            color = x_2.appColors.text,
        )
    }

    val fourthItemLambda: @Composable LazyItemScope.() -> Unit = {
        BrandedText(
            text = stringResource(id = R.string.auto_reply_promotion_title),
            modifier =
                Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .defaultMinSize(minWidth = 24.dp),
            style = x_2.c.n,
            isHeading = true,
        )
    }

    /**
     * Uses the same heading styling as the title above, even though the text shown is a
     * description string.
     */
    val fifthItemLambda: @Composable LazyItemScope.() -> Unit = {
        BrandedText(
            text = stringResource(id = R.string.auto_reply_promotion_description),
            modifier =
                Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .defaultMinSize(minWidth = 24.dp),
            style = x_2.c.n,
            isHeading = true,
        )
    }

    /**
     * Passes a 12sp font size and no color, so the color is left to RegularText.
     */
    val sixthItemLambda: @Composable LazyItemScope.() -> Unit = {
        RegularText(
            text = stringResource(id = R.string.label_read_more),
            modifier =
                Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
            fontSize = 12.sp,
        )
    }
}

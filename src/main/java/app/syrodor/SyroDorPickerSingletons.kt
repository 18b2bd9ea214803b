/*
 * Holds three composable lambdas for lazy list items: a header row with two texts, a divider body,
 * and a full-width footer text, all drawn from fixed string and color resources.
 */
package app.syrodor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.BrandedText
import valdadex.components.compose.SectionDivider
import app.resources2.R

object SyroDorPickerSingletons {
    /**
     * Kept as vals of an object, so every caller gets the same lambda instance instead of a new
     * one.
     */
    val itemHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f makes this text fill the row's leftover width, which pushes the second
            // text to the row's end.
            BrandedText(
                stringResource(R.string.h_you_chose_this_category_based_on),
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.resourceLowerW0)
            )
            BrandedText(
                stringResource(R.string.e_view_similar_items),
                color = colorResource(R.color.resourceLowerW0)
            )
        }
    }

    val itemBodyLambda: @Composable LazyItemScope.() -> Unit = {
        SectionDivider()
    }

    /**
     * Unlike the header texts, this footer text passes no color argument.
     */
    val itemFooterLambda: @Composable LazyItemScope.() -> Unit = {
        BrandedText(
            stringResource(R.string.b_can_t_find_a_matching_category),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }
}

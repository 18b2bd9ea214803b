/*
 * Holds ready-made composable lambdas as values of one object. Two of them build sample
 * saved-search previews with placeholder images: one with three images and 3 ads, one with five
 * images and 74 ads. Both pass no-op delete and new-ad handlers and 16.dp for the last two
 * arguments. A third lays out a header inside a `BoxScope`, with a close icon at the top end and a
 * caption, action label and icon at the bottom start. A fourth shows the empty-state placeholder
 * with a click handler that does nothing.
 */
package savedsearch2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pribelia.SavedSearchInfo
import app.resources2.R
import com.valdadex.valdadex.models.search.SavedSearchPreviewImageData
import valdadex.components.compose.AppLabel
import valdadex.components.compose.AppText
import valdadex.components.compose.appColors

/**
 * The lambdas are properties of an object, so each one is created once, when the object is first
 * used. Every caller then gets the same lambda instance.
 */
internal object ComposableSingletons {
    /**
     * Preview content with three placeholder images.
     */
    val previewListLambda: @Composable () -> Unit = {
        val savedSearchInfo = SavedSearchInfo(
            title = "Arket jacka",
            categoryPathString = "Damkläder, 36, Arket",
            dailyNumberOfNewAds = 1,
            currentNumberOfAds = 3
        )
        val images = listOf(
            SavedSearchPreviewImageData(),
            SavedSearchPreviewImageData(),
            SavedSearchPreviewImageData()
        )
        SavedSearchPreview(
            savedSearchInfo,
            images,
            searchInfoDeleteButtonLambda = { _, _ -> },
            searchInfoNewAdButtonLambda = {},
            16.dp,
            16.dp
        )
    }

    /**
     * Header content drawn over the background image.
     */
    val pagerHeaderLambda: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd).padding(16.dp).size(24.dp),
            tint = MaterialTheme.appColors.textPrimary
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .align(Alignment.BottomStart)
        ) {
            // The caption keeps every `bodyMedium` attribute except font size, which is set to
            // 12.sp.
            AppText(
                stringResource(R.string.saved_searches_header_title),
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp),
                color = MaterialTheme.appColors.textPrimary
            )
            // Adds an 8.dp vertical gap between the caption and the action row below it.
            Spacer(Modifier.height(8.dp))
            // Centers the label and the icon vertically, so the `titleMedium` text and the
            // default-sized icon line up even though their heights differ.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The action label uses the same `textPrimary` color as the caption and both
                // icons, so the header reads as one color over the background image.
                AppLabel(
                    stringResource(R.string.saved_searches_header_action),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.appColors.textPrimary
                )
                // `widthIn(max = 16.dp)` caps the width before `fillMaxWidth` fills it. The spacer
                // is therefore at most 16.dp wide, or narrower when less room is left. This keeps
                // the icon close to the label instead of pushing it to the far edge.
                Spacer(Modifier.widthIn(max = 16.dp).fillMaxWidth())
                // With a null content description, accessibility services treat this icon, like
                // the close icon, as decorative.
                Icon(
                    painter = painterResource(R.drawable.ic_more),
                    contentDescription = null,
                    tint = MaterialTheme.appColors.textPrimary
                )
            }
        }
    }

    /**
     * Preview content with five placeholder images.
     */
    val longPreviewListLambda: @Composable () -> Unit = {
        val savedSearchInfo = SavedSearchInfo(
            title = "Arket jacka",
            categoryPathString = "Damkläder, 36, Arket",
            dailyNumberOfNewAds = 1,
            currentNumberOfAds = 74
        )
        val images = listOf(
            SavedSearchPreviewImageData(),
            SavedSearchPreviewImageData(),
            SavedSearchPreviewImageData(),
            SavedSearchPreviewImageData(),
            SavedSearchPreviewImageData()
        )
        SavedSearchPreview(
            savedSearchInfo,
            images,
            searchInfoDeleteButtonLambda = { _, _ -> },
            searchInfoNewAdButtonLambda = {},
            16.dp,
            16.dp
        )
    }

    /**
     * Placeholder content with a no-op click handler.
     */
    val pagerEmptyStateLambda: @Composable () -> Unit = {
        SavedSearchesPlaceholder {}
    }
}

/*
 * Supplies two ready-made composable lambdas for hosts that take slot content.
 * instaboxSheetContent draws a scrollable onboarding sheet: a full-width image on top, then a text
 * column shifted up so it overlaps the image's lower edge. All of its text comes from string
 * resources. animatedVisibilityContent shows a ProgressIndicator and can only be passed where an
 * AnimatedVisibilityScope receiver is supplied. The only state either lambda holds is the scroll
 * position remembered inside the sheet.
 */
package dortarex

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import valdadex.components.compose.BrandedBoldText
import valdadex.components.compose.BrandedText
import valdadex.components.compose.CaptionText
import valdadex.components.compose.HeaderText
import valdadex.components.compose.ProgressIndicator
import valdadex.components.compose.appColors
import app.extensions.TextFormatUtils
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.res.painterResource
import com.valdadex.valdadex.R
import app.shape.DiagonalShape

object DortaRexComposables {

    /**
     * The BoxScope receiver means callers must invoke this inside a box scope, though the body
     * never uses it. verticalScroll lets the content scroll when the sheet is shorter than the
     * image plus the text. The scroll state is remembered per composition, so it resets if the
     * lambda leaves composition.
     */
    val instaboxSheetContent: @Composable (BoxScope.() -> Unit) = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {

            // The same drawable is both the model and the placeholder, so an image shows while
            // Coil loads. With a null contentDescription, accessibility services skip the image.
            // The clip comes after fillMaxWidth, so it applies to the full-width bounds.
            AsyncImage(
                model = R.drawable.instabox_pile_of_boxes,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(DiagonalShape(leftFraction = 0.5f, rightFraction = 1f)),
                placeholder = painterResource(R.drawable.instabox_pile_of_boxes),
            )

            // Pulled up so the text overlaps the bottom of the image
            Column(
                modifier = Modifier
                    .offset(y = (-32).dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Vertical gaps combine spacedBy(8.dp) with each child's padding.
                BrandedText(
                    modifier = Modifier.fillMaxWidth(),
                    text = TextFormatUtils.capitalizeFirst(stringResource(R.string.instabox_onboarding_label)),
                    color = MaterialTheme.appColors.secondaryText,
                )
                // From the header to the first body line the gap is 16 (bottom padding) + 8
                // (spacing) = 24dp.
                HeaderText(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.instabox_onboarding_title),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.headlineMedium,
                )
                // Each body paragraph has 16dp bottom padding, so consecutive paragraphs sit 16 +
                // 8 = 24dp apart.
                BrandedBoldText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    text = stringResource(R.string.instabox_onboarding_body_first),
                )
                BrandedBoldText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    text = stringResource(R.string.instabox_onboarding_body_second),
                )
                BrandedBoldText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    text = stringResource(R.string.instabox_onboarding_body_third)
                )

                // Above the footer the gap is 16 + 8 + 8 = 32dp. Because offset moves drawing
                // without shrinking layout, the earlier 32dp lift leaves 32dp of blank space below
                // this caption at the end of the scroll.
                CaptionText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(R.string.instabox_onboarding_footer),
                    textAlign = TextAlign.Start,
                    color = MaterialTheme.appColors.secondaryText,
                    fontSize = 12.sp,
                )
            }
        }
    }

    /**
     * ProgressIndicator gets no arguments, so it draws with its defaults, and the scope receiver
     * goes unused.
     */
    val animatedVisibilityContent: (@Composable AnimatedVisibilityScope.() -> Unit) = {
        ProgressIndicator()
    }
}

/*
 * Builds a scrolling onboarding screen: an image, a title, then a sentence with the current search
 * term in a highlight font and a save icon at its end, and below them CydaViaView. The composable
 * reads only searchTerm from the state. It passes the same state and onEvent on to CydaViaView and
 * sends no events itself. The only state it keeps is the remembered scroll position.
 */
package results.savesearchonboarding.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.R
import valdadex.components.compose.HeaderText
import valdadex.components.compose.RegularTextBody
import valdadex.components.compose.appColors
import valdadex.components.compose.asAnnotatedText
import cydavia.CydaViaEvent
import cydavia.CydaViaState
import cydavia.CydaViaView

@Composable
fun BrowseSaveSearchOnboardingView(
    state: CydaViaState,
    onEvent: (CydaViaEvent) -> Unit
) {
    // verticalScroll comes after padding and fillMaxWidth, so the whole padded, full-width column
    // scrolls as one unit, and its scroll position survives recomposition.
    Column(
        modifier = Modifier
            .background(MaterialTheme.appColors.background)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services treat the image as decorative and
        // skip it.
        Image(painter = painterResource(R.drawable.save_search_onboarding), contentDescription = null)
        Spacer(modifier = Modifier.height(16.dp))
        HeaderText(
            text = stringResource(R.string.save_search_onboarding_title),
            color = MaterialTheme.colorScheme.onSurface
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The sentence is start text, highlighted search term, end text, a space, then an inline
        // marker. With searchTerm "test" this reads as start + "test" + end + " " + icon.
        val text = buildAnnotatedString {
            append(stringResource(R.string.save_search_onboarding_text_start))
            // Only the search term gets the highlight font family; the surrounding strings carry
            // no span style of their own.
            withStyle(SpanStyle(fontFamily = FontFamily(Font(R.font.highlight)))) {
                append(state.searchTerm)
            }
            append(stringResource(R.string.save_search_onboarding_text_end))
            // The space keeps the icon from touching the last word of the end text.
            append(" ")
            // This id must equal the key given in annotatedContent below, which binds it to the
            // icon.
            appendInlineContent(id = "inline_content_id")
        }
        // The placeholder reserves a 16.sp square centred on the line, and the Icon fills it
        // through fillMaxSize, so the icon's size follows text units rather than dp.
        RegularTextBody(
            textContent = text.asAnnotatedText(),
            annotatedContent = mapOf(
                // Icon drawn in place of the inline content marker at the end of the text
                "inline_content_id" to InlineTextContent(
                    placeholder = Placeholder(
                        width = 16.sp,
                        height = 16.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    ),
                    children = {
                        Icon(
                            painter = painterResource(R.drawable.ic_save_search),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            tint = MaterialTheme.appColors.icon
                        )
                    }
                )
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // It gets the same state and onEvent, so its events reach the caller directly.
        CydaViaView(state = state, onEvent = onEvent)
    }
}

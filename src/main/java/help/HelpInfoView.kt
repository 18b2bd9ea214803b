/*
 * Renders the help screen as one scrolling column: expandable help sections built from
 * HelpInfoState, followed by a video guide entry and an FAQ entry. The view keeps no state of its
 * own. Every tap goes out through onEvent, so nothing on screen changes until the caller supplies
 * new state and the view recomposes. FaqSection and VideoGuideSection get their click handling and
 * spacing only from the modifier their caller passes in.
 */
package help

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import valdadex.components.compose.AppDivider
import valdadex.components.compose.ExpandableRow
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.RegularTextBody
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.TextContent
import valdadex.components.compose.appColors
import valdadex.components.compose.asPlainText
import valdadex.components.compose.clickableSingle
import app.help.HelpInfoEvent
import app.help.HelpInfoState
import app.help.HelpSection
import resources.R

/**
 * Stacks a divider and a title, then puts the description beside underlined link text. The link
 * text has no click handler of its own, so the whole block responds only through the modifier it
 * is given.
 */
@Composable
private fun FaqSection(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppDivider()
        Spacer(Modifier.size(16.dp))
        SemiBoldText(text = stringResource(R.string.help_faq_title))
        Spacer(Modifier.size(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            RegularText(text = stringResource(R.string.help_faq_description))
            Spacer(Modifier.size(4.dp))
            MediumText(
                text = stringResource(R.string.help_faq_link),
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

@Composable
private fun VideoGuideSection(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon switches between a dark and a light drawable based on the system theme. Its
        // null contentDescription marks it as decorative, so accessibility services read only the
        // text next to it.
        Image(
            painter = painterResource(
                if (isSystemInDarkTheme()) R.drawable.ic_video_guide_dark else R.drawable.ic_video_guide_light
            ),
            contentDescription = null,
            modifier = Modifier.size(21.dp)
        )
        Spacer(Modifier.size(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SemiBoldText(text = stringResource(R.string.help_video_guide_title))
            Spacer(Modifier.size(8.dp))
            RegularText(text = stringResource(R.string.help_video_guide_description))
        }
    }
}


/**
 * Lays out the sections in the order they appear in state.sections, then the video guide, then the
 * FAQ.
 */
@Composable
fun HelpInfoView(
    state: HelpInfoState,
    onEvent: (HelpInfoEvent) -> Unit
) {
    Column(
        // Scrolls on its own and cooperates with a hosting view's nested scrolling
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .nestedScroll(rememberNestedScrollInteropConnection()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The event carries the section's position in state.sections, so tapping the third section
        // sends SectionToggled(2). That index points at the right section only if the list order
        // is unchanged when the event is handled.
        state.sections.forEachIndexed { index, section ->
            HelpSectionItem(section = section, onClick = { onEvent(HelpInfoEvent.SectionToggled(index)) })
        }
        // This inset divider closes off the section list before the fixed entries below it.
        AppDivider(modifier = Modifier.padding(horizontal = 16.dp))
        // clickableSingle comes before the padding, so the tappable area covers the full width and
        // the padded space, including the 32dp gap above.
        VideoGuideSection(
            Modifier
                .clickableSingle { onEvent(HelpInfoEvent.VideoGuideClicked) }
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 32.dp, bottom = 16.dp)
        )
        // The bottom padding of 32dp ends the scrolling content. The click target again takes in
        // the padding.
        FaqSection(
            Modifier
                .clickableSingle { onEvent(HelpInfoEvent.FaqClicked) }
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp)
        )
    }
}


/**
 * Whether the row appears expanded depends only on section.isExpanded. onClick just reports the
 * tap, so the row stays as it is until updated state arrives. The description is passed through
 * asPlainText before it is shown.
 */
@Composable
fun HelpSectionItem(section: HelpSection, onClick: () -> Unit) {
    ExpandableRow(
        text = section.title,
        expanded = section.isExpanded,
        onClick = onClick,
        expandableContent = {
            RegularTextBody(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                text = section.description.asPlainText(),
                color = MaterialTheme.appColors.textSecondary
            )
        }
    )
}

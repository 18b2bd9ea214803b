/*
 * Draws the 48dp header bar of the edit screen, with an action icon on the left, a close icon on
 * the right and a centred title laid over them. The ContentAction value picks both the left icon
 * and the title text. Taps never change state here; each button only forwards an EditEvent through
 * onEvent for the caller to handle.
 */
package syi.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.compose.AppIconButton
import valdadex.components.compose.HeaderText
import valdadex.components.compose.appColors
import app.resources2.R
import app.syi.edit.ContentAction
import app.syi.edit.EditEvent

/**
 * onEvent defaults to a no-op, so the buttons do nothing unless the caller passes a handler.
 */
@Composable
fun SyiHeader(
    type: ContentAction,
    onEvent: (EditEvent) -> Unit = {},
) {
    val colors = MaterialTheme.appColors

    // Box stacks its children in order, so the title drawn after the Row sits on top of the icons.
    Box(
        modifier = Modifier.height(48.dp).background(colors.background).padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {

        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Only TemplateEdit gets the delete button; ListingPublish, TemplatePublish and
            // ListingEdit all fall to the else branch and get the more-menu button.
            when (type) {
                ContentAction.TemplateEdit -> {
                    AppIconButton(
                        image = painterResource(R.drawable.ic_delete),
                        enableClickableSingle = true,
                        padding = 10.5.dp,
                        onClick = { onEvent(EditEvent.DeleteTemplateClick) },
                    )
                }

                else -> {
                    AppIconButton(
                        image = painterResource(R.drawable.ic_more),
                        modifier = Modifier.size(24.dp),
                        onClick = { onEvent(EditEvent.MoreMenuClick) },
                    )
                }
            }

            // The weighted spacer takes all the free width, which pushes the close button to the
            // right edge.
            Spacer(Modifier.weight(1f))

            AppIconButton(
                image = painterResource(R.drawable.ic_close),
                enableClickableSingle = true,
                padding = 13.5.dp,
                rippleColor = colors.iconTint,
                onClick = { onEvent(EditEvent.CloseClick) },
            )
        }

        // The title is laid over the icon row, centred across the full width.
        HeaderText(
            text = stringResource(
                when (type) {
                    // This when is an expression with no else branch, so it must cover every
                    // ContentAction value, and adding a new value means adding a title here. Both
                    // publish actions share one title.
                    ContentAction.ListingPublish, ContentAction.TemplatePublish -> R.string.syi_header_title_publish
                    ContentAction.ListingEdit -> R.string.syi_header_title_edit_listing
                    ContentAction.TemplateEdit -> R.string.syi_header_title_edit_template
                }
            ), modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h,
            maxLines = 1,
        )
    }
}

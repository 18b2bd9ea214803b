package valdadex.components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import components.compose.RegularClickableText as ValdadexClickableText

/**
 * @param modifier Modifier for customizing size, padding, etc.
 * @param alertType Type of alert; picks the default border color and icon.
 * @param title Optional title text displayed at the top.
 * @param text Optional body text. Used when annotatedText is null, or in front of linkText.
 * @param annotatedText Optional AnnotatedString for rich text content (takes priority over text).
 * @param borderColor Color of the border.
 * @param backgroundColor Background color. Defaults to a translucent borderColor.
 * @param iconPainter Icon shown next to the title, or next to the body text when there is no title.
 * @param onClick Optional callback to make the entire banner clickable.
 * @param linkText When set, this text is appended to text and becomes clickable.
 * @param linkColor Color of the link text.
 * @param onLinkClick Optional callback when the link text is clicked.
 * @param loadingText Text to display next to the loading indicator.
 * @param isLoading Whether to show a loading indicator instead of the buttons.
 * @param primaryButtonText Text for the primary action button.
 * @param onPrimaryClick Optional callback for the primary action button.
 * @param secondaryButtonText Text for the secondary action button.
 * @param onSecondaryClick Optional callback for the secondary action button.
 */
@Composable
fun ValdadexAlertBanner(
    modifier: Modifier = Modifier,
    alertType: Severity,
    title: String = "",
    text: String = "",
    annotatedText: AnnotatedString? = null,
    borderColor: Color = colorResource(
        when (alertType) {
            // Critical shares the Warning color.
            Severity.Critical, Severity.Warning -> R.color.alert_warning
            Severity.Info -> R.color.alert_info
            Severity.Tip -> R.color.alert_tip
            Severity.Success -> R.color.alert_success
            Severity.WarningGray -> R.color.alert_warning_gray
        }
    ),
    backgroundColor: Color = borderColor.copy(alpha = if (isSystemInDarkTheme()) 0.15f else 0.05f),
    iconPainter: Painter = painterResource(
        when (alertType) {
            // WarningGray reuses the warning icon but keeps its own color.
            Severity.Critical, Severity.Warning, Severity.WarningGray -> R.drawable.ic_alert_warning
            Severity.Info -> R.drawable.ic_alert_info
            Severity.Tip -> R.drawable.ic_alert_tip
            Severity.Success -> R.drawable.ic_alert_success
        }
    ),
    onClick: (() -> Unit)? = null,
    linkText: String = "",
    linkColor: Color = colorResource(R.color.alert_content),
    onLinkClick: (() -> Unit)? = null,
    loadingText: String = stringResource(R.string.marketplace_sync_loader_text),
    isLoading: Boolean = false,
    primaryButtonText: String = "",
    onPrimaryClick: (() -> Unit)? = null,
    secondaryButtonText: String = "",
    onSecondaryClick: (() -> Unit)? = null
) {
    // WarningGray uses its own content color in both themes. Only the other types switch between
    // the dark and light text colors.
    val textColor = colorResource(
        if (alertType == Severity.WarningGray) {
            R.color.alert_warning_gray_content
        } else if (isSystemInDarkTheme()) {
            R.color.alert_text_dark
        } else {
            R.color.alert_text_light
        }
    )

    // Clickable is applied before background and padding, so the whole banner, padding included,
    // responds to taps.
    val clickableModifier = if (onClick != null) {
        modifier.clickableSingle { onClick() }
    } else {
        modifier
    }

    // This is a resource id; it is resolved with colorResource where the icon is drawn.
    val iconTint = if (alertType == Severity.WarningGray)
        R.color.alert_warning_gray_content
    else
        R.color.alert_content

    // Padding comes last, so the 16.dp inset sits inside the border and background.
    val containerModifier = clickableModifier
        .background(backgroundColor)
        .border(2.dp, borderColor)
        .fillMaxWidth()
        .padding(16.dp)

    Column(
        modifier = containerModifier
    ) {
        // The icon is drawn once: in the title row when there is a title, otherwise in the body
        // row. With no title and no body, no icon is shown.
        if (title.isNotEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Top alignment overrides the row's centering, so the icon stays beside the first
                // line when the title wraps.
                Image(
                    painter = iconPainter,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Top)
                        .size(21.dp),
                    colorFilter = ColorFilter.tint(colorResource(iconTint))
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The title always uses alert_content, even for WarningGray, unlike the body text.
                BoldText(
                    text = title,
                    color = colorResource(R.color.alert_content)
                )
            }
        }
        if (linkText.isNotEmpty() || annotatedText != null || text.isNotEmpty()) {
            if (title.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
            }
            Row {
                // Without a title the icon sits next to the body text
                if (title.isEmpty()) {
                    Image(
                        painter = iconPainter,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Top)
                            .size(21.dp),
                        colorFilter = ColorFilter.tint(colorResource(iconTint))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // linkText wins over annotatedText. When linkText is set, annotatedText is ignored
                // and only the plain text goes in front of the link.
                if (linkText.isNotEmpty()) {
                    val linkedText = buildAnnotatedString {
                        // The leading text gets no span style here, so textColor is not applied to
                        // it. The space is always added, so an empty text gives a string that
                        // starts with a space.
                        append(text)
                        append(" ")
                        withStyle(
                            SpanStyle(
                                color = linkColor,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.link)),
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(linkText)
                        }
                    }
                    // First match of linkText in the full string. For text "Sync failed" and
                    // linkText "Retry", the string is "Sync failed Retry" and linkStart is 12.
                    // Taps at offset 12 or above call onLinkClick; taps in the leading text do
                    // nothing.
                    val linkStart = linkedText.text.indexOf(linkText)
                    ValdadexClickableText(
                        text = linkedText,
                        onClick = { offset ->
                            if (offset >= linkStart) {
                                onLinkClick?.invoke()
                            }
                        }
                    )
                } else if (annotatedText != null) {
                    RegularText(annotatedText = annotatedText, color = textColor)
                } else if (text.isNotEmpty()) {
                    RegularText(text = text, color = textColor)
                }
            }
        }
        // Buttons appear when their callback is set, not their text, so a callback with empty text
        // still draws a button. While loading, the indicator replaces both buttons.
        if (isLoading || onPrimaryClick != null || onSecondaryClick != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                if (isLoading) {
                    LoadingView(
                        text = loadingText
                    )
                } else {
                    if (onPrimaryClick != null) {
                        ValdadexOutlinedButton(
                            text = primaryButtonText,
                            color = textColor,
                            onClick = onPrimaryClick,
                            compact = true
                        )
                    }
                    // The gap is only needed between two buttons.
                    if (onPrimaryClick != null && onSecondaryClick != null) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    if (onSecondaryClick != null) {
                        ValdadexOutlinedButton(
                            text = secondaryButtonText,
                            color = textColor,
                            onClick = onSecondaryClick,
                            compact = true
                        )
                    }
                }
            }
        }
    }
}

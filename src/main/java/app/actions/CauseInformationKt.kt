package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.resources2.R
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import valdadex.components.compose.InformationBox

@Composable
fun CauseInformation(
    cause: Cause,
    isDisabled: Boolean = false,
    onClick: () -> Unit
) {
    val title = stringResource(R.string.cause_information_title)
    // This is a single plain string resource with no styled spans.
    val annotatedText = buildAnnotatedString {
        append(stringResource(R.string.cause_information_text))
    }
    // When disabled, both click handlers are null rather than no-ops, so neither the box nor its
    // image gets a click action.
    InformationBox(
        title = title,
        annotatedText = annotatedText,
        imageUrl = cause.logoUrl,
        onClick = if (isDisabled) null else onClick,
        onImageClick = if (isDisabled) null else onClick
    )
}

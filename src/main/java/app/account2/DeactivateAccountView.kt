/*
 * Renders the account-deactivation form from a DeactivateAccountState and holds no state of its
 * own; user actions leave only through onEvent. A radio group picks a reason, and the chosen id
 * decides which block appears below a divider. "Temporary" shows an info text and a comment field.
 * "Permanent" shows a warning banner whose wording depends on isPermanentlyDeactivationAllowed.
 * Because selection and typing are only emitted as events, the form changes only when the caller
 * passes back an updated state.
 */
package app.account2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.AlertBanner
import valdadex.components.compose.BoldText
import valdadex.components.compose.BrandedCommentField as CommentField
import valdadex.components.compose.RegularText
import valdadex.components.compose.SectionDivider
import valdadex.components.compose.Severity
import text.styledText
import kd.radioButtonGroup

private val spacingSmall = 4.dp
private val spacingMedium = 8.dp
private val spacingLarge = 16.dp

@Composable
fun DeactivateAccountContent(
    state: DeactivateAccountState,
    onEvent: (DeactivateAccountUiEvent) -> Unit = {},
) {
    // animateContentSize smooths the height change when the reason block appears or is swapped,
    // and verticalScroll keeps tall content reachable.
    Column(
        modifier = Modifier
            .animateContentSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = spacingMedium),
        horizontalAlignment = Alignment.Start
    ) {
        // Picking an item is not applied here: onSelect only emits ReasonSelectedEvent, so the
        // highlight moves only once the caller updates selectedRadioButtonId.
        radioButtonGroup(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacingSmall),
            items = state.radioButtons,
            selectedId = state.selectedRadioButtonId,
            onSelect = { listItemId ->
                onEvent(ReasonSelectedEvent(listItemId))
            },
        )

        // An empty id means no reason is chosen yet, so the divider shows only after a pick.
        if (state.selectedRadioButtonId.isNotEmpty()) {
            Spacer(Modifier.height(spacingLarge))
            SectionDivider(Modifier.padding(horizontal = spacingLarge))
            Spacer(Modifier.height(spacingLarge))
        }

        // Ids are matched as exact strings. Any other non-empty id still gets the divider above,
        // but nothing below it.
        when (state.selectedRadioButtonId) {
            "Temporary" -> {
                BoldText(
                    modifier = Modifier
                        .padding(horizontal = spacingLarge),
                    text = styledText(stringResource(R.string.deactivate_account_temporary_info)),
                    color = colorResource(R.color.body_text),
                )

                Spacer(Modifier.height(spacingLarge))

                // The field shows state.userComment, and each edit emits TextChangedEvent, so
                // typed text appears only after the state is updated with it.
                CommentField(
                    modifier = Modifier
                        .padding(horizontal = spacingLarge),
                    value = state.userComment,
                    placeholder = stringResource(R.string.deactivate_account_comment_label),
                    height = 100.dp,
                    onValueChange = {
                        onEvent(TextChangedEvent(it))
                    }
                )
            }
            "Permanent" -> {
                // Comparing with true treats null the same as false, so an unknown permission
                // falls through to the unavailable banner.
                if (state.isPermanentlyDeactivationAllowed == true) {
                    RegularText(
                        modifier = Modifier
                            .padding(horizontal = spacingLarge),
                        text = stringResource(R.string.deactivate_account_permanent_info),
                        color = colorResource(R.color.body_text),
                    )
                    Spacer(Modifier.height(spacingLarge))
                    AlertBanner(
                        modifier = Modifier
                            .padding(horizontal = spacingLarge),
                        severity = Severity.Warning,
                        title = stringResource(R.string.deactivate_account_permanent_warning),
                    )
                } else {
                    // The message is wrapped in an AnnotatedString with no styling, because
                    // description takes annotated text rather than a plain string.
                    AlertBanner(
                        modifier = Modifier
                            .padding(horizontal = spacingLarge),
                        severity = Severity.Warning,
                        title = stringResource(R.string.permanent_deactivation_unavailable_title),
                        description = AnnotatedString(stringResource(R.string.permanent_deactivation_unavailable_message))
                    )
                }
            }
        }
    }
}

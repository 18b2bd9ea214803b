/*
 * Renders the saved-search onboarding screen in two forms: an empty variant with an illustration
 * and a description that ends in an inline icon, and a form variant driven by
 * SavedSearchOnboardingState. The form sends every user action to onEvent as a FormField and never
 * changes state itself, so the caller must pass back an updated state before chips and switches
 * visibly change. The notification permission check decides whether the push switch is enabled and
 * whether a permission banner appears. While a save is in progress, a translucent scrim is layered
 * over the whole form.
 */
package app.savedsearch.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.AnnotatedString
import app.resources2.R
import app.designsystem.AlertBanner
import valdadex.components.compose.BodyText
import valdadex.components.compose.LabelText
import app.components.compose.Chip
import valdadex.components.compose.Severity
import ui.components.StyledText
import app.components.compose.ValdadexSwitch
import valdadex.components.compose.appColors
import strings.toPlainText
import push.hasNotificationPermission

@Composable
fun SavedSearchEmptyOnboardingView() {
	// Vertical scrolling keeps the illustration and text reachable when the screen is shorter than
	// the content.
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
		modifier = Modifier
			.padding(16.dp)
			.fillMaxWidth()
			.verticalScroll(rememberScrollState())
	) {
		Image(painter = painterResource(R.drawable.saved_search_onboarding_empty), contentDescription = null)
		Spacer(Modifier.height(32.dp))
		StyledText(
			text = stringResource(R.string.saved_search_onboarding_empty_title),
			style = MaterialTheme.typography.titleSmall,
		)
		Spacer(Modifier.height(16.dp))
		// The description ends with an inline icon placeholder.
		val text = buildAnnotatedString {
			append(stringResource(R.string.saved_search_onboarding_empty_description))
			append(" ")
			// This id must match the key in the inlineContent map passed to BodyText below,
			// otherwise no icon is drawn in the placeholder.
			appendInlineContent("inline_content_id")
		}
		BodyText(
			text = text,
			inlineContent = mapOf(
				"inline_content_id" to InlineTextContent(
					Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center)
				) {
					Image(painter = painterResource(R.drawable.saved_search_inline_icon), contentDescription = null)
				}
			),
		)
	}
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SavedSearchOnboardingView(
	state: SavedSearchOnboardingState,
	onEvent: (FormField) -> Unit,
) {
	// Read once per composition; the push switch's enabled flag, its label colour and the banner
	// below all use this same value.
	val permissionGranted = hasNotificationPermission()
	val content: @Composable () -> Unit = {
		Column(
			Modifier
				.padding(16.dp)
				.fillMaxWidth()
				.verticalScroll(rememberScrollState())
		) {
			BodyText(text = stringResource(R.string.saved_search_onboarding_previous_searches_title).toPlainText())
			Spacer(Modifier.height(16.dp))
			FlowRow {
				// Chips are keyed by searchParamsHashCode rather than list position, and a chip
				// shows as selected only when its hash is in selectedSearches; tapping only
				// reports the hash, leaving the toggle to the event handler.
				state.previousSearches.forEach { search ->
					Chip(
						modifier = Modifier.padding(top = 0.dp, end = 8.dp, bottom = 8.dp),
						text = search.term,
						selected = state.selectedSearches.contains(search.searchParamsHashCode),
						onSelectedChange = { onEvent(FormField.DevToggle(search.searchParamsHashCode)) }
					)
				}
			}
			ValdadexSwitch(
				label = {
					LabelText(text = stringResource(R.string.saved_search_onboarding_email_notifications))
				},
				checked = state.isEmailNotificationEnabled,
				onCheckedChange = { onEvent(FormField.EmailSwitchToggled) }
			)
			// Without permission the switch is disabled and its label uses the disabled colour,
			// but it still shows the stored isPushNotificationEnabled value.
			ValdadexSwitch(
				label = {
					LabelText(
						text = stringResource(R.string.saved_search_onboarding_push_notifications),
						color = if (permissionGranted) {
							MaterialTheme.appColors.textPrimary
						} else {
							MaterialTheme.appColors.textDisabled
						},
					)
				},
				checked = state.isPushNotificationEnabled,
				enabled = permissionGranted,
				onCheckedChange = { onEvent(FormField.NotificationSwitchToggled) }
			)
			// Shown only while permission is missing; its action button sends
			// FormField.ResetRequested rather than changing any state here.
			if (!permissionGranted) {
				AlertBanner(
					severity = Severity.Info,
					title = stringResource(R.string.saved_search_onboarding_permission_title),
					description = AnnotatedString(stringResource(R.string.saved_search_onboarding_permission_description)),
					modifier = Modifier
						.padding(horizontal = 16.dp)
						.padding(top = 16.dp),
					buttonTitle = stringResource(R.string.notification_permission_action),
					onAction = { onEvent(FormField.ResetRequested) },
				)
			}
		}
	}

	// content is emitted first, so the scrim declared after it is stacked on top inside the same
	// Box.
	Box(contentAlignment = Alignment.TopStart) {
		content()

		if (state.isSaving) {
			// matchParentSize makes the scrim cover the content's area without enlarging the Box;
			// the disabled clickable never runs its empty lambda.
			Box(
				Modifier
					.matchParentSize()
					.background(MaterialTheme.appColors.scrim.copy(alpha = .3f))
					.clickable(enabled = false) {}
			)
		}
	}
}

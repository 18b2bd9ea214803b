/*
 * Renders the onboarding view with a fixed state, searchTerm "test" and every flag true, and an
 * onEvent that ignores every event.
 */
package results.savesearchonboarding.components

import androidx.compose.runtime.Composable
import cydavia.CydaViaState

@Composable
private fun PreviewContent() {
    BrowseSaveSearchOnboardingView(
        state = CydaViaState(
            searchTerm = "test",
            isEmailNotificationsEnabled = true,
            isPushNotificationEnabled = true,
            useDeleteWithUndo = true
        ),
        onEvent = { }
    )
}

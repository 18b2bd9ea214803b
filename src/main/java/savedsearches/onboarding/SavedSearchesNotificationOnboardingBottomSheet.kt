/*
 * Shows a bottom sheet that introduces notifications for saved searches, using the settings view
 * model and its state. The body shows an image, a title, a description and the saved-searches
 * list. When notification permission is missing, it also shows a banner whose button sends an
 * enable event. Effects coming back from the view model either open the system settings through
 * the injected requester or show a dropdown message. The header close button and the footer
 * confirm button both send the same Close event. The companion's show method starts the sheet with
 * the Notifications tab stored in its arguments.
 */
package savedsearches.onboarding

import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.resources2.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import javax.inject.Inject
import push.PermissionRequester
import savedsearches.list.LazySavedSearchesList
import app.savedsearch.settings.SavedSearchSettingsViewModel
import savedsearches.settings.SavedSearchesSettingsEffect
import app.savedsearch.settings.SavedSearchesSettingsEvent
import app.savedsearch.settings.SavedSearchesSettingsState
import app.savedsearch.settings.SettingsTab
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.BottomSheetHeader
import valdadex.components.compose.HeaderText
import ui.components.InfoBanner
import valdadex.components.compose.RegularText
import valdadex.components.compose.Severity
import components.compose.ShadowUp
import valdadex.components.compose.SingleEventEffect
import valdadex.components.compose.AppTheme

/**
 * The state type parameter is the value handed to each of the body, header and footer overrides
 * below.
 */
class SavedSearchesNotificationOnboardingBottomSheet : BaseComposeBottomSheet<SavedSearchesSettingsState>() {

    /**
     * viewModels() scopes the view model to this fragment and creates it lazily on first access.
     * The view model must therefore not be touched before the fragment is attached.
     */
    override val viewModel: SavedSearchSettingsViewModel by viewModels()

    /**
     * Because this is lateinit, injection has to finish before the OpenNotificationSettings effect
     * runs. Otherwise reading the field throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var permissionManager: PermissionRequester

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    override fun body(state: SavedSearchesSettingsState) {
        // Below Android 13 no runtime permission is needed for notifications
        val areNotificationsEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The status is read during composition, so a change in the grant recomposes the body.
            // Any status other than Granted, including a denied status that asks for a rationale,
            // gives false here.
            rememberPermissionState("android.permission.POST_NOTIFICATIONS").status == PermissionStatus.Granted
        } else true

        // The when covers the two effect cases, and each effect is handled by a side action rather
        // than by changing the state.
        valdadex.components.compose.SingleEventEffect {
            when (it) {
                SavedSearchesSettingsEffect.OpenNotificationSettings -> {
                    // This sends the user to the system settings page instead of showing the
                    // in-app permission dialog.
                    permissionManager.openSettings()
                }
                is SavedSearchesSettingsEffect.ShowMessage -> {
                    showInfoDropdown(message = it.message)
                }
            }
        }

        // The Box lets the shadow overlay the bottom edge of the Column instead of taking space
        // inside it.
        Box {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The image is decorative, so it has no content description. Crop scaling with a
                // 120dp height cap trims the image instead of letting it stretch the sheet.
                Image(
                    painter = painterResource(id = R.drawable.saved_search_notifications_onboarding),
                    contentDescription = null,
                    modifier = Modifier.heightIn(max = 120.dp),
                    contentScale = ContentScale.Crop
                )

                HeaderText(
                    text = stringResource(id = R.string.saved_search_notifications_onboarding_title),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = AppTheme.colors.textPrimary
                )

                RegularText(
                    text = stringResource(id = R.string.saved_search_notifications_onboarding_description),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center
                )

                // The banner and the list share one permission flag from this composition, so they
                // always agree on whether notifications are enabled.
                if (!areNotificationsEnabled) {
                    InfoBanner(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                        severity = Severity.Info,
                        title = stringResource(id = R.string.saved_search_notifications_disabled_title),
                        description = stringResource(id = R.string.saved_search_notifications_disabled_description),
                        cta = stringResource(id = R.string.saved_search_notifications_enable),
                        onCtaClick = { viewModel.onEvent(SavedSearchesSettingsEvent.EnableNotifications) }
                    )
                }

                LazySavedSearchesList(
                    savedSearches = state.visibleSearches,
                    settingsTab = state.currentTab,
                    onEvent = viewModel::onEvent,
                    areNotificationsEnabled = areNotificationsEnabled,
                )
            }

            // Because it is declared after the Column in the Box, the shadow is drawn on top,
            // pinned to the bottom centre.
            ShadowUp(
                modifier = Modifier
                    .height(8.dp)
                    .align(Alignment.BottomCenter)
            )
        }
    }

    @Composable
    override fun footer(state: SavedSearchesSettingsState) {
        // The confirm button is always enabled and sends the same Close event as the header's
        // close button, so both exits go through one path in the view model.
        BottomSheetFooter(
            mainButtonText = stringResource(id = R.string.saved_search_notifications_onboarding_confirm),
            mainButtonClick = { viewModel.onEvent(SavedSearchesSettingsEvent.Close) },
            mainButtonEnabled = true
        )
    }

    @Composable
    override fun header(state: SavedSearchesSettingsState) {
        BottomSheetHeader(
            showCloseButton = true,
            closeClick = { viewModel.onEvent(SavedSearchesSettingsEvent.Close) }
        )
    }

    companion object {
        /**
         * The arguments are set on the new instance before show() is called, so they are already
         * there when the fragment is created. The tag is null, and the function returns Unit
         * because that is what show returns.
         */
        fun show(
            fragmentManager: FragmentManager
        ) = SavedSearchesNotificationOnboardingBottomSheet().apply {
            val args = Bundle().apply {
                // putParcelable requires SettingsTab to be Parcelable. This key string must match
                // the key used by whatever reads the current settings tab back out of the
                // arguments.
                putParcelable(
                    "key_current_saved_searches_settings_tab",
                    SettingsTab.Notifications
                )
            }
            arguments = args
        }.show(fragmentManager, null)
    }
}

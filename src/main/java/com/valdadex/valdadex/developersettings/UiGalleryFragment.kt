/*
 * Hosts a developer gallery screen, built in Compose, that opens individual sheets and dialogs on
 * demand. The view model supplies a state flow, which UiGalleryView renders, and an event flow of
 * one-off effects. UI input goes back through viewModel::onEvent. SideEffects turns each
 * OpenSheetEffect or OpenDialogEffect identifier into a fragment shown on childFragmentManager, so
 * those sheets live within this fragment's lifetime.
 */
package com.valdadex.valdadex.developersettings

import app.account.LinkedInfoFragment
import app.account2.DeactivateAccountBottomSheet
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valdadex.valdadex.screens.settings.app.AppSettingsBottomSheet
import com.valdadex.valdadex.screens.imagesearch.TipsDialogFragment
import com.valdadex.valdadex.screens.settings.account.EditAliasBottomSheet
import com.valdadex.valdadex.screens.settings.security.BlockMemberBottomSheet
import valdadex.components.compose.AppTheme
import valdadex.components.compose.SingleEventEffect
import developer.DialogIdentifier
import developer.SheetIdentifier
import app.developer.UiGalleryState
import app.help.HelpInfoBottomSheet
import app.imagepicker.ImagePickerSheet
import dortarex.DortaRexSheet
import klarna.KlarnaSheet
import app.maintenance.UpdateDialogFragment
import com.valdadex.valdadex.components.dialog.MarketingOptInDialog
import app.notice.FailedLoginBottomSheet
import com.valdadex.valdadex.components.dialog.MarketingOptInUtil
import com.valdadex.valdadex.screens.settings.seller.SellerSettingsBottomSheet
import app.onboarding.shipping.TShirtShippingSizesOnboardingSheet
import app.screens.young.YoungUserFragment

class UiGalleryFragment : InjectableSettingsDetailFragment() {

    lateinit var sharedPreferences: SharedPreferences

    /**
     * Scoped to this fragment by viewModels(), so its state and event flows outlive configuration
     * changes but are not shared with the host activity.
     */
    private val viewModel: DeveloperSettingsViewModel by viewModels()

    @Composable
    private fun SideEffects() {
        // Showing sheets is driven by events collected here rather than by rendered state, so
        // recomposing UiGalleryView with the same state opens nothing by itself.
        SingleEventEffect(viewModel.eventFlow) { event ->
            when (event) {
                is DeveloperSettingsEffect.OpenSheetEffect -> {
                    // Every branch builds a fresh fragment and shows it on childFragmentManager
                    // under a tag string; that tag is what a later findFragmentByTag lookup would
                    // match.
                    when (event.identifier) {
                        SheetIdentifier.INSTABOX_ONBOARDING ->
                            DortaRexSheet.create().show(childFragmentManager, "FailedLoginBottomSheet")

                        SheetIdentifier.T_SHIRT_SHIPPING_SIZES_ONBOARDING ->
                            TShirtShippingSizesOnboardingSheet.newInstance()
                                .show(childFragmentManager, "FailedLoginBottomSheet")

                        SheetIdentifier.PUSH_OPT_IN -> LinkedInfoFragment.newInstance()
                            .show(childFragmentManager, "OptInPushBottomSheet")

                        SheetIdentifier.MARKETING_OPT_IN_TIPS -> {
                            // The same dialog class backs two entries, and the DialogType passed
                            // to newInstance is the only difference from the branch below; both
                            // are shown under one tag.
                            MarketingOptInDialog.newInstance(MarketingOptInUtil.DialogType.TIPS)
                                .show(childFragmentManager, "MarketingOptInBottomSheet")
                        }

                        SheetIdentifier.MARKETING_OPT_IN_RECOMMENDATIONS -> {
                            MarketingOptInDialog.newInstance(MarketingOptInUtil.DialogType.RECOMMENDATIONS)
                                .show(childFragmentManager, "MarketingOptInBottomSheet")
                        }

                        SheetIdentifier.SYI_HELP_INFO ->
                            HelpInfoBottomSheet.newInstance()
                                .show(childFragmentManager, "HelpInfoBottomSheet")

                        // Built with its constructor rather than a newInstance factory, so it is
                        // shown without an arguments bundle set here.
                        SheetIdentifier.YOUNG_BUYER ->
                            YoungUserFragment().show(childFragmentManager, "tag_young_buyer_sheet")

                        SheetIdentifier.APP_SETTINGS ->
                            AppSettingsBottomSheet.newInstance()
                                .show(childFragmentManager, "AppSettingsBottomSheet")

                        SheetIdentifier.SELLER_SETTINGS ->
                            SellerSettingsBottomSheet.newInstance()
                                .show(childFragmentManager, "SellerSettingsBottomSheet")

                        SheetIdentifier.DEACTIVATE_ACCOUNT ->
                            DeactivateAccountBottomSheet.newInstance()
                                .show(childFragmentManager, "tag_deactivate_account")

                        SheetIdentifier.BLOCK_MEMBER ->
                            BlockMemberBottomSheet.newInstance().show(childFragmentManager, "BlockMemberBottomSheet")

                        SheetIdentifier.EDIT_ALIAS ->
                            EditAliasBottomSheet.newInstance().show(childFragmentManager, "EditAliasBottomSheet")

                        SheetIdentifier.EDIT_HERO ->
                            ImagePickerSheet.newInstance().show(childFragmentManager, "HeroBottomSheet")

                        SheetIdentifier.FAILED_LOGIN ->
                            FailedLoginBottomSheet.newInstance().show(
                                childFragmentManager,
                                "FailedLoginBottomSheet"
                            )
                    }
                }
                is DeveloperSettingsEffect.OpenDialogEffect -> {
                    when (event.identifier) {
                        DialogIdentifier.IMAGE_SEARCH_TIPS ->
                            TipsDialogFragment.newInstance().show(childFragmentManager, "TipsDialogFragment")

                        DialogIdentifier.KLARNA_RESELL ->
                            KlarnaSheet.newInstance().show(childFragmentManager, KlarnaSheet.TAG)

                        DialogIdentifier.UPDATE_APP -> {
                            // Unlike the other branches, this one goes through the activity rather
                            // than childFragmentManager. requireActivity throws if the fragment is
                            // not attached, and the cast throws ClassCastException unless the host
                            // is an AppCompatActivity.
                            UpdateDialogFragment.show2((requireActivity() as AppCompatActivity))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The view is created directly from the context with no layout inflation, so the whole
        // screen is Compose content.
        return ComposeView(requireContext()).apply {
            setContent {
                // SideEffects draws nothing and only reacts to events, so it sits outside
                // AppTheme. It is composed alongside the themed view in the same content block.
                SideEffects()
                AppTheme {
                    // Starts from a default UiGalleryState until the flow emits, so the gallery
                    // renders before the view model produces anything. Collection pauses while the
                    // lifecycle is below STARTED.
                    val state by viewModel.stateFlow.collectAsStateWithLifecycle(UiGalleryState())
                    // The method reference sends every UI event straight to the view model, which
                    // may in turn emit the effects handled in SideEffects.
                    UiGalleryView(
                        state = state,
                        onEvent = viewModel::onEvent
                    )
                }
            }
        }
    }
}

/*
 * Shows a T-shirt shipping onboarding bottom sheet in Compose and sends every user action to a
 * ShippingSizesViewModel as a ShippingTermsEvent. The header, body and footer render methods draw
 * the sheet from a TShirtShippingSizesOnboardingState, which supplies the saving flag, the
 * provider logos and whether the seller is a first-time lister. renderSideEffects watches the same
 * view model for ShippingSettingsEvent values and turns them into navigation: a settings sheet,
 * the shipping terms web page or an error dropdown. The sheet itself keeps no state beyond the
 * view model.
 */
package app.onboarding.shipping

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.resources2.R
import app.shipping4.ShippingSettingsBottomSheet
import push.AppConfig
import valdadex.components.compose.AppDivider
import valdadex.components.compose.HeaderText
import valdadex.components.compose.MediumText
import valdadex.components.compose.Overlay
import valdadex.components.compose.SingleEventEffect
import app.components.compose.brandedCheckListItem
import app.components.compose.brandedListItem
import valdadex.components.compose.clickableSingle
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.BottomSheetHeader
import ui.dropdown.NotificationDropdown
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity

class TShirtShippingSizesOnboardingSheet : ShippingFragmentBase<TShirtShippingSizesOnboardingState>() {

    /**
     * viewModels() scopes the view model to this fragment, so it is created lazily on first access
     * and kept across configuration changes.
     */
    private val viewModelDelegate: ShippingSizesViewModel by viewModels()

    /**
     * Meets the base class's abstract viewModel by handing back the fragment-scoped delegate.
     */
    override val viewModel: ShippingSizesViewModel
        get() = viewModelDelegate

    /**
     * Cancelling the sheet sends the same CloseClick as the header close button, so the view model
     * handles both exits through one event.
     */
    override fun onSheetCanceled() {
        super.onSheetCanceled()
        viewModel.onEvent(ShippingTermsEvent.CloseClick.INSTANCE)
    }

    @Composable
    override fun renderSideEffects() {
        // Each value from observeState() is compared with the ShippingSettingsEvent singletons,
        // and a value matching no branch does nothing here.
        SingleEventEffect(viewModel.observeState()) { state ->
            when (state) {
                ShippingSettingsEvent.OpenShippingSettings.INSTANCE -> {
                    // The settings sheet is shown on parentFragmentManager with no tag, so it is
                    // hosted by the same manager as this sheet rather than by a child manager.
                    ShippingSettingsBottomSheet().show(parentFragmentManager, null)
                }
                ShippingSettingsEvent.OpenShippingTerms.INSTANCE -> {
                    // The safe cast passes null when the host activity is not a ValdadexActivity.
                    ValdadexWebActivity.startWithBundle(
                        activity as? ValdadexActivity,
                        getString(R.string.shipping_terms_title),
                        AppConfig.WebLink.SHIPPING_TERMS.url,
                    )
                }
                ShippingSettingsEvent.ShowFailedToSaveMessage.INSTANCE -> {
                    // A failed save is reported by showing the default error text through
                    // openHelpLink.
                    openHelpLink()
                }
            }
        }
    }

    private fun openHelpLink() {
        // Without an attached activity the message is dropped instead of shown.
        val activity = activity ?: return
        val message = getString(R.string.common_error_default)
        NotificationDropdown.instance().showText(message, activity)
    }

    @Composable
    override fun renderHeader(state: TShirtShippingSizesOnboardingState) {
        BottomSheetHeader(
            showCloseButton = true,
            onClose = {
                viewModel.onEvent(ShippingTermsEvent.CloseClick.INSTANCE)
            },
        )
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun renderBody(state: TShirtShippingSizesOnboardingState) {
        // While state.isSaving is true the overlay covers the whole body.
        Overlay(active = state.isSaving) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.weight(0.25f))

                // Color.Unspecified keeps the drawable's own colours instead of the content-colour
                // tint Icon applies by default.
                Icon(painter = painterResource(id = R.drawable.ship_my_item),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )

                Spacer(modifier = Modifier.height(32.dp))

                HeaderText(
                    stringResource(R.string.label_shipping_t_shirt),
                    style = MaterialTheme.typography.h5,
                )

                Spacer(modifier = Modifier.height(32.dp))

                brandedCheckListItem(stringResource(R.string.label_shipping_t_shirt_first_title), Modifier.fillMaxWidth().padding(bottom = 16.dp))
                brandedCheckListItem(stringResource(R.string.label_shipping_t_shirt_second_title), Modifier.fillMaxWidth().padding(bottom = 16.dp))
                brandedCheckListItem(stringResource(R.string.shipping_t_shirt_shipping_partner), Modifier.fillMaxWidth().padding(bottom = 16.dp))

                Spacer(modifier = Modifier.weight(0.25f))

                // The whole column, the change row and the provider logos alike, is one click
                // target that sends EditClick.
                Column(
                    modifier = Modifier.clickableSingle {
                        viewModel.onEvent(ShippingTermsEvent.EditClick.INSTANCE)
                    },
                ) {
                    brandedListItem(
                        text = stringResource(R.string.shipping_terms_change),
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                        trailingContent = { tint -> Icon(painterResource(R.drawable.ic_chevron_right), null, tint = tint) },
                    )
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // One Image is drawn per entry in availableProviderRes, wrapping onto new
                        // rows with 10dp gaps, and an empty list leaves only the row padding.
                        state.availableProviderRes.forEach { provider ->
                            Image(
                                painter = painterResource(provider.id),
                                contentDescription = provider.contentDescription,
                            )
                        }
                    }
                }

                AppDivider()

                // The appeal text and its ShippingTermsClick target appear only for first-time
                // listers.
                if (state.isFirstTimeLister) {
                    val appealTxt = stringResource(R.string.shipping_terms_appeal_signups)
                    // The sign-up phrase is passed as a format argument, so it is embedded in the
                    // full appeal sentence that is shown.
                    val shippingTermsAppealSignups = stringResource(R.string.shipping_terms_appeal, appealTxt)

                    // Underline the sign-up part inside the full appeal sentence
                    val shippingTermsText = buildAnnotatedString {
                        // The underline covers the first match of the phrase, for example a
                        // 7-character phrase found at index 20 gives the span 20 to 27.
                        val appealStartIndex = shippingTermsAppealSignups.indexOf(appealTxt)
                        val appealEndIndex = appealStartIndex + appealTxt.length
                        append(shippingTermsAppealSignups)
                        addStyle(
                            SpanStyle(textDecoration = TextDecoration.Underline),
                            appealStartIndex,
                            appealEndIndex,
                        )
                    }
                    MediumText(
                        modifier = Modifier
                            .clickableSingle {
                                // A tap anywhere on the sentence, not only on the underlined part,
                                // sends ShippingTermsClick.
                                viewModel.onEvent(ShippingTermsEvent.ShippingTermsClick.INSTANCE)
                            }
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        text = shippingTermsText,
                    )
                }
            }
        }
    }

    @Composable
    override fun renderFooter(state: TShirtShippingSizesOnboardingState) {
        // The only footer action is Continue, which sends ContinueClick and leaves the next step
        // to the view model.
        BottomSheetFooter(
            onPrimaryClick = {
                viewModel.onEvent(ShippingTermsEvent.ContinueClick.INSTANCE)
            },
            primaryText = stringResource(R.string.shipping_terms_continue),
        )
    }

    companion object {
        /**
         * No arguments Bundle is set, so everything the sheet shows comes from its view model.
         */
        fun newInstance(): TShirtShippingSizesOnboardingSheet {
            return TShirtShippingSizesOnboardingSheet()
        }
    }
}

/*
 * Shows a bottom sheet that introduces combined shipping, with an illustration, a title, three
 * bulleted points, a switch, a line that opens seller settings, and a save button. The header,
 * body and footer overrides each receive a CombinedShippingOnboardingState. Every user action is
 * reported to the view model as an OnboardingAction rather than changing any value inside this
 * class.
 */
package onboarding.combinedshipping

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import app.resources2.R
import com.valdadex.valdadex.screens.settings.seller.SellerSettingsBottomSheet
import valdadex.components.compose.BrandedText
import valdadex.components.compose.HeaderText
import app.components.compose.ValdadexSwitch as LabeledSwitch
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.bottomSheetHeader

internal class CombinedShippingOnboardingSheet : BaseOnboardingSheet<CombinedShippingOnboardingState>() {

    /**
     * The fragment viewModels delegate creates this on first access, scopes it to this fragment
     * and keeps it across configuration changes. All three render overrides send their actions
     * here.
     */
    override val viewModel: OnboardingViewModel by viewModels()

    @Composable
    override fun renderHeader(state: CombinedShippingOnboardingState) {
        // The close button sends CloseClick. The state argument is not read in this override.
        bottomSheetHeader(
            onCloseClick = { viewModel.onAction(OnboardingAction.CloseClick) },
        )
    }

    @Composable
    override fun renderBody(state: CombinedShippingOnboardingState) {
        // Base unit in dp for the spacing below. It gives 8 dp beside each bullet and under the
        // switch, and 8 × 4 = 32 dp around the illustration, the title and the bullet list.
        val sheetSpacing = 8

        // Vertical scrolling keeps the whole body reachable when it is taller than the space the
        // sheet gives it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Color.Unspecified leaves the illustration in its own colors, and the null
            // description makes accessibility services skip it.
            Icon(
                painter = painterResource(R.drawable.img_combined_shipping),
                contentDescription = null,
                tint = Color.Unspecified,
            )
            Spacer(Modifier.height((sheetSpacing * 4).dp))
            HeaderText(
                stringResource(R.string.text_title_combined_shipping_onboarding_sheet_combined),
                style = MaterialTheme.typography.h5,
            )
            Spacer(Modifier.height((sheetSpacing * 4).dp))
            // Each of the three bullet rows pairs a tinted bullet icon with one line of text,
            // centered vertically against it.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_bullet),
                    contentDescription = null,
                    tint = colorResource(R.color.bullet_icon_tint),
                )
                Spacer(Modifier.width(sheetSpacing.dp))
                BrandedText(stringResource(R.string.text_title_combined_shipping_onboarding_sheet_min_two))
            }
            // Bullet rows are separated by 16 dp, twice sheetSpacing.
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_bullet),
                    contentDescription = null,
                    tint = colorResource(R.color.bullet_icon_tint),
                )
                Spacer(Modifier.width(sheetSpacing.dp))
                BrandedText(stringResource(R.string.text_title_combined_shipping_onboarding_sheet_within_1))
            }
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_bullet),
                    contentDescription = null,
                    tint = colorResource(R.color.bullet_icon_tint),
                )
                Spacer(Modifier.width(sheetSpacing.dp))
                BrandedText(stringResource(R.string.text_title_combined_shipping_onboarding_sheet_save_automatically))
            }
            Spacer(Modifier.height((sheetSpacing * 4).dp))

            HorizontalDivider()
            // The switch position is read only from state.isCombinedShippingEnabled. Each change
            // is forwarded as CombinedShippingChanged carrying the callback's Boolean, so nothing
            // here writes the flag directly.
            LabeledSwitch(
                label = { BrandedText(stringResource(R.string.text_combined_shipping_switch)) },
                checked = state.isCombinedShippingEnabled,
                onCheckedChange = {
                    viewModel.onAction(OnboardingAction.CombinedShippingChanged(it))
                },
            )
            Spacer(Modifier.height(sheetSpacing.dp))
            // Tapping the text opens the seller settings sheet.
            RegularText(
                modifier = Modifier.clickableSingle {
                    // A new settings sheet is created on each tap and shown through
                    // parentFragmentManager, the manager this sheet is attached to. The tag lets
                    // the fragment be looked up later by that name.
                    val sellerSettingsFragment = SellerSettingsBottomSheet.newInstance()
                    sellerSettingsFragment.show(parentFragmentManager, "SellerSettingsBottomSheet")
                },
                text = buildAnnotatedString {
                    append(stringResource(R.string.title_combined_shipping_onboarding_sheet_manage))
                    withStyle(SpanStyle(color = MaterialTheme.appColors.link)) {
                        append(" " + stringResource(R.string.text_seller_settings_link))
                    }
                },
                color = MaterialTheme.appColors.textSecondary,
                fontSize = 12.sp,
            )
        }
    }

    @Composable
    override fun renderFooter(state: CombinedShippingOnboardingState) {
        // Save sends SaveClick, and like the header this override does not read state.
        BottomSheetFooter(
            primaryText = stringResource(R.string.common_btn_save),
            onPrimaryClick = { viewModel.onAction(OnboardingAction.SaveClick) },
        )
    }

    companion object {
        /**
         * Builds a new sheet with no arguments.
         */
        fun createSheet() = CombinedShippingOnboardingSheet()
    }
}

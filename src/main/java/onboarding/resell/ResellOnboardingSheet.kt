/*
 * Shows a bottom sheet that introduces resell with an illustration, a heading and three numbered
 * steps, and closes from either the header close button or the footer's primary button. The sheet
 * supplies Header, Body and Footer composables to BaseComposeBottomSheet, typed by
 * ResellOnboardingState, and gets its view model lazily through the fragment's viewModels
 * delegate. None of the three sections reads the state passed in, so the content is the same for
 * any state.
 */
package onboarding.resell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.BottomSheetHeader
import ui.bottomsheet.ValdadexBottomSheetFooter
import valdadex.components.compose.BrandedText
import valdadex.components.compose.HeaderText
import resources.R

class ResellOnboardingSheet: BaseComposeBottomSheet<ResellOnboardingState>() {

    /**
     * The viewModels delegate creates this on first access and scopes it to this fragment, so it
     * survives configuration changes along with the fragment.
     */
    override val viewModel: ResellOnboardingViewModel by viewModels()

    companion object {
        // Takes no arguments, so no Bundle needs to be set up before the sheet is shown.
        fun newInstance(): ResellOnboardingSheet = ResellOnboardingSheet()
    }

    /**
     * This close button and the footer button both call dismiss, so the two exits behave the same.
     */
    @Composable
    override fun Header(state: ResellOnboardingState) = BottomSheetHeader(
        showCloseButton = true,
        onCloseClick = { dismiss() }
    )

    @Composable
    override fun Body(state: ResellOnboardingState) {
        // Padding comes before verticalScroll, so the 16dp inset sits outside the scrolling area,
        // and the content scrolls when it is taller than the space the sheet gives it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services skip the illustration, and
            // Color.Unspecified keeps the drawable's own colours instead of tinting it.
            Icon(
                painter = painterResource(R.drawable.ic_resell_onboarding),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.height(32.dp))
            HeaderText(
                text = stringResource(R.string.resell_sheet_header),
                style = MaterialTheme.typography.headlineMedium
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Each step row pairs a number with its text, and Alignment.Top keeps the number level
            // with the first line when the text wraps.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TextNumber("1.")
                Spacer(modifier = Modifier.width(4.dp))
                BrandedText(text = stringResource(R.string.resell_sheet_description_header_1))
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TextNumber("2.")
                Spacer(modifier = Modifier.width(4.dp))
                BrandedText(text = stringResource(R.string.resell_sheet_description_header_2))
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TextNumber("3.")
                Spacer(modifier = Modifier.width(4.dp))
                BrandedText(text = stringResource(R.string.resell_sheet_description_header_3))
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    @Composable
    override fun Footer(state: ResellOnboardingState) {
        val buttonText = stringResource(R.string.resell_sheet_button)
        ValdadexBottomSheetFooter(
            primaryButtonText = buttonText,
            onPrimaryButtonClicked = { dismiss() }
        )
    }

    /**
     * The 19dp minimum width gives "1.", "2." and "3." one common width as long as each fits
     * within it, so the three step texts start at the same horizontal position.
     */
    @Composable
    private fun TextNumber(text: String) {
        BrandedText(
            text = text,
            modifier = Modifier.widthIn(min = 19.dp),
            textAlign = TextAlign.Center
        )
    }
}

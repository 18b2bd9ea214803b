package syi.edit.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import designsystem.AppCheckboxRow
import app.components.compose.AppOutlinedButton
import app.components.compose.AppPrimaryButtonWithText
import designsystem.AppTextInput
import valdadex.components.compose.ButtonWithProgressIndicator
import designsystem.DescriptionCard
import designsystem.Text
import valdadex.components.compose.clickableSingle

import app.syi.edit.ContentAction
import app.syi.edit.EditEvent
import app.syi.edit.SyiEditState

import resources.R

/**
 * Composable function displaying the promo code field, the listing checkbox,
 * the publish and preview buttons and the promo code link.
 *
 * @param onEvent Lambda function to handle edit events.
 * @param state The current state of the SYI edit screen.
 * @param isLoading Indicates if a loading operation is in progress.
 * @param promoCodeInput The text field state of the promo code input.
 */
@Composable
fun PublishButtons(
  onEvent: (EditEvent) -> Unit,
  state: SyiEditState,
  isLoading: Boolean = false,
  promoCodeInput: TextFieldState,
) {
  // Animates the height change when the promo section expands or collapses, or the checkbox row
  // appears.
  Column(
    modifier = Modifier.animateContentSize()
  ) {

    /*
     * Promo Code Display
     */
    if (state.isPromoCodeExpanded) {
      // Create and remember a FocusRequester for managing focus on the text input
      val focusRequester = remember { FocusRequester() }
      AppTextInput(
        // Use the provided text field state
        state = promoCodeInput,
        // Assign the focus requester to the text input
        focusRequester = focusRequester,
        // Set the label for the text input field
        label = stringResource(R.string.syi_edit_screen_promocode_label),
        // Set the placeholder text for the text input field
        placeholder = stringResource(R.string.syi_edit_screen_promocode_placehold),
        isSuccess = state.isPromoCodeSuccess,
        // Toggle the promo code section
        onFocusChanged = {
          onEvent(EditEvent.ToggleCampaignCodeClick)
        }

      )

      // Automatically request focus on the text input when isFocusPromoCode is true
      LaunchedEffect(state.isFocusPromoCode) {
        // The effect reruns only when isFocusPromoCode changes, so it must go back to false before
        // a later request can refocus. PromoCodeFocused is sent after focus is requested. Effects
        // run after composition, so the requester is already attached to the input above.
        if (state.isFocusPromoCode) {
          focusRequester.requestFocus()
          onEvent(EditEvent.PromoCodeFocused)
        }
      }

      // Display error message or description if available
      if (state.promoCodeErrorMessage != null) {
        // The error message takes precedence. The campaign description shows only when there is no
        // error, so the two never appear together.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
          modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
          text = state.promoCodeErrorMessage,
          color = colorResource(R.color.dot510IndicatorsErrorDefault),
        )
      } else if (state.campaignCodeDescription != null) {
        Spacer(modifier = Modifier.height(8.dp))
        DescriptionCard(
          modifier = Modifier
            .padding(
              horizontal = 16.dp,
            ),
          text = state.campaignCodeDescription,
        )
      }
    }

    /*
     * Space below the promo code section
     */
    Spacer(modifier = Modifier.height(16.dp))

    /*
     * Checkbox set up
     */
    if (state.isShippingSetupVisible) {
      AppCheckboxRow(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        checked = state.isCheckListingBoxChecked,
        onValueChanged = { isCheck -> onEvent(EditEvent.CheckListingBoxClick(isCheck)) },
        leadingText = stringResource(R.string.syi_edit_screen_checkbox_check),
        infoText = stringResource(R.string.syi_edit_screen_checkbox_info),
        isError = state.isCheckListingBoxError,
      )
    }

    // Always added, even when the checkbox row is hidden.
    Spacer(modifier = Modifier.height(16.dp))

    /*
     * Publish button
     */
    ButtonWithProgressIndicator(
      isLoading = isLoading,
      modifier = Modifier
        .padding(
          horizontal = 16.dp,
        ),
    ) {
      // Disabled while loading so the publish event cannot be sent again during the same
      // operation.
      AppPrimaryButtonWithText(
        modifier = Modifier.fillMaxWidth(),
        text = with(state.syiEditType) {
          when (this) {
            // Both publish actions get the publishing label. Every other ContentAction falls
            // through to the templates label.
            ContentAction.TemplatePublish, ContentAction.ListingPublish -> stringResource(
              R.string.syi_field_all_label_publishing_button
            )

            else -> stringResource(R.string.syi_field_all_label_publishing_templates_button)
          }

        },
        onClick = { onEvent(EditEvent.PublishClick) },
        enabled = !isLoading,
      )
    }

    Spacer(modifier = Modifier.height(8.dp))
    /*
     * Preview button
     */
    ButtonWithProgressIndicator(
      isLoading = false,
      modifier = Modifier
        .padding(
          horizontal = 16.dp,
        ),
    ) {
      // Wrapped with isLoading fixed to false, so it never shows progress but gets the same
      // padding and layout as the publish button.
      AppOutlinedButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.syi_field_all_label_preview_button),
        onClick = { onEvent(EditEvent.PreviewClick) },
      )
    }

    // The link shows only while the field is collapsed, so link and input never appear together.
    // Tapping it sends the same toggle event the input uses.
    if (!state.isPromoCodeExpanded) {
      /*
       * Promo code link
       */
      Spacer(modifier = Modifier.height(16.dp))
      Text(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp)
          .clickableSingle(
            onClick = { onEvent(EditEvent.ToggleCampaignCodeClick) } // show the text field
          ),
        text = buildAnnotatedString {
          append(stringResource(R.string.syi_field_all_label_promo_button_first_part))
          // The space separates the two string resources. Only the second part is underlined.
          append(" ")
          withStyle(
            style = SpanStyle(
              textDecoration = TextDecoration.Underline,

              )
          ) {
            append(stringResource(R.string.syi_field_all_label_promo_button_second_part))
          }
        },
      )
    }

    // Extra space at the bottom
    Spacer(modifier = Modifier.height(32.dp))
  }
}

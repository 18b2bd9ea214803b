/*
 * Defines one immutable bundle of the app's named colours, including the text selection and
 * checkbox colour sets from the Compose libraries. As a data class it gets copy and structural
 * equality, so a variant can be made from an existing instance by overriding only the fields that
 * differ.
 */
package valdadex.components.compose

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.CheckboxColors
import androidx.compose.ui.graphics.Color

/**
 * Nearly every colour defaults to Color.Unspecified, Compose's marker for no colour, so an
 * instance built with defaults leaves those entries unset until values are passed in.
 */
data class ValdadexColors(
    val appDanger: Color = Color.Unspecified,
    val appHighlight: Color = Color.Unspecified,
    val appDefinedSecondaryHighlight: Color = Color.Unspecified,
    val appText: Color = Color.Unspecified,
    val appTextSecondary: Color = Color.Unspecified,
    val appTextAccent: Color = Color.Unspecified,
    val appTextInverted: Color = Color.Unspecified,
    val appDefinedLinkDanger: Color = Color.Unspecified,
    val appDefinedWhite: Color = Color.Unspecified,
    val appDefinedBlack: Color = Color.Unspecified,
    val appDefinedSuccess: Color = Color.Unspecified,
    val appDivider: Color = Color.Unspecified,
    val appInputField: Color = Color.Unspecified,
    val appInputFieldIndicatorUnfocused: Color = Color.Unspecified,
    val appInputFieldIndicatorFocused: Color = Color.Unspecified,
    val primaryButtonText: Color = Color.Unspecified,
    val primaryButtonTextDisabled: Color = Color.Unspecified,
    val appBackground: Color = Color.Unspecified,
    val appBackgroundSecondary: Color = Color.Unspecified,
    val appBackgroundSnackbar: Color = Color.Unspecified,
    val appButtonPrimary: Color = Color.Unspecified,
    val appButtonPrimaryDisabled: Color = Color.Unspecified,
    val appDefinedBranded: Color = Color.Unspecified,
    val appDefinedBrandedPrimary: Color = Color.Unspecified,
    val appDefinedBrandedSecondaryActive: Color = Color.Unspecified,
    val appIndicatorThumb: Color = Color.Unspecified,
    val appIndicatorTrack: Color = Color.Unspecified,
    val backgroundVideoTint: Color = Color(0.0F, 0.0F, 0.0F, 0.2F),
    val backgroundVideoTintBottom: Color = Color(0.0F, 0.0F, 0.0F, 0.7F),
    val customTextSelectionColors: TextSelectionColors = TextSelectionColors(Color.Unspecified, Color.Unspecified),
    val checkBoxColors: CheckboxColors = CheckboxColors(
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified
    ),
)

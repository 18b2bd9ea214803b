/*
 * Draws a shipping settings screen from a ShippingSettingsState and reports every user action back
 * as a ShippingSettingsEvent through one onEvent callback, keeping no state of its own.
 * ShippingSettingsBody puts a saving overlay and a loading gate around
 * ShippingSettingsBodyContent. That content lays out a scrolling list above a fixed footer. The
 * list holds intro text, an FAQ link, one switch row per provider and a custom-shipping item. The
 * footer holds a message line and a save button. Each provider row is drawn by ShippingOptionRow,
 * so the visible result of a toggle or click depends on the caller sending back an updated state.
 */
package app.shipping4

import app.compose.util.stringResourceOrEmpty
import Qc.R
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import valdadex.components.compose.BoldText
import valdadex.components.compose.BrandedText
import valdadex.components.compose.RegularText
import valdadex.components.compose.ValdadexAsyncContent
import valdadex.components.compose.ValdadexButtonText
import valdadex.components.compose.ValdadexDivider
import valdadex.components.compose.ValdadexListItem
import valdadex.components.compose.ValdadexListItemIcon
import valdadex.components.compose.ValdadexOverlay
import valdadex.components.compose.ValdadexPrimaryButton
import valdadex.components.compose.ValdadexPrimaryButtonDefaults
import valdadex.components.compose.ValdadexProgressIndicator
import valdadex.components.compose.ValdadexShadowUp
import app.components.compose.ValdadexSwitch
import valdadex.components.compose.ValdadexText
import valdadex.components.compose.applyIf
import valdadex.components.compose.clickableSingle
import valdadex.components.compose.valdadexColors
import app.shipping.ShippingFormatter
import app.shipping4.ShippingSettingsBottomSheet.ReasonForOpening

/**
 * Entry point for the screen. The caller's modifier goes only on the overlay, which is shown while
 * state.isSaving is true. The content is handed to ValdadexAsyncContent together with
 * state.isLoading, so loading and saving are shown by separate wrappers.
 */
@Composable
fun ShippingSettingsBody(
    state: ShippingSettingsState,
    onEvent: (ShippingSettingsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    ValdadexOverlay(
        visible = state.isSaving,
        modifier = modifier,
    ) {
        ValdadexAsyncContent(
            isLoading = state.isLoading,
        ) {
            ShippingSettingsBodyContent(
                state = state,
                onEvent = onEvent,
            )
        }
    }
}

@Composable
fun ShippingSettingsBodyContent(
    state: ShippingSettingsState,
    onEvent: (ShippingSettingsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // weight(1f) gives the LazyColumn only the height left after the shadow, footer text, message
    // and button are measured. This keeps the footer pinned below the list instead of scrolling
    // with it.
    Column(modifier = modifier.fillMaxWidth()) {
        // animateContentSize animates the list's height when its contents change, for example when
        // provider rows are added or removed by a new state.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .weight(1f),
        ) {
            item {
                RegularText(
                    text = stringResource(R.string.ShippingSettingsText),
                    modifier = Modifier.padding(16.dp),
                )
            }

            // The assistance sentence and the underlined link text are joined with a space into
            // one annotated string. The click handler sits on the whole BrandedText, so tapping
            // either part sends OnFaqClick.
            item {
                val helpText = buildAnnotatedString {
                    append(stringResource(R.string.db_ShippingSettingsNeedAssistance))
                    append(" ")
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append(stringResource(R.string.db_ShippingSettingsHowDoesItWorkLink))
                    }
                }
                BrandedText(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .clickableSingle { onEvent(ShippingSettingsEvent.OnFaqClick) },
                    text = helpText,
                    color = MaterialTheme.valdadexColors.textSecondary,
                )
            }

            item {
                BoldText(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.ShippingSettingsCollectShippingsText),
                )
            }

            // LazyColumn keys must be unique, so two providers with the same settingId would make
            // composition throw. Stable keys also let each row keep its identity when the provider
            // list is reordered.
            items(
                items = state.providersState,
                key = { provider -> provider.settingId },
            ) { provider ->
                // A non-positive resource id means the provider has no logo
                val providerId = ShippingFormatter.getProviderId(provider.id).takeIf { it > 0 }

                // A null name or insurance text is shown as an empty string. The event carries the
                // whole provider object plus the new checked value, and the row's checked flag
                // comes only from provider.isChecked in the state.
                ShippingOptionRow(
                    title = provider.name.orEmpty(),
                    subtitle = provider.insuranceInformation.orEmpty(),
                    providerId = providerId,
                    checked = provider.isChecked,
                    onCheckedChange = { checked -> onEvent(ShippingSettingsEvent.ProviderCheckedChange(provider, checked)) },
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
                // A divider follows every provider row, including the last one, so the list always
                // ends with a divider before the custom-shipping item.
                ValdadexDivider(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                )
            }

            // The item's checked flag mirrors state.isCustomShippingExpanded. A click only sends
            // OnCustomShippingClick, so the item changes only when the caller updates that flag.
            item {
                ValdadexListItem(
                    {
                        RegularText(text = stringResource(R.string.ShippingSettingsCustomShippingOptionText))
                    },
                    icon = ValdadexListItemIcon.None,
                    checked = state.isCustomShippingExpanded,
                    onClick = { onEvent(ShippingSettingsEvent.OnCustomShippingClick) },
                    trailingContent = {
                        ValdadexDivider(modifier = Modifier.padding(horizontal = 16.dp))
                    },
                )
            }

            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // Everything from here down sits outside the LazyColumn and stays visible however far the
        // list is scrolled. The shadow marks the edge between the list and the footer.
        ValdadexShadowUp(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp),
        )
        BoldText(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            text = stringResource(R.string.ShippingSettingsFooterText),
        )

        // The message area is shown when there is a reason other than NO_REASON or a save error is
        // present. Clearing both animates it away.
        AnimatedVisibility(
            visible = state.reasonForOpening != ReasonForOpening.NO_REASON ||
                state.saveSettingErrorMessage != null,
            label = "shipping_settings_body_reason_for_opening_animated_visibility",
        ) {
            // The exhaustive when maps each opening reason to its string resource, and NO_REASON
            // maps to null.
            val reasonText = when (state.reasonForOpening) {
                ReasonForOpening.NO_REASON -> null
                ReasonForOpening.NO_PROVIDER_FOR_ANY -> R.string.db_NoShippingProvidersAll
                ReasonForOpening.NO_PROVIDER_FOR_SMALL -> R.string.db_NoShippingProvidersSmall
                ReasonForOpening.NO_PROVIDER_FOR_MEDIUM -> R.string.db_NoShippingProvidersMedium
                ReasonForOpening.NO_PROVIDER_FOR_LARGE -> R.string.db_NoShippingProvidersLarge
            }
            // A save error takes priority over the reason text. For example, an error "X" together
            // with NO_PROVIDER_FOR_SMALL shows "X". With no error, the reason's resource is shown
            // through stringResourceOrEmpty.
            ValdadexText(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
                text = state.saveSettingErrorMessage ?: stringResourceOrEmpty(reasonText),
                color = MaterialTheme.valdadexColors.error,
            )
        }

        // !state.isSaving is passed positionally to both the button and its label. Both receive
        // false for as long as a save is in progress, while onClick always sends OnSaveClick.
        ValdadexPrimaryButton(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            !state.isSaving,
            true,
            onClick = { onEvent(ShippingSettingsEvent.OnSaveClick) },
        ) {
            Row(
                // Shifts the content so the label stays centred while the progress indicator shows
                modifier = Modifier.applyIf(state.isSaving) { offset(x = (-22).dp) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The progress indicator and its 6dp spacer are placed before the label only while
                // saving. At other times the Row holds just the label.
                if (state.isSaving) {
                    ValdadexProgressIndicator(size = 16.dp)
                    Spacer(modifier = Modifier.width(6.dp))
                }
                ValdadexButtonText(
                    stringResource(R.string.EG_Save),
                    !state.isSaving,
                    colors = ValdadexPrimaryButtonDefaults.textColors(onPrimary = true),
                )
            }
        }
    }
}

/**
 * Draws one provider as a switch, with the title as its label and an optional logo as leading
 * content, and the subtitle in secondary colour underneath. A null providerId omits the logo.
 * Otherwise the drawable is drawn at a fixed 63x21dp with no content description. The switch's
 * initial value comes from checked, and every change is passed straight to onCheckedChange.
 */
@Composable
private fun ShippingOptionRow(
    title: String,
    subtitle: String,
    @DrawableRes providerId: Int?,
    checked: Boolean,
    onCheckedChange: (checked: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Setting LocalMinimumInteractiveComponentSize to Dp.Unspecified turns off Material 3's
        // minimum touch-target enforcement for the switch and text in this scope. This keeps each
        // provider row compact rather than padded up to the minimum interactive size.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
        ) {
            ValdadexSwitch(
                modifier = Modifier,
                label = {
                    RegularText(
                        text = title,
                        style = MaterialTheme.typography.body2.copy(fontSize = 14.sp),
                    )
                },
                leadingContent = {
                    if (providerId != null) {
                        Image(
                            painter = painterResource(id = providerId),
                            contentDescription = null,
                            modifier = Modifier.size(width = 63.dp, height = 21.dp),
                        )
                    }
                },
                starting = checked,
                onCheckedChange = onCheckedChange,
            )
            ValdadexText(
                modifier = Modifier,
                text = subtitle,
                color = MaterialTheme.valdadexColors.textSecondary,
                fontSize = 12.sp,
            )
        }
    }
}

/*
 * Adds the shipment part of the seller settings list, choosing one of two layouts from a
 * three-state flag in SellerSettingsState. The rows only read the state and report taps and switch
 * changes as SellerSettingsEvent values through onEvent. The T-shirt layout sits in a single list
 * item as one Column, while the regular layout adds several separate items to the LazyListScope.
 */
package app.seller.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.R
import components.ClickableSettingRow
import components.RegularAnnotatedText
import valdadex.components.compose.RegularText
import valdadex.components.compose.SectionDivider
import components.SwitchLabel
import components.SwitchRow
import components.TitledSwitchRow
import components.formatTitle

/**
 * Stacks the heading, description, auto-shipment switch, shipping terms row and packaging fee row,
 * and appends the shipping providers row only when the state says providers are available.
 */
@Composable
private fun TShirtShippingSection(state: SellerSettingsState, onEvent: (SellerSettingsEvent) -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
    ) {
        SellerSettingsSubHeading(stringId = R.string.shipment_heading)
        Spacer(Modifier.height(12.dp))

        RegularText(
            text = stringResource(R.string.tshirt_shipping_description)
        )

        SwitchRow(
            title = { RegularText(text = stringResource(R.string.auto_shipment_title)) },
            checked = state.autoShipmentEnabled,
            onCheckedChange = { checked ->
                onEvent(SellerSettingsEvent.AutoShipmentSwitchChange(checked))
            }
        )
        SectionDivider(thickness = 1.dp)
        ClickableSettingRow(
            onClick = { onEvent(SellerSettingsEvent.ReadShippingTermsClicked) },
            labelTxt = stringResource(R.string.shipping_terms_label),
            trailIcon = painterResource(R.drawable.ic_chevron_right)
        )
        SectionDivider(thickness = 1.dp)
        ClickableSettingRow(
            labelTxt = stringResource(R.string.packaging_fee_label),
            trailText = state.packagingFeeFormatted,
            trailIcon = painterResource(R.drawable.ic_chevron_right),
            onClick = { onEvent(SellerSettingsEvent.OpenPackagingFeeClicked) }
        )

        // The divider sits inside this check so that no divider is left at the bottom when the
        // providers row is left out.
        if (state.hasAvailableShippingProviders) {
            SectionDivider(thickness = 1.dp)
            ShippingProvidersRow(
                onChangeClick = { onEvent(SellerSettingsEvent.ChangeShippingProvidersClicked) },
                state = state.selectedShippingProviders,
            )
        }
    }
}

/**
 * A null flag emits no items at all; true adds one item holding the whole column, and false hands
 * off to regularShippingSection, which adds its own items.
 */
internal fun LazyListScope.autoShipmentSection(state: SellerSettingsState, onEvent: (SellerSettingsEvent) -> Unit) {
    when (state.isTShirtSizeShippingToggleActive) {
        null -> Unit
        true -> item { TShirtShippingSection(state, onEvent) }
        false -> regularShippingSection(state, onEvent)
    }
}

/**
 * Adds four items in order: a divider, the auto-shipment switch, another divider and the shipping
 * terms paragraph with two inline links.
 */
private fun LazyListScope.regularShippingSection(state: SellerSettingsState, onEvent: (SellerSettingsEvent) -> Unit) {
    item { SectionDivider(thickness = 1.dp) }
    item {
        TitledSwitchRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = SwitchLabel.Text(formatTitle(stringResource(R.string.auto_shipment_title))),
            checked = state.autoShipmentEnabled,
            onCheckedChange = { onEvent(SellerSettingsEvent.AutoShipmentSwitchChange(it)) }
        )
    }
    item { SectionDivider(thickness = 1.dp) }
    item {
        val stringPart1 = stringResource(R.string.shipping_terms_link_first)
        val stringPart2 = stringResource(R.string.shipping_terms_link_second)
        // Both placeholders are filled with a marker so the text can be split around the two links.
        val fullStringFormatted = stringResource(R.string.shipping_terms_text, "_split_", "_split_")
        // Because parts[0] through parts[2] are read below, the formatted text must contain the
        // marker exactly twice so that it yields three pieces; for a template "Read %1$s and
        // %2$s." the pieces are "Read ", " and " and ".".
        val parts = fullStringFormatted.split("_split_")
        val annotated = buildAnnotatedString {
            append(parts[0])
            // The two links carry distinct tags but send the same OpenShippingTermsClicked event,
            // and each is underlined to stand out from the plain text around it.
            withLink(
                LinkAnnotation.Clickable(
                    tag = "highlight_1",
                    styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
                    linkInteractionListener = { onEvent(SellerSettingsEvent.OpenShippingTermsClicked) }
                )
            ) { append(stringPart1) }
            append(parts[1])
            withLink(
                LinkAnnotation.Clickable(
                    tag = "highlight_2",
                    styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
                    linkInteractionListener = { onEvent(SellerSettingsEvent.OpenShippingTermsClicked) }
                )
            ) { append(stringPart2) }
            append(parts[2])
        }
        // Draws the annotated string at 12sp with the same horizontal padding as the switch row
        // above it.
        RegularAnnotatedText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = annotated, fontSize = 12.sp
        )
    }
}

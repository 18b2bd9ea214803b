/*
 * Renders a listing's shipping section as an expandable row. The collapsed subtext reports either
 * that there are no options or the lowest price. The expanded body shows a header chosen from the
 * region lock and option count, one line per shipping method with an optional tooltip icon, a
 * combined-shipping line, and shipping terms parsed from HTML. Everything is read from one
 * ShippingState. User actions go back only through onEvent, so the caller owns the expanded flag
 * and must feed the updated state back in.
 */
package app.vip.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import app.compose.tooltip.TooltipStyle
import app.compose.tooltip.setTooltipStyle
import app.core.TimeFormatter
import app.listing.CombinedShippingClicked
import app.listing.MapEvent
import app.listing.ShippingState
import app.listing.ToggleShippingExpanded
import app.resources2.DrawableRefs
import app.resources2.FontRefs
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import app.resources2.StyleResourceIds
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import valdadex.components.compose.BoldText
import valdadex.components.compose.RegularText
import valdadex.components.compose.ValdadexExpandableRow
import valdadex.components.compose.clickableSingle
import valdadex.components.compose.toAnnotatedString
import com.valdadex.valdadex.models.item.ItemListing

@Composable
private fun ShippingOptionHeader(state: ShippingState) {
	// The option count picks the plural form and shippingToCountry fills the format argument.
	// Same-country sellers get their own wording.
	val stringRes = if (state.sellerInSameCountry) {
		pluralStringResource(
			StyleResourceIds.shipping_options_same_country, state.shippingOptionsCount, state.shippingToCountry
		)
	} else {
		pluralStringResource(
			StyleResourceIds.shipping_options_to_country, state.shippingOptionsCount, state.shippingToCountry
		)
	}
	RegularText(text = stringRes)
}

@Composable
private fun ShippingRegionalOptionHeader(state: ShippingState) {
	val stringRes = stringResource(state.regionLock.shipsRes)
	// The first word of the trimmed text is found by splitting on single spaces. A blank string
	// gives an empty word, and indexOf of an empty string returns 0, so the whole text is bolded.
	val shipsText = stringRes.trim().split(" ").firstOrNull().orEmpty()
	// Everything from the first word onwards is bold; international shipping is bold throughout
	val startIndex = if (state.regionLock == ItemListing.RegionLock.International) {
		0
	} else {
		// The word comes from this same string, so the case-insensitive search finds it at or
		// after the first non-space character. For " Ships to EU" the result is 1.
		stringRes.indexOf(shipsText, 0, ignoreCase = true)
	}

	RegularText(
		annotatedText = buildAnnotatedString {
			append(stringResource(state.regionLock.shipsRes))
			// The bold range is measured on the first lookup, so both stringResource calls must
			// resolve to identical text.
			addStyle(SpanStyle(fontWeight = FontWeight.Bold), startIndex, stringRes.length)
		}
	)
}

@Composable
public fun ShippingRow(modifier: Modifier = Modifier, state: ShippingState, onEvent: (MapEvent) -> Unit = {}) {
	val shippingTitle = stringResource(ResourceIds2.shipping_title)
	// The no-options case is checked before price. A lowest price of 0 still shows the "from"
	// text, while any negative price leaves the subtext empty.
	val shippingSubtext = when {
		state.hasNoShippingOptions -> stringResource(ResourceIds2.shipping_no_options)
		state.lowestShippingPrice >= 0 -> stringResource(
			ResourceIds2.shipping_price_from, TimeFormatter.formatCount(state.lowestShippingPrice)
		)
		else -> ""
	}

	// Handle expand/collapse
	val onToggleExpand = { onEvent(ToggleShippingExpanded) }

	// The toggle only emits ToggleShippingExpanded. The row opens or closes only when the caller
	// changes state.isExpanded.
	ValdadexExpandableRow(
		child = shippingTitle,
		modifier = modifier,
		subtext = shippingSubtext,
		isExpanded = state.isExpanded,
		onToggleExpand = onToggleExpand
	) {
		// Content when expanded
		Column(
			modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
		) {
			// Only the first matching branch shows a header. International shipping needs shipping
			// to be specified. The regional header applies when the seller is me, or when there
			// are no options and a single origin country. If nothing matches, no header is shown.
			when {
				// International shipping
				state.regionLock == ItemListing.RegionLock.International && !state.hasNotSpecifiedShipping -> {
					Row(verticalAlignment = Alignment.CenterVertically) {
						BoldText(text = stringResource(state.regionLock.shipsRes))
						Spacer(modifier = Modifier.width(4.dp))
						// The info icon's click runs balloonWindow.b() to show the international
						// tooltip.
						Balloon(
							builder = rememberBalloonBuilder { setTooltipStyle() },
							balloonContent = {
								RegularText(text = stringResource(ResourceIds2.tooltip_international_shipping))
							}
						) { balloonWindow ->
							Icon(
								painter = painterResource(DrawableRefs.ic_info),
								contentDescription = null,
								modifier = Modifier.clickableSingle(onClick = { balloonWindow.b() }),
								tint = colorResource(ResourceIdsMain.icon_info)
							)
						}
					}
					Spacer(modifier = Modifier.height(8.dp))
				}

				// Regional shipping
				state.sellerIsMe || (state.shippingOptionsCount < 1 && !state.hasMultipleFromCountries) -> {
					ShippingRegionalOptionHeader(state)
					Spacer(modifier = Modifier.height(8.dp))
				}

				// Standard shipping options
				state.shippingOptionsCount >= 1 -> {
					ShippingOptionHeader(state)
					Spacer(modifier = Modifier.height(8.dp))
				}
			}

			// Shipping methods
			state.shippingMethods.forEachIndexed { index, method ->
				if (state.hasMultipleFromCountries) {
					if (state.shippingOptionsCount >= 1) {
						ShippingOptionHeader(state)
					} else {
						ShippingRegionalOptionHeader(state)
					}
					Spacer(modifier = Modifier.height(4.dp))
				}

				// Only methods after the first get a gap above them, so the list starts flush
				// under its header.
				if (index > 0) {
					Spacer(modifier = Modifier.height(4.dp))
				}

				when {
					// The provider is compared as a plain string. "NotSpecified" shows placeholder
					// text in place of a price and name.
					method.provider == "NotSpecified" -> {
						RegularText(
							text = stringResource(ResourceIds2.shipping_not_specified),
							color = colorResource(ResourceIdsMain.text_secondary)
						)
					}

					else -> {
						Row(verticalAlignment = Alignment.CenterVertically) {
							val priceText = when {
								// A price of exactly 0 is labelled with the free-shipping text.
								// Any other value is formatted, for example 450 becomes the
								// formatted count followed by the method name.
								method.price == 0 -> "${stringResource(ResourceIds2.shipping_free)} ${method.name}"
								else -> "${TimeFormatter.formatCount(method.price)} ${method.name}"
							}
							RegularText(text = priceText)
							Spacer(modifier = Modifier.width(4.dp))
							Balloon(
								builder = rememberBalloonBuilder {
									// Only the "Alternative" provider gets the REGULAR style and
									// the alternative tooltip text. Every other provider gets
									// GREEN and the generic method text.
									setTooltipStyle(
										style = if (method.provider == "Alternative") TooltipStyle.REGULAR else TooltipStyle.GREEN
									)
								},
								balloonContent = {
									RegularText(
										text = stringResource(
											if (method.provider == "Alternative") {
												ResourceIds2.tooltip_alternative_shipping
											} else {
												ResourceIds2.tooltip_shipping_method
											}
										),
										color = colorResource(ResourceIdsMain.tooltip_text)
									)
								}
							) { balloonWindow ->
								// Only alternative or highlighted methods get an info icon
								val iconRes = when {
									method.provider == "Alternative" -> DrawableRefs.ic_info
									method.isHighlighted -> DrawableRefs.ic_highlight
									else -> 0
								}
								// 0 means no icon. A method that is neither alternative nor
								// highlighted is still wrapped in a Balloon, but it has nothing to
								// click, so its tooltip never opens.
								if (iconRes != 0) {
									Icon(
										painter = painterResource(iconRes),
										contentDescription = null,
										modifier = Modifier.clickableSingle(onClick = { balloonWindow.b() }),
										tint = colorResource(
											if (method.provider == "Alternative") {
												ResourceIdsMain.icon_info
											} else {
												ResourceIdsMain.icon_green
											}
										)
									)
								}
							}
						}
					}
				}
			}

			// Combined shipping
			if (state.sellerHasCombinedShipping && !state.hasNoShippingOptions) {
				// The combined-shipping line is hidden when the listing has no shipping options,
				// even if the seller offers it.
				Spacer(modifier = Modifier.height(8.dp))
				Row(
					modifier = Modifier.clickableSingle(
						onClick = { onEvent(CombinedShippingClicked) }, // Handle combined shipping info click
					)
				) {
					RegularText(
						annotatedText = buildAnnotatedString {
							withStyle(SpanStyle(fontFamily = FontFamily(Font(FontRefs.emphasis_font)))) {
								append(stringResource(ResourceIds2.combined_shipping))
							}
							withStyle(SpanStyle(color = colorResource(ResourceIdsMain.text_secondary))) {
								// combinedShippingDays is passed both as the plural quantity and
								// as the format argument.
								append(
									" " + pluralStringResource(
										StyleResourceIds.combined_shipping_days,
										state.combinedShippingDays,
										state.combinedShippingDays
									)
								)
							}
							// The cost text is appended only for a positive cost, after a " | "
							// separator. A zero cost shows only the days.
							if (state.combinedShippingCost > 0) {
								withStyle(SpanStyle(color = colorResource(ResourceIdsMain.text_secondary))) {
									append(" | ${state.combinedShippingCostText}")
								}
							}
						}
					)
				}
			}

			// Shipping terms
			if (state.shippingTerms.isNotEmpty()) {
				Spacer(modifier = Modifier.height(8.dp))
				BoldText(text = stringResource(ResourceIds2.shipping_terms))
				Spacer(modifier = Modifier.height(4.dp))
				// The terms are parsed as HTML in compact mode and converted to an annotated
				// string, so their inline styling survives. Secondary colour applies as the base
				// text colour.
				RegularText(
					annotatedText = HtmlCompat.fromHtml(state.shippingTerms, HtmlCompat.FROM_HTML_MODE_COMPACT)
						.toAnnotatedString(),
					color = colorResource(ResourceIdsMain.text_secondary)
				)
			}
		}
	}
}

/*
 * Builds the details section of an item listing from one ItemListingDescriptionState and sends
 * user actions back as ItemListingEvent values. The header shows an attribute row, and category
 * taps go to onCategoryClick. The body shows an optional translate toggle with provider
 * attribution, then any additional descriptions that have text, then the main description. The
 * main description is parsed from HTML and shown through OneTimeExpandableText, whose expansion
 * follows state.isExpanded and reports ExpandLongDescriptionClick. The same isShowingTranslation
 * flag picks between original and translated text for both the additional descriptions and the
 * main description, so the two stay in the same language.
 */
package listing.description

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ItemListingDescriptionState
import app.actions.ItemListingEvent
import app.compose.util.MinimumHeight
import app.core.TranslationProvider
import app.language.AppLanguageManager
import app.resources2.R
import components.compose.ListingSection
import components.compose.OneTimeExpandableText
import valdadex.components.compose.RegularText
import valdadex.components.compose.TextContent
import valdadex.components.compose.appColors
import valdadex.components.compose.asAnnotatedText
import valdadex.components.compose.clickableSingle
import valdadex.components.compose.parseHtml

/**
 * Holds no state of its own that drives the output: every visible choice comes from the state
 * argument, and every tap becomes an event passed to the callbacks.
 */
@Composable
fun ItemListingDescriptionSection(
    state: ItemListingDescriptionState,
    onCategoryClick: (ItemListingEvent) -> Unit,
    onEvent: (ItemListingEvent) -> Unit
) {
    // The header row drops its 16dp bottom padding when the translation button is visible, because
    // that button's row adds 16dp padding on every side; otherwise the gap would be doubled.
    ListingSection(
        title = stringResource(R.string.item_info_details_title),
        modifier = Modifier,
        isLoading = state.isLoading,
        headerContent = {
            val modifier = Modifier.padding(bottom = if (state.isTranslationButtonVisible) 0.dp else 16.dp)
            val contentPadding = remember { PaddingValues(horizontal = 16.dp) }
            LazyAttributeRow(state, onCategoryClick, onEvent, contentPadding, modifier)
        },
        content = {
            val languageRepository = remember { mutableIntStateOf(0) }
            val showFullDescription = remember { mutableStateOf(false) }

            MinimumHeight(128.dp)

            val additionalDescriptions = if (state.isShowingTranslation) {
                // With isShowingTranslation true the translated list is used; it can be null, and
                // a null list simply hides the additional-descriptions block below.
                state.translatedAdditionalDescriptions
            } else {
                // The original list is used whenever no translation is being shown, even if a
                // translated list is already in the state.
                state.additionalDescriptions
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The whole translate row, including the attribution, is composed only while this
                // flag is true; with it false the section starts directly with the descriptions.
                if (state.isTranslationButtonVisible) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The whole row, label plus icon, is the tap target, and its 16dp padding
                        // widens that target. The event always carries
                        // AppLanguageManager.currentLanguageTag(), read at tap time, whichever
                        // label is showing.
                        Row(
                            modifier = Modifier
                                .clickable { onEvent(ItemListingEvent.TranslateButtonClick(AppLanguageManager.currentLanguageTag())) }
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only the label changes between the two modes: the "undo" text while
                            // the translation is shown, the "translate" text otherwise.
                            RegularText(text = stringResource(
                                if (state.isShowingTranslation) R.string.item_listing_details_undo_translate_button
                                else R.string.item_listing_details_translate_button
                            ),
                                color = MaterialTheme.appColors.secondaryText,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold)

                            // Fixed 8dp gap between the label and the translate icon; the icon has
                            // no content description, so the label carries the meaning for
                            // accessibility.
                            Spacer(modifier = Modifier.width(8.dp))
                            Icon(
                                painter = painterResource(R.drawable.ic_translate),
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                                tint = MaterialTheme.appColors.secondaryText
                            )
                        }

                        // Attribution fades in and out with canShowTranslation, separately from
                        // isShowingTranslation. The toggle therefore stays in place while the
                        // provider text appears or disappears beside it.
                        AnimatedVisibility(
                            visible = state.canShowTranslation,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                            ) {
                                // GOOGLE shows a fixed message plus a tappable logo. UNKNOWN shows
                                // a generic message with the provider name from the state. Any
                                // other provider value leaves this row empty, even when it is
                                // visible.
                                when (state.translationProvider) {
                                    TranslationProvider.GOOGLE -> {
                                        RegularText(
                                            text = stringResource(R.string.item_listing_details_translated_using_google_message),
                                            color = MaterialTheme.appColors.secondaryText,
                                            fontSize = 12.sp,
                                        )
                                        Spacer(modifier = Modifier.width(8.dp))
                                        Image(
                                            painter = painterResource(R.drawable.ic_google_logo),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .clickableSingle {
                                                    // Inside this branch the provider passed is always
                                                    // GOOGLE, because the branch is only reached for
                                                    // that value.
                                                    onEvent(ItemListingEvent.TranslateLogoClick(state.translationProvider))
                                                }
                                        )
                                    }
                                    // Only the first character is title-cased and the rest is kept
                                    // as is; for example "acme translate" becomes "Acme
                                    // translate". An empty name stays empty.
                                    TranslationProvider.UNKNOWN -> {
                                        RegularText(
                                            text = stringResource(
                                                R.string.item_listing_details_translated_message,
                                                state.descriptionTranslationProvider.replaceFirstChar { it.titlecase() }
                                            ),
                                            color = MaterialTheme.appColors.secondaryText,
                                            fontSize = 12.sp,
                                        )
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                }

                // Shown only when at least one additional description has text
                if (additionalDescriptions != null && additionalDescriptions.filter { !it.description.isNullOrBlank() }
                        .isNotEmpty()) {
                    // The non-blank check only decides whether to show the block. The full list is
                    // passed on, so entries with blank text still reach
                    // showAdditionalDescriptions. The 8dp bottom padding separates the block from
                    // the main description that follows.
                    showAdditionalDescriptions(
                        additionalDescriptions,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                    )
                }
            }

            val description = if (state.isShowingTranslation)
                state.translatedDescription
            else
                state.description

            OneTimeExpandableText(
                isExpanded = state.isExpanded,
                onExpandClick = { onEvent(ItemListingEvent.ExpandLongDescriptionClick) },
                content = TextContent.of(asAnnotatedText(parseHtml(description))),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    )

}

/*
 * Renders the picker as one scrolling list: the promoted countries first, then the visible
 * countries sorted by display name. Each row shows a flag, the name, an optional phone code and a
 * check mark on the current selection. Tapping a row sends a ProfileSection carrying that country
 * to onEvent. Row keys and the thicker divider both rely on CountryPickerState's promoted index.
 */
package countrypicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.data.CountryData
import app.data.CountryRepositoryImpl
import app.resources2.R
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import coil.compose.rememberAsyncImagePainter

@Composable
fun CountryPickerView(state: CountryPickerState, onEvent: (ProfileSection) -> Unit) {
    // Lets the list take part in nested scrolling with a View-based scrolling parent.
    val lazyListState = rememberNestedScrollInteropConnection()

    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .nestedScroll(lazyListState)) {

        val priority = state.priorityCountries
        // Sorting by display name here, rather than by the countryName used in CountryPickerState,
        // orders rows by the label actually shown.
        val remaining = state.visibleCountries.sortedBy {
            CountryRepositoryImpl.getCountryDisplayName(it.countryCode)
        }

        // Promoted countries can also appear in remaining, so a country may occur twice in
        // combined.
        val combined = (priority + remaining)

        itemsIndexed(
            items = combined,
            key = { index, country -> "CountryPickerView-${state.decorateCountryCode(index, country.countryCode)}" }
        ) { index, country ->
            val displayName = CountryRepositoryImpl.getCountryDisplayName(country.countryCode)
            val isSelected = country.countryCode == state.selectedCountryCode

            CountryPickerListItem(
                country = country,
                label = displayName,
                isSelected = isSelected,
                showPhoneCode = state.isPickPhoneNumber,
                onClick = { onEvent(ProfileSection(country)) }
            )

            Divider(
                thickness = if (state.lastPromotedIndex == index) {
                    4.dp
                } else {
                    1.dp
                }
            )
        }
    }
}

@Composable
private fun CountryPickerListItem(
    modifier: Modifier = Modifier,
    country: CountryData,
    label: String,
    isSelected: Boolean = false,
    showPhoneCode: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // Without a click handler the row is left non-interactive.
    val clickableModifier = if (onClick != null) {
        modifier.clickable { onClick() }
    } else {
        modifier
    }

    Row(
        modifier = clickableModifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = rememberAsyncImagePainter(country.flagRes),
            contentDescription = label,
            modifier = Modifier
                .width(19.dp)
                .aspectRatio(1.333f)
        )
        Spacer(modifier = Modifier.width(8.dp))
        RegularText(text = label, maxLines = 1)
        if (showPhoneCode) {
            Spacer(modifier = Modifier.width(8.dp))
            RegularText(
                text = country.spacedPhoneCode,
                color = MaterialTheme.appColors.textSecondary,
                maxLines = 1
            )
        }
        // The weighted spacer takes the leftover width, pushing the selection icon to the row's
        // end.
        Spacer(modifier = Modifier.weight(1f))
        if (isSelected) {
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                painter = painterResource(R.drawable.ic_selected),
                contentDescription = null,
                tint = MaterialTheme.appColors.iconSelected
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}

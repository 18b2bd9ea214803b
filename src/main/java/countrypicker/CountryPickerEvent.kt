package countrypicker

import app.data.CountryData

/** What the country list sends its view model. */
sealed interface CountryPickerEvent

/** A country was picked. */
data class ProfileSection(val country: CountryData) : CountryPickerEvent

/** The picker was closed without a choice. */
data object Dismiss : CountryPickerEvent

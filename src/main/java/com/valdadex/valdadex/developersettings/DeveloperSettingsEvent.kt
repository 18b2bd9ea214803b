package com.valdadex.valdadex.developersettings

import S1.v_2
import developer.DialogIdentifier
import developer.RowIdentifier
import developer.SheetIdentifier
import developer.TextStyleIdentifier

/**
 * Sealed, so handlers must cover every case. The first three carry the identifier of the item
 * clicked.
 */
sealed interface DeveloperSettingsEvent {
    data class OpenDialogClick(val identifier: DialogIdentifier) : DeveloperSettingsEvent
    data class OpenSheetClick(val identifier: SheetIdentifier) : DeveloperSettingsEvent
    data class ExpandRowClick(val identifier: RowIdentifier) : DeveloperSettingsEvent
    data class SelectTextStyle(val identifier: TextStyleIdentifier) : DeveloperSettingsEvent
    data class SelectTextSize(val textSize: v_2) : DeveloperSettingsEvent
}

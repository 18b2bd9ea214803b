/*
 * User actions on the developer settings screen: opening a dialog or sheet, expanding a gallery
 * section, and picking a text style or size. Each action carries the identifier or value it refers
 * to.
 */
package com.valdadex.valdadex.developersettings

import androidx.compose.ui.unit.TextUnit
import developer.DialogIdentifier
import developer.SheetIdentifier
import developer.TextStyleIdentifier
import developer.UiGallerySection

sealed interface DeveloperSettingsEvent {
    data class OpenDialogClickEvent(val identifier: DialogIdentifier) : DeveloperSettingsEvent
    data class OpenSheetClickEvent(val identifier: SheetIdentifier) : DeveloperSettingsEvent
    data class ExpandRowClickEvent(val identifier: UiGallerySection) : DeveloperSettingsEvent
    data class SelectTextStyleEvent(val identifier: TextStyleIdentifier) : DeveloperSettingsEvent
    /**
     * Holds a Compose TextUnit, so the unit (sp or em) travels with the size.
     */
    data class SelectTextSizeEvent(val textSize: TextUnit) : DeveloperSettingsEvent
}

/*
 * One-shot effects that ask the developer settings screen to open the dialog or sheet named by an
 * identifier.
 */
package com.valdadex.valdadex.developersettings

import developer.DialogIdentifier
import developer.SheetIdentifier

sealed interface DeveloperSettingsEffect {
    data class OpenDialogEffect(val identifier: DialogIdentifier) : DeveloperSettingsEffect
    data class OpenSheetEffect(val identifier: SheetIdentifier) : DeveloperSettingsEffect
}

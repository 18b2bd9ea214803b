/*
 * Holds which opt-in dialog variant to show, defaulting to tips.
 */
package app.marketingoptin

import push.OptInPrompts.DialogType

data class MarketingOptInState(
    val dialogType: DialogType = DialogType.TIPS
)

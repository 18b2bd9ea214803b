package com.valdadex.valdadex.util.extensions

import android.widget.CompoundButton
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Disables and un-checks a given [SwitchMaterial].
 *
 * @param isEnabled Whether the Switch should be enabled or disabled.
 * Defaults to `false`.
 */
fun SwitchMaterial.disableAndUncheck(isEnabled: Boolean = false) {
    // The listener is removed first so unchecking fires no callback; it is not restored
    // afterwards.
    this.setOnCheckedChangeListener(null)
    this.isChecked = false
    this.isEnabled = isEnabled
}

/**
 * Switch out the listener on a [SwitchMaterial] without the object
 * receiving a callback to the listener.
 *
 * @param checked The new check state
 * @param listener OnCheckedChangeListener to attach to the View
 */
fun SwitchMaterial.safeCheck(checked: Boolean, listener: CompoundButton.OnCheckedChangeListener?) {
    // Already in the requested state, so no callback would fire; only the listener is swapped.
    if (this.isChecked == checked) {
        this.setOnCheckedChangeListener(listener)
        return
    }
    // Detaching here keeps both the old and new listener from seeing this change.
    this.setOnCheckedChangeListener(null)
    this.isChecked = checked
    this.setOnCheckedChangeListener(listener)
}

/**
 * Switch out the listener on a [SwitchMaterial] without the object
 * receiving a callback to the listener and make sure that the
 * object is enabled.
 *
 * @param checked The new check state
 * @param listener OnCheckedChangeListener to attach to the View
 */
fun SwitchMaterial.safeCheckAndEnable(checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
    safeCheck(checked, listener)
    this.isEnabled = true
}

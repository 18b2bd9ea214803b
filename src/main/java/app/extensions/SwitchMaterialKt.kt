/*
 * Changes a SwitchMaterial's checked state without firing its change listener, by detaching the
 * listener around the change.
 */
package app.extensions

import android.widget.CompoundButton
import com.google.android.material.switchmaterial.SwitchMaterial

fun SwitchMaterial.resetSilently(enabled: Boolean = false) {
    // The listener is detached first so unchecking stays silent, and it is not restored
    // afterwards.
    this.setOnCheckedChangeListener(null)
    this.isChecked = false
    this.isEnabled = enabled
}

fun SwitchMaterial.setCheckedWithListener(
    checked: Boolean,
    listener: CompoundButton.OnCheckedChangeListener?
) {
    // The listener is removed only when the state actually changes, so the new listener never
    // hears this programmatic update.
    if (isChecked == checked) {
        setOnCheckedChangeListener(listener)
    } else {
        setOnCheckedChangeListener(null)
        isChecked = checked
        setOnCheckedChangeListener(listener)
    }
}

fun SwitchMaterial.setCheckedAndEnable(checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
    setCheckedWithListener(checked, listener)
    this.isEnabled = true
}

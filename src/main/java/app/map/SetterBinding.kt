package app.map

import com.google.android.gms.maps.GoogleMap

/**
 * Binds one fixed listener to the map; reset and clear both detach it.
 */
class SetterBinding<T: Any>(
    private val map: GoogleMap,
    private val setter: (GoogleMap, T?) -> Unit,
    private val listener: T
): BindingAction {

    // Passes the value to the setter as is; null detaches the listener
    private fun applyValue(value: T?) {
        setter.invoke(map, value)
    }

    override fun applyListener() {
        applyValue(listener)
    }

    override fun resetListener() {
        applyValue(null)
    }

    override fun clearListener() {
        applyValue(null)
    }
}

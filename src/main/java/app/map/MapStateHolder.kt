/*
 * Holds the map mode and six nullable event callbacks in Compose MutableState, each exposed as a
 * plain var that reads or writes its backing state. Reads go through State.value, so composables
 * that read a property are recomposed when it is reassigned. All callbacks start as null and the
 * mode starts at MapType.DEFAULT.
 */
package app.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PointOfInterest

class MapStateHolder {
    private val mapModeState: MutableState<MapMode> = mutableStateOf(MapType.DEFAULT)
    private val onMapClickState: MutableState<((LatLng) -> Unit)?> = mutableStateOf(null)
    private val onMapLongClickState: MutableState<((LatLng) -> Unit)?> = mutableStateOf(null)
    private val onMapLoadedState: MutableState<(() -> Unit)?> = mutableStateOf<(() -> Unit)?>(null)
    private val onCameraIdleState: MutableState<(() -> Unit)?> = mutableStateOf<(() -> Unit)?>(null)
    private val onMarkerClickState: MutableState<((Marker) -> Unit)?> = mutableStateOf(null)
    private val onPoiClickState: MutableState<((PointOfInterest) -> Unit)?> = mutableStateOf(null)

    /**
     * mutableStateOf uses structural equality by default, so assigning a value equal to the
     * current one does not trigger recomposition.
     */
    var mapMode: MapMode
        get() = mapModeState.value
        set(value) { mapModeState.value = value }

    /**
     * Lambdas usually compare by identity, so assigning a new lambda instance counts as a change
     * even if it does the same thing.
     */
    var onMapClick: ((LatLng) -> Unit)?
        get() = onMapClickState.value
        set(value) { onMapClickState.value = value }

    var onMapLongClick: ((LatLng) -> Unit)?
        get() = onMapLongClickState.value
        set(value) { onMapLongClickState.value = value }

    var onMapLoaded: (() -> Unit)?
        get() = onMapLoadedState.value
        set(value) { onMapLoadedState.value = value }

    var onCameraIdle: (() -> Unit)?
    get() = onCameraIdleState.value
    set(value) { onCameraIdleState.value = value }

    var onMarkerClick: ((Marker) -> Unit)?
    get() = onMarkerClickState.value
    set(value) { onMarkerClickState.value = value }

    var onPoiClick: ((PointOfInterest) -> Unit)?
    get() = onPoiClickState.value
    set(value) { onPoiClickState.value = value }
}

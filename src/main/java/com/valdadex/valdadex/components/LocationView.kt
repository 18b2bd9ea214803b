/*
 * Shows one line of location text from an inflated binding, worded by distance, location
 * permission state and the grid-view preference. updateDistance is the only public entry: it sets
 * the view's visibility, then routes to showDistance, a generic unavailable text, or
 * showAddressTown; showDistance in turn uses formatDistance. The preference is read once, when the
 * view is built, and selects between grid and list string variants.
 */
package com.valdadex.valdadex.components

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.SingleTextBinding3
import push.PermissionRequester
import app.prefs2.PrefStore
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import java.text.DecimalFormat
import java.text.NumberFormat
import javax.inject.Inject

/**
 * Custom view for displaying location-related information
 */
class LocationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InjectableLocationView(
    context, attrs, defStyleAttr
) {
    /**
     * Must be assigned before updateDistance runs, because reading this lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var permissionManager: PermissionRequester
    /**
     * Read once at construction with a default of true, so a later change to the stored preference
     * does not reach views that already exist.
     */
    private val gridView: Boolean = PrefStore.getBooleanOrDefault("grid_view", true)
    private var binding: SingleTextBinding3

    init {
        binding = SingleTextBinding3.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(ResourceIdsMain.locationBackground)
    }

    /**
     * Below 1000 the value is shown in meters as is, so 999 gives the meter string with "999". At
     * or above 1000, whole kilometers drop the decimal (2000 gives "2"), and anything else keeps
     * one decimal (2500 gives "2.5").
     */
    private fun formatDistance(distance: Int): String {
        return if (distance >= 1000) {
            val remainder = distance % 1000
            when {
                remainder == 0 && gridView -> resources.getString(ResourceIds2.distanceKilometersGrid, (distance / 1000).toString())
                remainder == 0 && !gridView -> resources.getString(ResourceIds2.distanceKilometersList, (distance / 1000).toString())
                else -> {
                    val decimalFormat: NumberFormat = DecimalFormat("#.0")
                    if (gridView) {
                        resources.getString(ResourceIds2.distanceKilometersGrid, decimalFormat.format(distance.toDouble() / 1000))
                    } else {
                        resources.getString(ResourceIds2.distanceKilometersList, decimalFormat.format(distance.toDouble() / 1000))
                    }
                }
            }
        } else {
            if (gridView) resources.getString(ResourceIds2.distanceMetersGrid, distance.toString())
            else resources.getString(ResourceIds2.distanceMetersList, distance.toString())
        }
    }

    private fun showDistance(distance: Int) {
        binding.messageText.text = if (gridView) {
            formatDistance(distance)
        } else {
            resources.getString(ResourceIds2.locationUnavailable)
        }
    }

    private fun showAddressTown(addressTown: String?) {
        binding.messageText.text = if (gridView) {
            resources.getString(ResourceIds2.locationTown, addressTown)
        } else {
            resources.getString(ResourceIds2.locationUnavailable)
        }
        binding.messageText.visibility = if (addressTown.isNullOrEmpty()) GONE else VISIBLE
    }

    fun updateDistance(distance: Int, addressTown: String?) {
        // Negative values hide the view but do not return early, so the permission checks below
        // still run.
        visibility = if (distance > 0) VISIBLE else GONE
        if (distance == 0) {
            return
        }
        // Fine location shows the distance, coarse location only a generic text, otherwise the town
        val fineLocation = permissionManager.shouldShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocation = permissionManager.shouldShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Fine is checked first, so it wins when both checks are true. If neither is true and
        // addressTown is null, the text keeps whatever an earlier call set.
        if (fineLocation) {
            showDistance(distance)
        } else if (coarseLocation) {
            binding.messageText.setText(ResourceIds2.locationUnavailable)
        } else if (addressTown != null) {
            showAddressTown(addressTown)
        }
    }
}

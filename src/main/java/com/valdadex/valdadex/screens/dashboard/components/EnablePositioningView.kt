/*
 * A frame holding a single switch that requests fine location permission when it is turned on. If
 * permission is granted, the listener set through setEventListener is told; if it is denied, the
 * switch is turned back off. Turning the switch off never triggers a request.
 */
package com.valdadex.valdadex.screens.dashboard.components

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.FrameLayout

import com.google.android.material.switchmaterial.SwitchMaterial
import com.evdelix.toolkit.security.PermissionManager
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.util.extensions.getActivity
import app.extensions.toColorInt

class EnablePositioningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CompoundButton.OnCheckedChangeListener {
    private var eventListener: NearMeBanner.NearMeBannerEventListener? = null
    private val locationSwitch: SwitchMaterial

    init {
        // Setup layout
        locationSwitch = SwitchMaterial(context)
        locationSwitch.setId(R.id.near_me_switch)
        locationSwitch.setText(R.string.near_me_enable_positioning)
        locationSwitch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_location, 0, 0, 0)
        locationSwitch.setOnCheckedChangeListener(this)
        // The switch fills the width and wraps its height.
        addView(locationSwitch, ParamBuilder.frm().fillWrapped().build())
    }

    fun setEventListener(eventListener: NearMeBanner.NearMeBannerEventListener?) {
        this.eventListener = eventListener
    }

    /**
     * Only the background colour changes here; NearMeBanner calls it from both setDisplay and
     * onClick.
     */
    fun setDisplayType() {
        setBackgroundColor(R.color.appBackgroundSecondary.toColorInt(context))
    }

    //region - Listener
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // This early return also stops the setChecked(false) in the denial branch from starting a
        // second permission request.
        if (!isChecked)
            return

        PermissionManager.getInstance().requestPermission(context.getActivity(),
            { granted, _ ->
                if (granted) {
                    // With no listener set, a granted permission has no effect, and the switch
                    // stays on.
                    if (eventListener != null) {
                        eventListener!!.onHaveLocationPermissions()
                    }
                } else {
                    locationSwitch.setChecked(false)
                }
            },
            Manifest.permission.ACCESS_FINE_LOCATION)
    }

    //endregion
}

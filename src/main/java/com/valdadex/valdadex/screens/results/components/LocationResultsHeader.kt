/*
 * Shows a one-line header above location-based results: a tinted icon, a text describing the
 * listings found, and an optional "show all" link whose click goes to a listener set from outside.
 * bind decides visibility from the result count. It then picks one of four strings, depending on
 * whether the link is shown and whether fine location permission is granted. Without permission it
 * names a place instead, taken from the location argument or, if that is null, from the logged-in
 * user's town. With neither permission nor a login the text stays as it was.
 */
package com.valdadex.valdadex.screens.results.components

import android.Manifest
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.evdelix.toolkit.security.PermissionManager
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.Utils
import app.extensions.toColorInt
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import kotlin.math.roundToInt

class LocationResultsHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val resultsText: ValdadexTextView
    private val openAll: ValdadexTextView
    /**
     * Null until setLocationResultsEventListener is called; clicks on the link do nothing while it
     * is null.
     */
    private var locationResultsEventListener: LocationResultsHeaderEventListener? = null

    init {
        val padding = Utils.dpToPx(10)
        setPadding(0, padding, 0, padding)
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = HORIZONTAL

        addView(
            AppCompatImageView(context).apply {
                setImageResource(R.drawable.ic_local_fill)
                setColorFilter(R.color.appText.toColorInt(context), PorterDuff.Mode.SRC_IN)
            },
            ParamBuilder.lin().of(15).marginRight(5).centerVertical().build()
        )

        resultsText = ValdadexTextView(context).apply {
            isSingleLine = true
            textSize = 14f
            typeface = ValdadexFont.REGULAR
            setTextColor(R.color.appText.toColorInt(context))
            // Default text, shown until bind sets one and kept whenever bind returns before
            // setting text.
            setText(R.string.listings_near_you)
        }

        addView(resultsText, ParamBuilder.lin().wrapped().centerVertical().build())

        openAll = ValdadexTextView(context).apply {
            isSingleLine = true
            textSize = 14f
            typeface = ValdadexFont.REGULAR
            setTextColor(R.color.appDefinedPrimaryDarkMode.toColorInt(context))
            setText(resources.getString(R.string.show_all_filter), TextView.BufferType.NORMAL)
            // A click passes through the extension's listener and then reaches the event listener,
            // if one is set.
            setPreventDoubleClickListener {
                locationResultsEventListener?.onOpenAllLocationResults()
            }
        }

        addView(openAll, ParamBuilder.lin().wrapped().marginLeft(5).centerVertical().build())
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setLocationResultsEventListener(locationResultsEventListener: LocationResultsHeaderEventListener?) {
        this.locationResultsEventListener = locationResultsEventListener
    }

    fun bind(showOpenAll: Boolean, location: String?, resultCount: Int, searchDistance: Int) {
        var locationObj = location
        // A count of zero or below hides the whole header; any positive count shows it again
        // before the text is chosen.
        if (resultCount <= 0) {
            isVisible = false
            return
        } else {
            isVisible = true
        }

        val accountManager = AccountManager.getInstance()
        // Only fills a missing location; a non-null argument wins over the account town.
        if (locationObj == null && accountManager.isLoggedIn()) {
            locationObj = accountManager.getCurrentUser()!!.addressTown
        }

        // Applied before the early return below, so the link's visibility updates even when the
        // text does not.
        openAll.isVisible = showOpenAll

        val permissionManager = PermissionManager.getInstance()
        val locationPermissionGranted =
            permissionManager.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

        // Without permission and without a login there is neither a radius nor a town to show, so
        // the previous text stays.
        if (!locationPermissionGranted && !accountManager.isLoggedIn()) return

        // The distance is divided by 1000 and rounded: 25400 gives 25.4 and so "25", and 2500
        // gives "3". With no permission, or a distance of 0 or less, the argument is an empty
        // string.
        val distance = if (locationPermissionGranted && searchDistance > 0) {
            (searchDistance / 1000f).roundToInt().toString()
        } else {
            ""
        }

        // The link case drops the count from the string, and permission chooses a radius wording
        // over a place wording.
        resultsText.text = if (showOpenAll) {
            if (locationPermissionGranted) {
                context.getString(R.string.listings_in_radius, distance)
            } else {
                context.getString(R.string.listings_near_location, locationObj)
            }
        } else {
            if (locationPermissionGranted) {
                context.getString(
                    R.string.count_listings_in_radius,
                    resultCount.toString(),
                    distance
                )
            } else {
                context.getString(
                    R.string.count_listings_near_location,
                    resultCount.toString(),
                    locationObj
                )
            }
        }
    }

    /**
     * A single abstract method, so callers can pass a Kotlin lambda.
     */
    fun interface LocationResultsHeaderEventListener {
        fun onOpenAllLocationResults()
    }
}

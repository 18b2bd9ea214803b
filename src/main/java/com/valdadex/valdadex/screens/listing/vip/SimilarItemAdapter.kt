/*
 * Shows a list of item listings in a RecyclerView and binds each one to a SimilarItemCell along
 * with the user's latest location. The adapter observes the owner's lifecycle. On resume it
 * subscribes to the location LiveData and asks LocationManager for a fetch, and on pause it
 * unsubscribes. Each location update stores the LatLng and rebinds every row, so the cells can
 * recompute their near-me ribbon. Cell clicks go straight to the listener that is handed to each
 * cell.
 */
package com.valdadex.valdadex.screens.listing.vip

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.evdelix.toolkit.view.RoamViewHolder
import com.valdadex.valdadex.managers.LocationManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation

class SimilarItemAdapter(
    private val listener: Listener,
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context
) : RecyclerView.Adapter<RoamViewHolder>(), LifecycleObserver, Observer<UserLocation?> {
    /**
     * The adapter's own list of rows. updateSimilarItems replaces its contents wholesale, so the
     * caller's list object is never retained.
     */
    private val similarItems: MutableList<ItemListing>
    private val locationManager: LocationManager
    private val userLocationLiveData: LiveData<UserLocation?>
    /**
     * The last known user position. It stays null until the LiveData delivers a location. Cells
     * treat null as no location and hide the near-me ribbon.
     */
    private var location: LatLng? = null

    init {
        similarItems = ArrayList()
        locationManager = LocationManager()

        // Registering here drives onResume and onPause, so the location LiveData is observed only
        // between resume and pause. An owner that is already resumed calls onResume at once, so
        // the LiveData is set first.
        userLocationLiveData = locationManager.userLocationObservable
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Replaces all rows and redraws the whole list. An empty input leaves zero rows.
     */
    fun updateSimilarItems(similarItems: List<ItemListing>) {
        this.similarItems.clear()
        this.similarItems.addAll(similarItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RoamViewHolder {
        return RoamViewHolder(
            SimilarItemCell(
                viewGroup.context,
                listener
            )
        )
    }

    override fun onBindViewHolder(holder: RoamViewHolder, position: Int) {
        val cell = RoamViewHolder.getView(holder) as SimilarItemCell
        // Every row gets the same location, which is why a location change has to rebind all rows
        // rather than just one.
        cell.setItemListing(similarItems[position], location)
    }

    override fun getItemCount(): Int {
        return similarItems.size
    }

    override fun getItemId(position: Int): Long {
        // The row id is the listing's id.
        return similarItems[position].id.toLong()
    }

    override fun onChanged(userLocation: UserLocation?) {
        // A null UserLocation clears the stored position, so every near-me ribbon is hidden on the
        // next bind.
        location = userLocation?.latLng
        notifyDataSetChanged()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        userLocationLiveData.observe(lifecycleOwner, this)
        // Each resume also requests a fresh location. The result reaches onChanged only while this
        // observer is registered.
        locationManager.fetchLocation(context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // Once paused, location updates no longer reach the adapter, and the last stored location
        // stays in use for later binds.
        userLocationLiveData.removeObserver(this)
    }

    interface Listener : SimilarItemCell.Listener

    companion object {
        private const val TAG = "SimilarItemAdapter"
    }
}

/*
 * Shows the photos of one item listing in a full-screen, swipeable pager with a page indicator,
 * and tapping the frame closes the screen. The companion `launch` puts the listing id, the start
 * page and a preview flag into the extras. `onCreate` reads them, wires the pager and the
 * indicator to the shared `photos` list, and starts observing the listing in Realm. Each emitted
 * listing refills `photos` and notifies both adapters, so the pager and the indicator stay in step
 * with the stored row. The selected page is kept in `position` and saved across recreation.
 */
package com.valdadex.valdadex.screens.listing.gallery

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import transitions.ScreenTransition
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PhotoResource
import com.valdadex.valdadex.models.item.itemListingFromDraftListing
import app.realm.util.safeWrite
import app.ui.binding.GalleryBinding
import app.extensions.setDebouncedClickAction
import app.extensions.startActivityWithExtras
import app.ui.indicator.PagerIndicatorView
import io.realm.kotlin.Realm
import io.realm.kotlin.notifications.DeletedObject
import io.realm.kotlin.notifications.InitialObject
import io.realm.kotlin.notifications.PendingObject
import io.realm.kotlin.notifications.UpdatedObject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import app.analytics.TrackingScreen
import app.core.LayoutPagerAdapter
import utils.awaitObject
import utils.logError
import com.valdadex.valdadex.models.StoredMe
import screen.gallery.ZoomableImageView
import javax.inject.Inject

class GalleryActivity : GalleryActivityBase() {
    companion object {
        /**
         * Returns null when `fromActivity` is null; otherwise it returns whatever
         * `startActivityWithExtras` gives back.
         */
        fun launch(
            fromActivity: ValdadexActivity?,
            itemListing: ItemListing,
            customBytes: Int,
            isPreview: Boolean = false
        ): Int? {
            return fromActivity?.let {
                return it.startActivityWithExtras(
                    GalleryActivity::class.java,
                    Bundle().also {
                        it.putInt(
                            "com.valdadex.valdadex.screens.listing.gallery__bundle_key_ItemListingId",
                            itemListing.id
                        )
                        // `customBytes` is stored under the "position" key, and `onCreate` reads
                        // it back as the starting page.
                        it.putInt("position", customBytes)
                        it.putBoolean("isPreview", isPreview)
                    },
                    transitionAnim = ScreenTransition.ENTER,
                    requestCode = fromActivity.nextRequestCode()
                )
            }
        }
    }

    @Inject
    lateinit var realm: Realm

    private lateinit var binding: GalleryBinding

    /**
     * Lazy, so the indicator is built only when `onCreate` sets it as the navigator; its count
     * reads `photos` live each time.
     */
    private val navigatorAdapter by lazy {
        object : PagerIndicatorView(this) {
            override val itemCount: Int get() = photos.size
        }
    }

    /**
     * Reads `photos` only when the pager calls it, which happens after `photos` has been
     * initialised during construction.
     */
    private val adapter = object : LayoutPagerAdapter() {
        override fun getCount(): Int = photos.size

        override fun bindPage(position: Int, view: View?, parent: ViewGroup): View {
            // Reuses the page view handed back by the adapter when it is already a
            // `ZoomableImageView`, and creates a new one otherwise.
            val photoView = view as? ZoomableImageView ?: ZoomableImageView(parent.context)
            photoView.setPhotoResourceWithDefaults(photos[position], position)
            return photoView
        }
    }

    override fun getCurrentScreen() = TrackingScreen.GALLERY

    /**
     * Both adapters read this list, and only `bindListing` changes it, by clearing and refilling
     * it.
     */
    private val photos = mutableListOf<PhotoResource>()

    /**
     * Updated on every page selection and written out in `onSaveInstanceState`.
     */
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GalleryBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setDismissAnimation(ScreenTransition.EXIT)
        binding.frameContainer.setDebouncedClickAction { finish() }

        val isPreview = getIntentExtras()?.getBoolean("isPreview") ?: false

        // Saved state wins over the intent, so a recreated screen stays on the page last viewed
        // rather than the launch page.
        val initialPosition = savedInstanceState?.getInt("position") ?: intent.getIntExtra("position", 0)

        // A preview shows the listing copied from the active draft, stored under id 0
        val itemListingId = when(isPreview) {
            true -> 0
            // A missing key reads as 0, which `takeIf` turns into null; the observer coroutine
            // then logs an error instead of querying.
            false -> getIntentExtras()?.getInt("com.valdadex.valdadex.screens.listing.gallery__bundle_key_ItemListingId")
                ?.takeIf { it != 0 }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    if (!isPreview) return@launch
                    // Suspends until an active draft exists, then copies it inside a write
                    // transaction.
                    val draftListing = realm.query(ListingDraft::class, "isActiveDraft == \$0", true)
                        .first()
                        .awaitObject()
                    // Copy the active draft listing into the DB as an item listing
                    realm.safeWrite {
                        itemListingFromDraftListing(draftListing, false, accountManager = StoredMe)
                    }
                }
                // Runs alongside the draft copy without waiting for it, so in preview the id 0
                // query may find no object at first; the `PendingObject` branch ignores that case.
                launch {
                    if (itemListingId == null) {
                        logError("Unable to resolve item listing ID in gallery activity")
                    } else {
                        observeListing(itemListingId, initialPosition)
                    }
                }
            }
        }

        binding.imagePager.adapter = adapter

        binding.pageIndicator.setNavigator(navigatorAdapter)

        ViewPagerHelper.bind(binding.pageIndicator, binding.imagePager)

        binding.imagePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                // Only the newly selected page is set playing, and every other cached page view is
                // told to stop.
                for (position in 0..adapter.getRealCount()) {
                    (adapter.getViewAt(position) as? ZoomableImageView)?.setPlaying(i == position)
                }
                position = i
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", position)
    }

    private suspend fun observeListing(itemId: Int, initialPosition: Int) {
        // Only the first emission passes `initialPosition`, so later database updates refresh the
        // photos without moving the pager.
        realm.query(ItemListing::class, "id == \$0", itemId).first().asFlow()
            .collectLatest { listingData ->
                when (listingData) {
                    is InitialObject -> {
                        bindListing(listingData.obj, initialPosition)
                    }
                    is UpdatedObject -> {
                        bindListing(listingData.obj)
                    }
                    is PendingObject -> {
                        // No op
                    }
                    is DeletedObject -> {
                        logError("ItemListing removed while in GalleryView")
                    }
                }
            }
    }

    /**
     * With a null listing or no photos, the list is left empty and the indicator is hidden.
     */
    private fun bindListing(listing: ItemListing?, initialPosition: Int? = null) {
        photos.apply {
            clear()
            listing?.photos?.forEach { add(it) }
        }
        binding.pageIndicator.isVisible = photos.isNotEmpty()
        adapter.notifyDataSetChanged()
        navigatorAdapter.notifyDataSetChanged()
        // Applies only when the position is between 1 and size − 1, because page 0 is already the
        // pager's default. For example, with 3 photos a position of 2 shows the third photo, while
        // a position of 5 is ignored.
        initialPosition?.also { newPosition ->
            if (newPosition > 0 && newPosition < photos.size)
            binding.imagePager.currentItem = newPosition
        }
    }
}

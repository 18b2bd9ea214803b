/*
 * Lets the user pick photos from a device album, or take a new one, to attach to a listing draft,
 * with at most pickLimit picks. onCreate reads the limit, album and draft from the intent or saved
 * state, then either loads the album through GalleryController or rebuilds both lists from a
 * parcelled GallerySaveState. photoList backs the grid adapter and selectedPhotos holds the picks
 * in order; reselectPhotos and onClick give each pick an order of offset plus its index plus one.
 * Confirming adds the picks to the draft, then either returns a result or, in upload-to-web mode,
 * uploads through PhotosViewModel and saves the draft once every image has a server URL.
 */
package com.valdadex.valdadex.screens.makelisting.camera

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.apimanager.APIParams
import com.evdelix.apimanager.GsonObject
import com.evdelix.toolkit.drawable.RoundRectDrawable
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.databinding.ActivityGalleryBinding
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.screens.makelisting.camera.components.GalleryController
import com.valdadex.valdadex.screens.makelisting.camera.components.GalleryPhotoCell
import com.valdadex.valdadex.screens.makelisting.camera.components.Photo
import com.valdadex.valdadex.syi.photos.PhotosViewModel
import com.valdadex.valdadex.util.ValdadexViewHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Serves as the click listener for the camera button, the confirm text, the toolbar action and
 * every grid cell, so onClick tells them apart by view identity and type.
 */
@AndroidEntryPoint
class GalleryActivity : Hilt_GalleryActivity(), View.OnClickListener {

    companion object {
        const val ARG_IS_UPLOAD_TO_WEB = "upload_to_web"
        const val ARG_LIMIT = "limit"
        const val RETURN_FROM_GALLERY_SELECTION = 298

        /**
         * Fetches the draft from the server, makes it the only active draft in the UI Realm, and
         * opens this screen in upload-to-web mode with a limit of five minus the images the draft
         * already has; a draft with two images opens with a limit of 3.
         */
        @JvmStatic
        fun launchPhotoUploadToWeb(context: Context, draftId: String) {
            ServiceManager.getInstance().GET(
                "sell/drafts/$draftId",
                APIParams().with("useAttributes", false),
                object : ValdadexCallback() {
                    override fun onResult(
                        success: Boolean,
                        httpCode: Int,
                        serverCode: String?,
                        message: String?,
                        json: GsonObject?
                    ) {
                        // A failed request shows a toast. A success whose data yields no draft
                        // does nothing, and its transaction is cancelled.
                        if (success) {
                            // Each path below either commits or cancels the transaction opened
                            // here.
                            val realm = RealmManager.uiRealm()
                            realm.beginTransaction()

                            ListingDraft.fromJson(realm, ListingDraft.ReuseType.NONE, ServiceManager.getData(json))?.let { draft ->
                                val listingDrafts = realm.where(
                                    ListingDraft::class.java
                                ).equalTo(
                                    "activeDraft",
                                    true
                                ).findAll()

                                // Clears the flag on every previously active draft, so only the
                                // fetched draft stays active.
                                for (listing in listingDrafts) {
                                    listing.isActiveDraft = false
                                }

                                draft.isActiveDraft = true
                                // A draft with no image list stops here: the transaction is
                                // cancelled and no screen is launched.
                                val limit = 5 - (draft.draftContent?.images?.size ?: run {
                                    realm.cancelTransaction()
                                    return@let
                                })
                                realm.commitTransaction()

                                val intent = Intent(context, GalleryActivity::class.java)
                                // The draft travels as bundle extras, which onCreate reads back
                                // through ListingDraft.fromBundle.
                                val arg = draft.asBundle(null).apply {
                                    putBoolean(ARG_IS_UPLOAD_TO_WEB, true)
                                    putInt(ARG_LIMIT, limit)
                                }
                                intent.putExtras(arg)
                                // NEW_TASK is needed because the given context may not be an
                                // activity; CLEAR_TOP with SINGLE_TOP reuses an existing instance
                                // of this screen rather than stacking a new one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                context.startActivity(intent)
                            } ?: realm.cancelTransaction()
                        } else
                            Toast.makeText(
                                context,
                                R.string.misc_generic_error,
                                Toast.LENGTH_LONG
                            )
                                .show()
                    }
                })
        }
    }

    /**
     * Loads album photos, launches the camera and turns the camera result into a Photo; stopped on
     * pause and before opening the album list.
     */
    private lateinit var galleryController: GalleryController

    private lateinit var binding: ActivityGalleryBinding

    /**
     * Replaced as a whole by refetchPhotos; camera photos are inserted at index 0 and restored
     * photos are appended.
     */
    private var photoList: MutableList<Photo> = mutableListOf()
    /**
     * Picks in the order they were made; after a reload they are matched to photoList entries by
     * imageId, not by identity.
     */
    private val selectedPhotos: MutableList<Photo> = mutableListOf()

    private val requestedUploadPaths: MutableList<Uri> = mutableListOf()
    /**
     * Count of slots the draft already uses, five minus pickLimit, added to each pick's order so
     * new photos number after existing ones.
     */
    private var offset: Int = 0

    private var albumId: Long = 0
    private var albumTitle: String? = null
    private lateinit var photosViewModel: PhotosViewModel

    private var pickLimit: Int = 0
    private var draft: ListingDraft? = null
    private var isUploadToWeb = false

    @Inject
    lateinit var userSalesManager: UserSalesManager

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissAnimation(R.anim.activity_down)

        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isUploadToWeb = getIntentBoolean(ARG_IS_UPLOAD_TO_WEB)
        pickLimit = getIntentInt(ARG_LIMIT)

        // With a limit of 3 the offset is 2, so the first pick gets order 3.
        offset = 5 - pickLimit

        // Saved state wins over the intent, so an album chosen later survives recreation.
        if (savedInstanceState != null) {
            albumId = savedInstanceState.getLong("albumId")
            albumTitle = savedInstanceState.getString("albumTitle")
        } else {
            albumId = intent.getLongExtra("albumId", 0)
            albumTitle = intent.getStringExtra("albumTitle")
        }

        draft = ListingDraft.fromBundle(getIntentExtras())

        // photosViewModel is only created in this mode, and onClick only touches it when
        // isUploadToWeb is set.
        if (isUploadToWeb) {

            photosViewModel = ViewModelProvider(this)[PhotosViewModel::class.java]
            // The listener can fire several times; it returns early until no image of the draft
            // lacks a server URL.
            photosViewModel.onSaveDraftListener.observe(this) {
                // Only save once every image has a server URL
                if (draft?.draftContent?.images?.none { it.serverUrl.isNullOrEmpty() } != true) {
                    return@observe
                }

                // Releases the block taken when the user confirmed, then closes the screen.
                userSalesManager.saveDraft(draft) { _, _, _, _ ->

                    ActionBlocker.release()
                    finish()
                }
            }
        }

        binding.toolbar.title = if (TextUtils.isEmpty(albumTitle)) {
            getString(R.string.title_gallery)
        } else {
            albumTitle
        }

        binding.toolbar.setActionText(getString(R.string.make_listing_photo_albums))
        binding.toolbar.setActionClickListener(this)

        binding.gallerySelectCount.background = RoundRectDrawable(Color.WHITE).setCornerRadius(12f)
        binding.gallerySelectCamera.background = RoundRectDrawable(Color.WHITE).setCornerRadius(15f).makeLine(1)
        binding.gallerySelectCamera.setOnClickListener(this)

        galleryController = GalleryController()

        // The span count is derived from a cell size of 120.
        val gridLayoutManager = ValdadexGridLayoutManager(this, ValdadexGridLayoutManager.calculateSpanCount(120), RecyclerView.VERTICAL, false, 0f)

        binding.recyclerView.layoutManager = gridLayoutManager
        // Stable ids come from each photo's imageId through getItemId.
        galleryAdapter.setHasStableIds(true)
        binding.recyclerView.adapter = galleryAdapter

        updateActionState()

        // A fresh start loads the album; a recreation rebuilds from the parcelled state instead of
        // reloading.
        if (savedInstanceState == null) {
            refetchPhotos()
        } else {
            restorePhotos(savedInstanceState)
        }
    }

    /**
     * Reads photoList directly, so each change to that list is followed by a notify call on the UI
     * thread.
     */
    private val galleryAdapter: RecyclerView.Adapter<ValdadexViewHolder> = object : RecyclerView.Adapter<ValdadexViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValdadexViewHolder {
            val view = GalleryPhotoCell(parent.context)
            view.setOnClickListener(this@GalleryActivity)
            return ValdadexViewHolder(view)
        }

        override fun onBindViewHolder(holder: ValdadexViewHolder, position: Int) {
            val view = ValdadexViewHolder.getView(holder) as GalleryPhotoCell
            // Positions outside photoList, which refetchPhotos can replace, leave the cell's photo
            // unchanged.
            if (position >= 0 && position < photoList.size) {
                view.photo = photoList[position]
            }
        }

        override fun getItemId(position: Int): Long {
            // Positions past the end of the list get id 0.
            return if (position < photoList.size) photoList[position].imageId else 0L
        }

        override fun getItemCount(): Int = photoList.size
    }

    /**
     * Both lists are stored as PhotoSaveState values, which restorePhotos turns back into Photo
     * objects.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val savedPhotos = getSaveState(selectedPhotos)
        val totalPhotos = getSaveState(photoList)
        val saveState = GallerySaveState(savedPhotos, totalPhotos)

        outState.putLong("albumId", albumId)
        outState.putString("albumTitle", albumTitle)

        outState.putParcelable("gallerySaveState", saveState)
    }

    public override fun onPause() {
        super.onPause()
        galleryController.stop()
    }

    /**
     * A result code of 299 carries an album id and title and reloads the grid; any other result
     * goes to the controller, which may return a camera Photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 299) {
            albumId = data?.getLongExtra("album_id", 0) ?: 0
            albumTitle = data?.getStringExtra("album_title") ?: ""
            binding.toolbar.title = if (TextUtils.isEmpty(albumTitle)) {
                getString(R.string.title_gallery)
            } else {
                albumTitle
            }

            refetchPhotos()

            binding.recyclerView.adapter?.notifyDataSetChanged()

            updateActionState()
            return
        }

        // The controller call runs on a worker thread, and every list and view change is posted
        // back to the UI thread.
        Thread {
            val photo = galleryController.onActivityResult(this, requestCode, resultCode, data)

            if (photo == null) return@Thread

            runOnUiThread {
                // A camera photo is picked only while there is room; the order of 1 set here is
                // then recomputed by reselectPhotos from its index, so with offset 2 and one
                // earlier pick it becomes 4.
                if (selectedPhotos.size < pickLimit) {
                    photo.isSelected = true
                    photo.order = 1
                    selectedPhotos.add(photo)
                }
                photo.isRotate = true
                photoList.add(0, photo)

                reselectPhotos()

                binding.recyclerView.smoothScrollToPosition(0)
                binding.recyclerView.adapter?.notifyItemInserted(0)
                updateActionState()
            }
        }.start()
    }

    private fun getSaveState(photoList: List<Photo>): List<PhotoSaveState> {
        return photoList.map { photo ->
            from(photo)
        }.toList()
    }

    /**
     * Camera photos are rebuilt from their URI and rotated like fresh captures; others are
     * reloaded by image id. Selection state isn't stored, so reselectPhotos sets isSelected again.
     */
    private fun from(photoSaveState: PhotoSaveState): Photo {
        return when {
            photoSaveState.isCamera -> {
                Photo(photoSaveState.imageUri).apply {
                    isRotate = true
                }
            }
            else -> Photo(applicationContext, photoSaveState.imageId, photoSaveState.isInternal)
        }.apply {
            order = photoSaveState.order
        }
    }

    private fun from(photo: Photo): PhotoSaveState {
        return PhotoSaveState(
            imageId = photo.imageId,
            isInternal = photo.isInternal,
            order = photo.order,
            isCamera = photo.isCamera,
            imageUri = photo.photoURI
        )
    }

    /**
     * Replaces photoList with the list the controller returns. count tracks how many rows the
     * adapter has been told about, so each progress call inserts only the new tail: sizes 30 then
     * 50 notify ranges (0, 30) and then (30, 20).
     */
    private fun refetchPhotos() {
        photoList = galleryController.loadAllPhotos(this, albumId, object : GalleryController.GalleryLoadProgress {
            var count = 0
            override fun onProgress(foundPhotos: List<Photo>) {
                RLog.d("In Progress", photoList.size)

                reselectPhotos()

                binding.recyclerView.adapter?.notifyItemRangeInserted(count, photoList.size - count)
                count = photoList.size
            }

            override fun onComplete(foundPhotos: List<Photo>) {
            }
        }) as MutableList<Photo>
    }

    /**
     * Rebuilding Photo objects runs on a worker thread. The selection is posted before any found
     * photo, and posted runnables run in order, so reselectPhotos can mark each photo as it is
     * appended.
     */
    private fun restorePhotos(savedInstanceState: Bundle) {
        Thread {
            val saveState = savedInstanceState.getParcelable<GallerySaveState>("gallerySaveState")
                ?: return@Thread

            val restoredSelection = saveState.selectedPhotos.map { from(it) }
            runOnUiThread { selectedPhotos.addAll(restoredSelection) }

            saveState.foundPhotos.forEach {
                val restored = from(it)

                runOnUiThread {
                    photoList.add(restored)
                    reselectPhotos()

                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    updateActionState()
                    binding.gallerySelectCount.text = selectedPhotos.size.toString()
                }
            }
        }.start()
    }

    /**
     * For each pick, marks the first photoList entry with the same imageId as selected and sets
     * its order from the pick's index; with offset 0 the second pick gets order 2. Matching by id
     * lets picks carry over to newly loaded Photo objects.
     */
    private fun reselectPhotos() {
        for (selected in selectedPhotos) {
            for (photo in photoList) {
                if (selected.imageId == photo.imageId) {
                    photo.isSelected = true
                    photo.order = offset + selectedPhotos.indexOf(selected) + 1
                    break
                }
            }
        }
    }

    /**
     * Clears the listener first, so the confirm text is clickable only when something is picked
     * and no action is blocked; while blocked, a progress indicator replaces the text.
     */
    private fun updateActionState() {

        binding.actionText.setOnClickListener(null)
        binding.gallerySelectProgress.visibility = View.GONE

        if (selectedPhotos.size == 0) {
            binding.actionText.setTextColor(Color.WHITE)
            binding.actionText.text = CoreManager.formatString(R.string.make_listing_photo_count_info, pickLimit)
            binding.actionText.background = null
        } else {
            binding.actionText.setBackgroundColor(Color.WHITE)

            if (!ActionBlocker.blocked()) {
                binding.actionText.setTextColor(ResourcesCompat.getColor(resources, R.color.appDefinedPrimary, theme))
                binding.actionText.setOnClickListener(this)
                binding.actionText.setText(R.string.make_listing_photo_count_action)
            } else {
                binding.actionText.text = null
                binding.gallerySelectProgress.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        // Every click is ignored while ActionBlocker is held, including during an upload.
        if (ActionBlocker.blocked()) return

        if (v == binding.gallerySelectCamera) {
            galleryController.launchTakePhotoIntent(this)
            AnalyticsManager.tagScreen(AnalyticsManager.SCREEN.PHOTO_CAPTURE)
        } else if (v == binding.actionText && selectedPhotos.size > 0) {
            ActionBlocker.block()
            requestedUploadPaths.clear()
            draft?.addDraftPhotos(selectedPhotos)
                ?: run {
                    FirebaseCrashlytics.getInstance().log("draft is null. Related issue in fabric: https://www.fabric.io/valdadex/android/apps/com.valdadex/issues/594a3a40be077a4dcc69f11b")
                }
            if (isUploadToWeb)
                photosViewModel.startDraftImagesUpload()
            else {
                ActionBlocker.release()
                setResult(RETURN_FROM_GALLERY_SELECTION, Intent())
                finish()
            }
        } else if (v is GalleryPhotoCell) {
            val cell = v
            val photo: Photo = cell.photo ?: throw IllegalStateException("Required value was null.")
            // Deselecting renumbers the remaining picks so their orders stay contiguous: with
            // offset 1 and picks A, B, C at 2, 3, 4, removing B leaves A at 2 and C at 3. A full
            // refresh is needed because other cells show those numbers.
            if (photo.isSelected) {
                selectedPhotos.remove(photo)
                photo.isSelected = false

                for (selectedPhoto in selectedPhotos) {
                    selectedPhoto.order = offset + selectedPhotos.indexOf(selectedPhoto) + 1
                }

                binding.recyclerView.adapter?.notifyDataSetChanged()
            } else if (selectedPhotos.size < pickLimit) {
                selectedPhotos.add(photo)
                photo.order = offset + selectedPhotos.indexOf(photo) + 1
                photo.isSelected = true
            } else {
                NotificationDropdown.error().show(
                    R.string.title_select_photos,
                    CoreManager.formatString(R.string.make_listing_photo_count_error, pickLimit),
                    this
                )
            }
            cell.photo = photo

            binding.gallerySelectCount.text = selectedPhotos.size.toString()
        } else if (v.getId() == R.id.toolbar_action) {
            // Stops the controller before opening the album list.
            galleryController.stop()
            AlbumActivity.show(this)
        }
        // Runs after every branch, including taps at the limit, to refresh the confirm text.
        updateActionState()
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN {
        return AnalyticsManager.SCREEN.SELLING_PHOTO_SELECTION
    }

    override fun finish() {
        requestedUploadPaths.clear()
        super.finish()
    }
}

/*
 * Hosts the photo step of a listing draft, turning events from PhotosViewModel and from the photos
 * view in its binding into screen changes, activity launches and saves. The view model publishes
 * what should happen through LiveData, which this fragment observes and applies to the photos
 * view, the progress bar and the barcode button. User actions on the photos view go back to the
 * view model or to the host's ActivityListener. Adding photos first requests storage permissions,
 * then opens a gallery limited to the remaining image slots, and results of launched activities
 * are handed to the view model.
 */
package com.valdadex.valdadex.syi.photos

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.security.PermissionManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.components.popups.ConfirmDialogSheet
import com.valdadex.valdadex.databinding.SyiPhotosFragmentBinding
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.screens.makelisting.camera.DraftImagePagerActivity
import com.valdadex.valdadex.screens.makelisting.camera.GalleryActivity
import com.valdadex.valdadex.syi.ActivityListener
import com.valdadex.valdadex.syi.details.DetailsFragment
import com.valdadex.valdadex.syi.suggestions.BarcodeScannerBottomSheet
import com.valdadex.valdadex.syi.suggestions.result.BarcodeScannerResultBottomSheet
import com.valdadex.valdadex.util.AnimOption
import com.valdadex.valdadex.util.findListenerOrThrow
import com.valdadex.valdadex.util.presentActivityForResult
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhotosFragment : Hilt_PhotosFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so view callbacks must be tied to viewLifecycleOwner.
     */
    private var _binding: SyiPhotosFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in onAttach from the host via findListenerOrThrow, so it is available before any view
     * callback that saves a draft.
     */
    private lateinit var activityListener: ActivityListener
    internal val viewModel: PhotosViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SyiPhotosFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All observers use viewLifecycleOwner so they stop when the view is destroyed and never
        // touch a cleared binding.
        viewModel.apply {
            draftReadyListener.observe(viewLifecycleOwner, ::setListingDraft)
            removeImageListener.observe(viewLifecycleOwner, ::removeImage)
            removeImageListenerByPosition.observe(
                viewLifecycleOwner,
                ::removeImageByPosition
            )
            imageErrorListener.observe(viewLifecycleOwner, ::showImageError)
            imageErrorLogListener.observe(viewLifecycleOwner, ::logImageError)
            startUploadListener.observe(viewLifecycleOwner, ::startUpload)
            onShowExistingPhotoListener.observe(viewLifecycleOwner, ::onShowExistingPhoto)

            isUploadingLiveData.observe(viewLifecycleOwner) { isUploading ->
                binding.photos.isUploading = isUploading
            }

            progressBarListener.observe(viewLifecycleOwner) { progress ->
                binding.progressBar.isVisible = progress
            }

            // Before saving, the details fragment in the same parent manager, if present, is told
            // to update the draft; the save completion is ignored here, unlike in saveDraft.
            onSaveDraftListener.observe(viewLifecycleOwner) { draft ->
                val details =
                    parentFragmentManager.findFragmentById(R.id.details)
                if (details is DetailsFragment) {
                    details.updateDraft()
                }

                activityListener.onSaveContent(draft) { }
            }

            barcodeScannerListener.observe(viewLifecycleOwner, ::showBarcodeScanning)
        }

        binding.photos.apply {
            // The photos view's upload request goes through the permission check rather than
            // straight to the view model.
            uploadPhotoListener.observe(viewLifecycleOwner) { initiateUpload() }
            showExistingPhotoListener.observe(viewLifecycleOwner, ::showExistingPhoto)
            onSaveDraftListener.observe(viewLifecycleOwner, ::saveDraft)
        }

        binding.buttonScanBarcode.setPreventDoubleClickListener {
            val barcodeScannerBottomSheet = BarcodeScannerBottomSheet.newInstance()
                .apply {
                    // A scanned value opens a result sheet on the parent manager, and the barcode
                    // and event attribute chosen there are applied to the view model.
                    setCallback { value ->
                        BarcodeScannerResultBottomSheet.newInstance(value)
                            .apply {
                                setCallback { barcode, eventAttribute ->
                                    viewModel.onApplyBarcodeSuggestion(barcode, eventAttribute)
                                }
                            }
                            .show(parentFragmentManager, null)
                    }
                }

            barcodeScannerBottomSheet.show(childFragmentManager, null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activityListener = findListenerOrThrow(ActivityListener::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding avoids holding the destroyed view hierarchy, since the fragment can
        // outlive its view.
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // The request code is dropped, so the view model receives results from both the gallery
        // and the image pager without them being told apart here.
        viewModel.onActivityResult(resultCode, intent)
    }

    private fun saveDraft(draft: ListingDraft) {
        activityListener.onSaveContent(draft) {
            // Photo order is saved only once the host invokes the completion callback of the draft
            // save.
            binding.photos.savePhotoOrder()
        }
    }

    private fun showExistingPhoto(position: Int) {
        viewModel.onShowExistingPhoto(position)
    }

    /**
     * Receives the draft and tapped position from the view model after showExistingPhoto asked for
     * them, and opens the pager at that page.
     */
    private fun onShowExistingPhoto(dataToView: Pair<ListingDraft, Int>) {
        val (draft, position) = dataToView

        presentActivityForResult(
            DraftImagePagerActivity::class.java,
            BACK_FROM_DRAFT_IMAGE_ACTIVITY,
            draft.asBundle(Bundle().apply { putInt("page", position) }),
            AnimOption.SLIDE_UP
        )
    }

    private fun initiateUpload() {
        checkPermissions()
    }

    /**
     * On grant the view model starts the upload, which comes back through startUploadListener to
     * startUpload; on denial an explanation dialog is shown.
     */
    private fun checkPermissions() {
        PermissionManager.getInstance().requestPermission(
            activity,
            { isGranted, _ ->
                if (isGranted) {
                    viewModel.startUpload()
                } else {
                    ConfirmDialogSheet.showBasic(
                        R.string.make_listing_photo_error_permission,
                        activity as RoamActivity
                    )
                }
            },
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun startUpload(draft: ListingDraft) {
        // The gallery limit is the number of free slots, for example MAX_IMAGES 5 minus 3 existing
        // images gives 2; draftContent must be non-null here.
        presentActivityForResult(
            GalleryActivity::class.java,
            BACK_FROM_GALLERY,
            draft.asBundle(null).apply { putInt("limit", MAX_IMAGES - draft.draftContent!!.images.size) },
            AnimOption.SLIDE_UP
        )
    }

    private fun logImageError(fileUri: Uri?) {
        // A null uri is recorded as Unknown file so the report is still sent.
        FirebaseCrashlytics.getInstance().recordException(
            Exception(getString(R.string.attribute_image_error_uri) + " Uri:" + (fileUri?.toString()
                ?: "Unknown file"))
        )
    }

    private fun showImageError(msgResId: Int) {
        NotificationDropdown.error().show(msgResId, activity)
    }

    private fun removeImageByPosition(position: Int) {
        binding.photos.removeDraftImage(position)
    }

    private fun removeImage(imageId: String) {
        binding.photos.removeDraftImage(imageId)
    }

    private fun setListingDraft(draft: ListingDraft) {
        binding.photos.setListingDraft(draft)
    }

    /**
     * The button and its badge are shown or hidden together.
     */
    private fun showBarcodeScanning(show: Boolean) {
        binding.buttonScanBarcode.isVisible = show
        binding.badgeScanBarcode.isVisible = show
    }

    companion object {
        /**
         * Request codes passed with the launched activities; onActivityResult does not inspect
         * them.
         */
        const val BACK_FROM_DRAFT_IMAGE_ACTIVITY = 687
        const val BACK_FROM_GALLERY = 393

        /**
         * Maximum image count a draft can reach through the gallery, used to compute its limit.
         */
        const val MAX_IMAGES = 5
    }
}

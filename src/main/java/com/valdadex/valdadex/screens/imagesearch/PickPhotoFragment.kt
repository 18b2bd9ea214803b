/*
 * Lets the user choose a photo for image search with the camera or from the album, and hands it to
 * a confirm screen. Both activity-result launchers are registered when the fragment is
 * constructed. The camera writes into a cache file whose uri is kept in captureUri and saved in
 * the instance state, so the result can still be matched after the activity is recreated. Either
 * result, once present, logs an analytics event and shows ConfirmPhotoFragment in the dialog's
 * container on the child back stack.
 */
package com.valdadex.valdadex.screens.imagesearch

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.valdadex.valdadex.databinding.FragmentImageSearchBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import java.io.File

/**
 * Start of the image search: a full-screen dialog to take a photo or pick one from the album. The
 * chosen photo is confirmed in ConfirmPhotoFragment, shown as a child of this dialog, which
 * dismisses the dialog or pops back to the choice.
 */
class PickPhotoFragment : DialogFragment() {

    private var binding: FragmentImageSearchBinding? = null
    private var captureUri: Uri? = null

    /**
     * GetContent gives null when the user leaves the picker without choosing, and then nothing
     * happens.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            ImageSearchAnalytics.buttonAlbumImageSelected()
            showConfirmPhoto(uri, false)
        }
    }

    /**
     * The camera writes to the uri it was launched with and reports only whether a photo was
     * taken, so the uri comes from captureUri.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val uri = captureUri
        if (taken && uri != null) {
            ImageSearchAnalytics.buttonCameraCapture()
            showConfirmPhoto(uri, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar)
        // Restores the uri of a capture in progress; without it, a camera result after recreation
        // would find no uri and be dropped.
        captureUri = savedInstanceState?.getParcelable(KEY_CAPTURE_URI)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentImageSearchBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.takePictureButton.setPreventDoubleClickListener {
            ImageSearchAnalytics.buttonUploadFromCamera()
            // A fresh uri is created and stored before launching, so the callback and
            // onSaveInstanceState see the same one.
            createCaptureUri().also { captureUri = it }.let { takePicture.launch(it) }
        }
        binding.pickImageButton.setPreventDoubleClickListener {
            ImageSearchAnalytics.buttonUploadFromAlbum()
            // Limits the picker to images of any type.
            pickImage.launch("image/*")
        }
        binding.tipButton.setPreventDoubleClickListener {
            ImageSearchAnalytics.buttonHowToFromLaunchScreen()
            // The tips open as a child dialog on top of this one.
            TipsDialogFragment.newInstance().show(childFragmentManager, TAG_TIPS)
        }
        binding.cancelButton.setPreventDoubleClickListener {
            ImageSearchAnalytics.buttonCancel()
            dismiss()
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_CAPTURE_URI, captureUri)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // showConfirmPhoto checks the binding for null, so a result that arrives after the view is
        // gone does nothing.
        binding = null
    }

    private fun showConfirmPhoto(uri: Uri, isFromCamera: Boolean) {
        val container = binding?.fragmentContainer ?: return
        // Replacing the container and adding to the back stack lets back return from the confirm
        // screen to the choice.
        childFragmentManager.beginTransaction()
            .replace(container.id, ConfirmPhotoFragment.newInstance(uri, isFromCamera), ConfirmPhotoFragment.TAG)
            .addToBackStack(ConfirmPhotoFragment.TAG)
            .commit()
    }

    /** A new file under the cache's "images/" folder, shared through the app's FileProvider. */
    private fun createCaptureUri(): Uri {
        val context = requireContext()
        // mkdirs creates the folder if it is missing; the file itself is not created here.
        val folder = File(context.cacheDir, "images/").apply { mkdirs() }
        // Named from the current time in milliseconds, so two captures get different files unless
        // they fall in the same millisecond.
        val file = File(folder, "capture${System.currentTimeMillis()}")
        // The authority is the package name plus ".FileProvider" and must match the provider the
        // app declares.
        return FileProvider.getUriForFile(context, context.packageName + ".FileProvider", file)
    }

    companion object {
        private const val KEY_CAPTURE_URI = "key-capture-uri"
        private const val TAG_TIPS = "tag-tip-dialog"

        @JvmStatic
        fun newInstance() = PickPhotoFragment()
    }
}

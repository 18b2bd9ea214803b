/*
 * Asks for the camera permission and, once it is granted, launches an image-capture app that
 * writes into a new JPEG in the app's external pictures folder. The file's absolute path is saved
 * in a string preference, so scanAndGetUri, called after the capture returns, can find the file
 * even if this object was rebuilt. A denied permission, a file creation error or a FileProvider
 * rejection shows a snackbar with the message chosen through setMessageResId.
 */
package app.core

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.prefs2.PrefStore
import app.resources2.ResourceIds
import com.google.android.material.snackbar.Snackbar
import push.PermissionRequester
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class CameraCapture(
    private val permissionManager: PermissionRequester,
    private var fragment: Fragment
) {
    private val pathStore = PrefStore.StringPref("current_camera_save_path")
    private var messageResId = ResourceIds.cameraError

    private fun createImageFile(): File {
        // The pattern gives year, month, day, then hour, minute and second. createTempFile adds a
        // random part, so two captures in the same second still get different names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        )
        // The path is stored before the camera starts, and scanAndGetUri reads it back later.
        pathStore.value = image.absolutePath
        return image
    }
    private fun showSnackbar() = Snackbar.make(fragment.requireView(),
        messageResId, Snackbar.LENGTH_LONG
    ).show()
    fun setMessageResId(resId: Int) { messageResId = resId }

    fun scanAndGetUri(): Uri {
        val mediaScan = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(pathStore.value)
        val uri = Uri.fromFile(f)
        mediaScan.data = uri
        // The broadcast asks the media scanner to index the photo so gallery apps can list it. The
        // returned URI is a file URI, not the content URI that was given to the camera.
        fragment.requireContext().sendBroadcast(mediaScan)
        return uri
    }


    fun requestCameraPermission() {
        permissionManager.requestPermission(fragment.requireActivity(),
            { granted, _, _ ->
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (!granted) {
                    showSnackbar()
                    return@requestPermission
                }
                // When no app can handle the capture intent, nothing happens and no snackbar is
                // shown.
                if (takePictureIntent.resolveActivity(fragment.requireContext().packageManager) != null) {
                    var photoFile: File? = null
                    try{
                        photoFile = createImageFile()
                    } catch (ex: IOException) {
                        showSnackbar()
                    }

                    // photoFile stays null only if createImageFile threw, and that case was
                    // already reported.
                    if (photoFile != null) {
                        try {
                            // getUriForFile throws IllegalArgumentException when no provider with
                            // this authority covers the file's path; the catch below turns that
                            // into the snackbar.
                            val photoURI = FileProvider.getUriForFile(
                                fragment.requireContext(),
                                "${fragment.requireActivity().packageName}.FileProvider",
                                photoFile
                            )
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                            // The result comes back to the fragment under request code 2, so its
                            // result handler must check for that code.
                            fragment.startActivityForResult(takePictureIntent, 2)
                        }catch (ex: IllegalArgumentException){
                            showSnackbar()
                        }
                    }
                }
            },
            Manifest.permission.CAMERA)
    }
    companion object
}

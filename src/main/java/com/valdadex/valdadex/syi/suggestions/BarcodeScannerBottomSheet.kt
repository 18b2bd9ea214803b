/*
 * Hosts a camera barcode scanner in a bottom sheet and hands the first scanned code to a
 * caller-supplied callback. The sheet asks for the CAMERA permission and reports the outcome to
 * BarcodeScannerViewModel. It then reacts only to the view model's observable state and events. A
 * start-camera event binds a CameraX preview and an image analyzer whose results go back to the
 * view model. A non-null barcode in the state fires the callback and closes the sheet. Loading
 * state drives a vibration and a scan animation, and a permanent denial swaps the preview for a
 * rationale that links to the app's system settings.
 */
package com.valdadex.valdadex.syi.suggestions

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.device.DeviceDetails
import com.evdelix.toolkit.security.PermissionManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiBarcodeScannerBottomSheetBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.vibrateOnce
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executors
import javax.inject.Inject

@AndroidEntryPoint
class BarcodeScannerBottomSheet :
    Hilt_BarcodeScannerBottomSheet() {

    override val viewModel: BarcodeScannerViewModel by viewModels()

    override val hasSticky: Boolean = false

    @Inject
    lateinit var permissionManager: PermissionManager

    /**
     * Nullable: if no callback is set before a barcode arrives, the code is dropped, but the sheet
     * still dismisses.
     */
    private var callback: ((String) -> Unit)? = null

    /**
     * Frames are analyzed one at a time off the main thread; the executor lives as long as the
     * fragment, not its view.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The camera is not started here; the permission outcome goes to the view model, which
        // decides through its events.
        permissionManager.requestPermission(
            requireActivity(),
            object : PermissionManager.StatusCallback {
                override fun onResult(success: Boolean, accepted: MutableList<String>) {
                    viewModel.onPermissionResult(success)
                }

                override fun onNeverAskAgain(permission: String) {
                    viewModel.onShowPermissionRationale()
                }
            },
            Manifest.permission.CAMERA
        )
    }

    override fun setBinding() {
        val binding = SyiBarcodeScannerBottomSheetBinding.inflate(inflater)
            .apply {
                buttonBarcodeScannerCancel.setPreventDoubleClickListener {
                    viewModel.onCancel()
                }
                (containerBarcodeScannerHole.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                    if (DeviceDetails.isLandscape(requireContext())) "2:1" else "1:1"
            }
        _binding = binding
    }

    override fun setup() {
        setTitle(getString(R.string.barcode_scan))
        setTitleClose(true)

        with(viewModel) {
            selectObserve(BarcodeScannerState::barcode).observe(viewLifecycleOwner, ::handleBarcodeSuggestion)
            selectObserve(BarcodeScannerState::loading).observe(viewLifecycleOwner, ::handleLoading)

            // The camera starts only through this event, so the preview stays hidden until the
            // view model asks for it.
            startCameraEvent.observe(viewLifecycleOwner) {
                startCamera()
            }
            errorEvent.observe(viewLifecycleOwner) {
                showError(null, getString(it))
            }
            permissionPermanentlyDeniedEvent.observe(
                viewLifecycleOwner,
                ::showCameraRationale
            )
            openSettingsEvent.observe(viewLifecycleOwner) {
                PermissionManager.startInstalledAppDetailsActivity(requireActivity())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shut down after super so no further analysis tasks are accepted once the fragment is
        // gone.
        analysisExecutor.shutdown()
    }

    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    private fun startCamera() {
        binding.apply {
            previewBarcodeScanner.isVisible = true
            overlayBarcodeScanner.isVisible = true

            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

            // The listener runs on the main executor because CameraX binding must happen on the
            // main thread.
            cameraProviderFuture.addListener({
                try {
                    // Clears use cases left from an earlier start, so a repeated start event does
                    // not bind the same camera twice.
                    cameraProviderFuture.get().unbindAll()

                    val cameraProvider = cameraProviderFuture.get()
                    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(previewBarcodeScanner.surfaceProvider)

                    val analysisUseCase = ImageAnalysis.Builder().build().apply {
                        setAnalyzer(
                            analysisExecutor,
                            BarcodeScannerAnalyzer {
                                viewModel.onBarcodeScanned(it)
                            }
                        )
                    }

                    // Bound to the fragment itself rather than viewLifecycleOwner, so the camera
                    // stops and releases with the fragment's lifecycle.
                    cameraProvider.bindToLifecycle(
                        this@BarcodeScannerBottomSheet,
                        cameraSelector,
                        preview,
                        analysisUseCase
                    )
                } catch (e: Exception) {
                    // Any provider or binding failure is reported to the view model and also
                    // logged to Crashlytics.
                    viewModel.onCameraError()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }, ContextCompat.getMainExecutor(requireContext()))
        }
    }

    private fun handleBarcodeSuggestion(suggestion: String?) {
        // Null is the initial state, meaning no barcode has been found yet.
        suggestion ?: return

        callback?.invoke(suggestion)
        dismiss()
    }

    private fun handleLoading(isLoading: Boolean) {
        // Vibrates each time a true loading value is delivered.
        if (isLoading) {
            requireContext().vibrateOnce()
        }

        binding.imageBarcodeScannerAnimation.run {
            isVisible = isLoading
            if (isLoading) startScan() else stopScan()
        }
    }

    /**
     * The delivered value is ignored; any emission shows the rationale.
     */
    private fun showCameraRationale(ignore: Boolean) {
        binding.apply {
            previewBarcodeScanner.isVisible = false
            containerCameraPermissionRationale.isVisible = true
            switchCameraAllow.setOnClickListener {
                viewModel.onOpenSettings()
            }
            // Posted so the scroll runs after layout includes the newly visible rationale
            // container.
            root.post {
                root.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    companion object {
        fun newInstance() = BarcodeScannerBottomSheet()
    }
}

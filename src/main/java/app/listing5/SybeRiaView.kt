/*
 * Builds a Compose camera screen that shows a live CameraX preview with a row of chosen photos and
 * action buttons when camera permission, storage access and a camera are all present, and a
 * permission prompt with the same row and actions otherwise. Every user action is reported upward
 * through onEvent. One-shot commands such as TakePhotoEvent and ScrollToEndEvent arrive on the
 * singleEvent flow, and each is collected by its own LaunchedEffect. A capture writes a JPEG into
 * MediaStore on the given executor and reports the saved Uri or the error through onEvent, then
 * runs the flash overlay animation. SybeRiaViewState is only read here, and local state is limited
 * to animation, zoom, focus and request flags.
 */
package app.listing5

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import app.icons.album
import valdadex.components.compose.Marker
import valdadex.components.compose.LabelText
import valdadex.components.compose.LoadingIndicator
import valdadex.components.compose.BodyText as ParagraphText
import components.PrimaryButton
import valdadex.components.compose.ValdadexOutlinedButton as SecondaryButton
import valdadex.components.compose.TitleText
import valdadex.components.compose.appClickable
import app.compose.util.isTablet
import app.extensions.performHapticFeedback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.log.recordMessage
import app.log.recordTagged
import push.PermissionHelper
import resources.R
import valdadex.components.compose.AppTheme
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Chooses between the camera layout and the permission layout. The camera branch needs camera
 * permission, storage access and state.hasCamera together. If any one is missing, the permission
 * view takes the remaining weight, and the photo row appears there only once state.isLoading is
 * false. The enabled flag passed to the actions is permission granted and hasCamera. In the camera
 * branch it is therefore always true. In the fallback branch it is still true when storage is the
 * only thing missing.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SybeRiaView(
    singleEvent: Flow<Any>,
    onEvent: (Any) -> Unit,
    state: SybeRiaViewState,
    executor: Executor,
) {
    // Accompanist keeps this status observable, so granting the permission recomposes and swaps
    // the layout without any event being sent.
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // From Android 11 on, saving to the media store needs no storage permission
    val storageGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) true else rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE).status.isGranted

    Column(
        modifier = Modifier.fillMaxSize().padding(bottom = 32.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (permissionState.status.isGranted && state.hasCamera && storageGranted) {
            // Weight with fill = false lets the preview use at most the leftover height without
            // being stretched to it, which leaves room for the photo row below.
            CameraView(modifier = Modifier.weight(1f, fill = false), onEvent = onEvent, isFlashOn = state.isFlashOn, isFrontCamera = state.isFrontCamera,
                isCameraPaused = state.isCameraPaused, singleEvent = singleEvent, executor = executor, canSwitchCamera = state.canSwitchCamera)
            ChosenPhotosRowWithActions(singleEvent, onEvent, state, enabled = permissionState.status.isGranted && state.hasCamera)
        } else {
            // Here the weight does fill, so the prompt pushes the photo row and actions to the
            // bottom under SpaceBetween.
            RequestPermissionsView(modifier = Modifier.weight(1f).padding(horizontal = 16.dp), cameraPermissionState = permissionState, storageGranted = storageGranted, hasCamera = state.hasCamera, onEvent = onEvent)
            if (!state.isLoading) ChosenPhotosRowWithActions(singleEvent, onEvent, state, enabled = permissionState.status.isGranted && state.hasCamera)
        }
    }
}

/**
 * Shows state.instantPhotos as a horizontal row of square cells. Each side is 90 dp, or the
 * available width minus 16 dp when that is smaller. For example, an 80 dp wide slot gives 64 dp
 * cells. The row scrolls to its last item whenever a ScrollToEndEvent arrives.
 */
@Composable
fun PhotosView(modifier: Modifier = Modifier, singleEvent: Flow<Any>, onEvent: (Any) -> Unit, state: SybeRiaViewState) {
    val scrollState = rememberLazyListState()
    BoxWithConstraints(modifier = modifier) {
        val size = min(90.dp, maxWidth - 16.dp)
        LazyRow(modifier = Modifier.align(Alignment.Center).height(size).fillMaxWidth(), state = scrollState,
            contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.instantPhotos.size) { index -> PhotoItem(state = state, index = index, size = size, onEvent = onEvent) }
        }
    }
    // Keyed on Unit, so the collector starts once while this view stays composed. collectLatest
    // drops an unfinished scroll when a newer event arrives. lastIndex is -1 for an empty list, so
    // the value is clamped to 0.
    LaunchedEffect(Unit) {
        singleEvent.filterIsInstance<ScrollToEndEvent>().collectLatest {
            scrollState.animateScrollToItem(state.instantPhotos.lastIndex.coerceAtLeast(0))
        }
    }
}

@Composable
private fun PhotoItem(modifier: Modifier = Modifier, state: SybeRiaViewState, index: Int, size: Dp, onEvent: (Any) -> Unit) {
    // getOrNull yields null both for an index outside the list and for a null entry, and either
    // case draws an empty cell chosen by state.getState(index).
    val photo = state.instantPhotos.getOrNull(index)
    if (photo == null) EmptyPhotoCell(modifier, state.getState(index), size, onEvent) else PhotoCell(modifier, index, size, photo, state.isUploading, onEvent)
}

/**
 * Loads the photo from its server URL when one is set, otherwise from its local Uri, and crops it
 * to fill the square. The close button sits at the top-end corner, shifted 20 dp right and 20 dp
 * up, so its 48 dp touch target overhangs the cell. It sends SybeRiaClick with the cell index and
 * is disabled while an upload runs.
 */
@Composable
fun PhotoCell(modifier: Modifier = Modifier, index: Int, size: Dp, sybeRia: SybeRia, isUploading: Boolean, onEvent: (Any) -> Unit) {
    Box(modifier = modifier.size(size)) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(sybeRia.serverUrl ?: sybeRia.internalUri).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        IconButton(
            onClick = { onEvent(SybeRiaClick(index)) },
            modifier = Modifier.align(Alignment.TopEnd).offset(20.dp, (-20).dp).size(48.dp),
            enabled = !isUploading
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * Draws nothing at all for ProcessingState.Empty. Any other state gets a bordered square that
 * sends ResetInstantPhotos when tapped. The border uses the "next" colour only for
 * ProcessingState.Next. The cell shows a loading indicator for Processing and the add-photo icon
 * for every other state.
 */
@Composable
fun EmptyPhotoCell(modifier: Modifier = Modifier, state: ProcessingState, size: Dp, onEvent: (Any) -> Unit) {
    if (state != ProcessingState.Empty) {
        Box(
            modifier = modifier.size(size)
                .border(BorderStroke(1.dp, colorResource(if (state == ProcessingState.Next) R.color.photo_cell_border_next else R.color.photo_cell_border)))
                .appClickable(onClick = { onEvent(ResetInstantPhotos) })
        ) {
            when (state) {
                ProcessingState.Processing -> LoadingIndicator(Modifier.align(Alignment.Center))
                else -> Image(
                    painter = painterResource(R.drawable.ic_add_photo),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).size(24.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.photo_cell_icon))
                )
            }
        }
    }
}

/**
 * Binds a CameraX preview and image capture to the current lifecycle owner and draws the preview
 * in a square box with focus, flash and control overlays. One effect rebinds whenever the lens or
 * the pause flag changes and installs the touch listener that drives pinch zoom and tap-to-focus.
 * A second effect turns TakePhotoEvent into captures. Flash and lens choice come from the caller,
 * and this view only reports toggles.
 */
@Composable
fun CameraView(modifier: Modifier = Modifier, onEvent: (Any) -> Unit, isFlashOn: Boolean, isFrontCamera: Boolean, isCameraPaused: Boolean, singleEvent: Flow<Any>, executor: Executor, canSwitchCamera: Boolean) {
    // Mirrors isFrontCamera, and as a LaunchedEffect key it makes a lens change trigger a rebind.
    var lensFacing by remember { mutableStateOf(CameraSelector.LENS_FACING_BACK) }
    // Starts true, so the flash button shows until a bound camera reports that it has no flash
    // unit.
    var hasFlashUnit by remember { mutableStateOf(true) }
    // Remembered, so the same ImageCapture survives recompositions. Its flash mode is reassigned
    // on every recomposition, so a flash toggle takes effect without rebinding.
    val captureUseCase = remember { ImageCapture.Builder().build() }

    lensFacing = if (!isFrontCamera) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
    captureUseCase.flashMode = if (isFlashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val preview = Preview.Builder().build()
    val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
    val previewView = remember {
        PreviewView(context).apply {
            // COMPATIBLE mode renders through a TextureView, which follows ordinary view clipping
            // such as clipToOutline.
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            clipToOutline = true
        }
    }
    // Alpha of the full-size overlay shown after each capture.
    val flashAlpha = remember { Animatable(0f) }
    // Alpha of the focus ring, pulsed after each tap-to-focus.
    val focusAlpha = remember { Animatable(0f) }
    // Last tap position in preview pixels, which places the focus ring.
    var focusOffset by remember { mutableStateOf(Offset(0f, 0f)) }
    // Holds the running focus pulse so that a new tap cancels it before starting another.
    var focusJob by remember { mutableStateOf<Job?>(null) }
    // Set by the scale detector, and tells the next finger lift to end the pinch instead of
    // focusing.
    var isZooming by remember { mutableStateOf(false) }

    // Each run first unbinds all use cases, so pausing releases the camera and a lens change never
    // leaves the old camera bound. If binding fails, the error is logged, the preview surface is
    // still connected, and the effect returns early without touch handling.
    LaunchedEffect(lensFacing, isCameraPaused) {
        val cameraProvider = context.awaitCameraProvider()
        cameraProvider.unbindAll()
        if (!isCameraPaused) {
            val camera = try {
                // bindToLifecycle throws when no camera matches the selector or when the use cases
                // are already bound elsewhere, and the catch covers both cases.
                cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, captureUseCase)
            } catch (e: Exception) {
                recordTagged("Camera", "Unable to resolve camera or already been bound to another lifecycle", e)
                preview.setSurfaceProvider(previewView.surfaceProvider)
                return@LaunchedEffect
            }
            hasFlashUnit = camera.cameraInfo.hasFlashUnit()
            val scaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    isZooming = true
                    // Zoom is applied relative to the current ratio, falling back to 1 when no
                    // zoom state is known yet. For example, at 2.0x a pinch step with scaleFactor
                    // 1.1 requests 2.2x.
                    val zoomRatio = camera.cameraInfo.zoomState.value?.zoomRatio ?: 1f
                    camera.cameraControl.setZoomRatio(zoomRatio * detector.scaleFactor)
                    return true
                }
            })
            // A tap focuses at the touch point; lifting the finger after a pinch only ends the zoom
            previewView.setOnTouchListener { _, event ->
                scaleGestureDetector.onTouchEvent(event)
                when (event.action) {
                    // Returning true for ACTION_DOWN claims the gesture, so the later ACTION_UP is
                    // delivered to this listener.
                    MotionEvent.ACTION_DOWN -> true
                    MotionEvent.ACTION_UP -> {
                        if (isZooming) {
                            isZooming = false
                        } else {
                            val meteringPointFactory = previewView.meteringPointFactory
                            // The metering point factory maps view coordinates to the camera, so
                            // the raw touch x and y are passed unchanged.
                            val point = meteringPointFactory.createPoint(event.x, event.y)
                            val action = FocusMeteringAction.Builder(point).build()
                            camera.cameraControl.startFocusAndMetering(action)
                            focusOffset = Offset(event.x, event.y)
                            focusJob?.cancel()
                            // The pulse runs in the effect's coroutine scope, so it is cancelled
                            // when the effect restarts on a lens or pause change.
                            focusJob = launch { runFocusPulseAnimation(focusAlpha) }
                        }
                        true
                    }
                    else -> false
                }
            }
        }
        // Reached after a successful bind and also when paused. Only the failure path sets the
        // surface provider earlier and returns.
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }

    // Each TakePhotoEvent starts a capture and then the flash animation. takePhoto returns at
    // once, and with collectLatest a newer event cancels a running animation, while the capture
    // already handed to CameraX goes on.
    LaunchedEffect(Unit) {
        singleEvent.filterIsInstance<TakePhotoEvent>().collectLatest {
            takePhoto(context.contentResolver, captureUseCase, executor,
                { onEvent(PhotoSaved(it)) },
                { onEvent(PhotoSaveFailed(it)) })
            runCaptureFlashAnimation(flashAlpha)
        }
    }

    Column(modifier = modifier.padding(bottom = 12.dp).withRippleRemoved()) {
        Box(modifier = modifier.aspectRatio(1f).clipToBounds()) {
            AndroidView(factory = { previewView }, modifier = Modifier.fillMaxHeight())
            Image(
                painter = painterResource(R.drawable.ic_focus),
                contentDescription = null,
                modifier = Modifier
                    .offset { IntOffset((focusOffset.x.toDp() - 28.dp).roundToPx(), (focusOffset.y.toDp() - 28.dp).roundToPx()) }
                    .size(56.dp)
                    .alpha(focusAlpha.value)
            )
            Box(modifier = Modifier.alpha(flashAlpha.value).fillMaxSize().background(colorResource(R.color.camera_flash_overlay)))
            // The flash button shows only when the bound camera has a flash unit and the back lens
            // is selected.
            if (hasFlashUnit && !isFrontCamera) FlashIcon(modifier = Modifier.padding(end = 10.dp, bottom = 10.dp).align(Alignment.BottomEnd), isFlashOn = isFlashOn, onClick = { onEvent(ToggleFlash) })
            // The camera switch button depends only on state.canSwitchCamera and sends
            // ToggleCamera. The lens itself changes once the caller flips isFrontCamera.
            if (canSwitchCamera) ToggleCameraIcon(modifier = Modifier.padding(start = 10.dp, bottom = 10.dp).align(Alignment.BottomStart), onClick = { onEvent(ToggleCamera) })
        }
    }
}

/**
 * Shows the on or off flash drawable in its own colours, because tint is Unspecified, at the size
 * from cameraViewIconSize. It forwards the click and keeps no flash state of its own.
 */
@Composable
private fun FlashIcon(modifier: Modifier = Modifier, isFlashOn: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            imageVector = ImageVector.vectorResource(if (isFlashOn) R.drawable.ic_flash_on else R.drawable.ic_flash_off),
            contentDescription = null,
            modifier = Modifier.size(cameraViewIconSize()),
            tint = Color.Unspecified
        )
    }
}

@Composable
private fun ToggleCameraIcon(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
    }
}

/**
 * Turns the ListenableFuture for the process-wide camera provider into a suspend call that resumes
 * on the main executor. future.get() is called only after completion, so it does not block the
 * main thread.
 */
suspend fun Context.awaitCameraProvider(): ProcessCameraProvider = suspendCoroutine { cont ->
    val future = ProcessCameraProvider.getInstance(this)
    future.addListener({ cont.resume(future.get()) }, ContextCompat.getMainExecutor(this))
}

/**
 * Starts an asynchronous capture into MediaStore's external images collection, named by the
 * current time in milliseconds and typed as JPEG. The callbacks run on the given executor, so
 * onImageCaptured and onCaptureError are forwarded on that executor's thread. A success without a
 * saved Uri is only logged, and neither callback is invoked.
 */
private fun takePhoto(
    resolver: ContentResolver,
    imageCapture: ImageCapture,
    executor: Executor,
    onImageCaptured: (Uri) -> Unit,
    onCaptureError: (ImageCaptureException) -> Unit
) {
    val imageName = System.currentTimeMillis()

    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
    }

    // Save the image straight into the shared media store
    val outputOptions = ImageCapture.OutputFileOptions.Builder(
        resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues).build()

    imageCapture.takePicture(outputOptions, executor, object : ImageCapture.OnImageSavedCallback {
        override fun onError(exception: ImageCaptureException) {
            onCaptureError(exception)
        }

        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            outputFileResults.savedUri?.let {
                onImageCaptured(it)
            } ?: recordMessage("takePhoto", "Failed to retrieve savedUri")
        }
    })
}

/**
 * Snaps the overlay to transparent, fades it fully in over 600 ms, holds it for 2000 ms, then
 * hides it at once. One capture therefore keeps the overlay visible for about 2.6 s.
 */
private suspend fun runCaptureFlashAnimation(flashAlpha: Animatable<Float, AnimationVector1D>) {
    flashAlpha.snapTo(0f)
    flashAlpha.animateTo(1f, animationSpec = tween(durationMillis = 600))
    delay(2000)
    flashAlpha.snapTo(0f)
}

/**
 * Raises the focus ring to half opacity and back to zero in 35 ms each, about 70 ms in total. The
 * parameter named flashAlpha here receives focusAlpha.
 */
private suspend fun runFocusPulseAnimation(flashAlpha: Animatable<Float, AnimationVector1D>): AnimationResult<Float, AnimationVector1D> {
    flashAlpha.animateTo(0.5f, animationSpec = tween(durationMillis = 35))
    return flashAlpha.animateTo(0f, animationSpec = tween(durationMillis = 35))
}

/**
 * Places the album and upload buttons in equal-weight halves, with a round 75 dp camera button
 * between them only when hasCamera is true. Disabled controls are drawn at 40% opacity.
 * isAlbumEnabled only sets the album button's opacity, because no enabled flag is passed to it,
 * while the camera button is also disabled. The upload button shows its loading state while
 * isUploading is true.
 */
@Composable
fun ActionsView(hasCamera: Boolean, isCameraEnabled: Boolean, isAlbumEnabled: Boolean, isUploading: Boolean,
                onEvent: (Any) -> Unit) {
    val view = LocalView.current
    Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        LabeledIconButton(
            modifier = Modifier.alpha(if (isAlbumEnabled) 1f else 0.4f).weight(1f).align(Alignment.CenterVertically),
            painter = rememberVectorPainter(Marker.INSTANCE.album),
            iconSize = buttonIconSize(),
            textRes = R.string.add_photos,
            onClick = { onEvent(ResetInstantPhotos) }
        )

        if (hasCamera) {
            // A haptic tick plays before CameraButton is sent.
            IconButton(
                onClick = {
                    view.performHapticFeedback()
                    onEvent(CameraButton)
                },
                modifier = Modifier.alpha(if (isCameraEnabled) 1f else 0.4f).size(75.dp),
                enabled = isCameraEnabled
            ) {
                Icon(imageVector = Icons.Filled.AddCircle, contentDescription = null, modifier = Modifier.fillMaxSize())
            }
        }

        LabeledIconButton(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            painter = painterResource(R.drawable.ic_upload),
            textRes = R.string.upload_photos,
            iconSize = buttonIconSize(),
            onClick = { onEvent(UploadPhotos) },
            isLoading = isUploading
        )
    }
}

/**
 * Flash icon size is 50 dp on tablets and 36 dp otherwise.
 */
@Composable
private fun cameraViewIconSize(): Dp = when (isTablet()) {
    true -> 50.dp
    false -> 36.dp
}

/**
 * Explains the missing access and offers two ways forward: choosing from the album and granting
 * the camera. The album button sends PermissionsGranted when every storage permission from
 * PermissionHelper is already granted, and ResetInstantPhotos otherwise. The camera button, shown
 * only when a camera exists, launches the permission request until openSettings becomes true, and
 * after that it sends OpenAppSettings.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestPermissionsView(modifier: Modifier, cameraPermissionState: PermissionState, storageGranted: Boolean,
                           hasCamera: Boolean, onEvent: (Any) -> Unit) {
    val galleryPermissionsState = rememberMultiplePermissionsState(PermissionHelper.getStoragePermissions())
    // Once the camera request can no longer be shown, or storage is missing, the user is sent to the settings
    var cameraRequested by remember { mutableStateOf(false) }
    // && binds tighter than ||, so missing storage alone selects settings. For example, with
    // storage granted and the camera denied without rationale after a request, the value is true.
    // A first denial that still shows rationale gives false.
    val openSettings = cameraPermissionState.status is PermissionStatus.Denied && !cameraPermissionState.status.shouldShowRationale && cameraRequested || !storageGranted

    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_camera_permission),
            contentDescription = null,
            modifier = Modifier.width(100.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.height(32.dp))
        TitleText(text = stringResource(R.string.camera_permission_title), textAlign = TextAlign.Center, style = AppTheme.typography.heading)
        Spacer(modifier = Modifier.height(8.dp))
        ParagraphText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(if (storageGranted) R.string.camera_permission_message else R.string.camera_and_storage_permission_message),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.choose_from_album),
            onClick = { onEvent(if (galleryPermissionsState.allPermissionsGranted) PermissionsGranted else ResetInstantPhotos) }
        )
        Spacer(modifier = Modifier.height(8.dp))
        if (hasCamera) {
            SecondaryButton(
                text = stringResource(if (openSettings) R.string.open_settings else R.string.allow_camera_access),
                onClick = {
                    if (openSettings) {
                        onEvent(OpenAppSettings)
                    } else {
                        cameraRequested = true
                        cameraPermissionState.launchPermissionRequest()
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Stacks the photo row and an optional one-line hint, then the actions. ActionsView is emitted
 * after the Column, so it becomes a separate child of the caller's layout. The first ActionsView
 * argument is the enabled flag, so the camera button is hidden rather than dimmed while the
 * permission is missing. A null hintText shows an empty line whenever showHint is true.
 */
@Composable
private fun ChosenPhotosRowWithActions(singleEvent: Flow<Any>, onEvent: (Any) -> Unit, state: SybeRiaViewState, enabled: Boolean) {
    Column(modifier = Modifier) {
        PhotosView(singleEvent = singleEvent, onEvent = onEvent, state = state)
        if (state.showHint) {
            Spacer(modifier = Modifier.height(16.dp))
            LabelText(text = state.hintText ?: "", modifier = Modifier.padding(horizontal = 16.dp), maxLines = 1)
        }
    }
    ActionsView(enabled, state.isCameraEnabled, state.isAlbumEnabled, state.isUploading, onEvent)
}

/**
 * Labelled action icons are 35 dp on tablets and 24 dp otherwise.
 */
@Composable
private fun buttonIconSize(): Dp = when (isTablet()) {
    true -> 35.dp
    false -> 24.dp
}

// Swallows taps so they do not reach what lies beneath the camera area
private fun Modifier.withRippleRemoved() = composed {
    // composed gives each modified element its own remembered interaction source. indication =
    // null removes the ripple, and the empty onClick consumes the tap.
    clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = {})
}

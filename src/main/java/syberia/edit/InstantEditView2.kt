/*
 * Shows a photo in a square crop view, restores its saved transform and brightness, and saves the
 * crop as a JPEG with brightness baked in. loadPhoto sets the image and a transform listener; when
 * loading completes, restoreAfterLoad reapplies the saved matrix and brightness and sends
 * CropViewLoadComplete, after which rotate, scale and touch changes flow out through events.
 * setBrightness and rotateCrop change the live view, and saveCroppedImage crops, rewrites the
 * output file with the current filter and returns its uri with the matrix JSON that a later
 * InstantEditPhoto feeds back in. The loading and saving flags gate event forwarding and
 * overlapping saves, and lastEditKey skips repeat loads of the same photo.
 */
package syberia.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.extensions.loadBitmap
import app.listing2.findLifecycleOwner
import app.log.AppLogger
import app.ui.binding.ImageCropBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.TransformImageView
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstantEditView2(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives every edit event; while it is null, events are simply dropped.
     */
    var events: ((InstantEditEvent) -> Unit)? = null

    /**
     * Current brightness filter, or null when none; set by setBrightness, read by saveCroppedImage
     * to bake brightness into the saved file, and cleared on each new load.
     */
    private var colorFilter: ColorMatrixColorFilter? = null
    /**
     * imageId plus uri path of the last requested photo, used by loadPhoto to skip repeat loads;
     * cleared on load failure so the same photo can be retried.
     */
    private val lastEditKey = AtomicReference<String>()
    /**
     * True from loadPhoto until restoring finishes or the load fails; while set, rotate and scale
     * callbacks are not forwarded.
     */
    private val loading = AtomicBoolean()
    /**
     * True while a crop save is running, so overlapping save calls are ignored.
     */
    private val saving = AtomicBoolean()
    private val binding: ImageCropBinding = ImageCropBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Multiplies each RGB channel by x and adds brightness as an offset on the 0 to 255 scale,
     * leaving alpha untouched; with x = 1 and brightness 20, red 100 becomes 120, and results
     * clamp at 255.
     */
    private fun createColorFilter(brightness: Float, x: Float = 1f): ColorMatrixColorFilter {
        return ColorMatrix(
            floatArrayOf(
                x, 0f, 0f, 0f, brightness,
                0f, x, 0f, 0f, brightness,
                0f, 0f, x, 0f, brightness,
                0f, 0f, 0f, 1f, 0f
            )
        ).let { ColorMatrixColorFilter(it) }
    }

    /**
     * Reports CropViewTouchEvent on finger down only and always returns false, so the crop view
     * still receives and handles the gesture.
     */
    private fun onCropTouch(v: View, event: MotionEvent): Boolean {
        return if (event.action == MotionEvent.ACTION_DOWN) {
            events?.invoke(CropViewTouchEvent)
            false
        } else {
            false
        }
    }

    private fun applySavedEdits(photo: InstantEditPhoto) {
        // matrixJson is the 9-value array written by saveCroppedImage; Matrix.setValues needs at
        // least 9 entries, and any parse or size error propagates to restoreAfterLoad, which logs
        // it.
        val matrixArray = photo.matrixJson?.let { Gson().fromJson(it, FloatArray::class.java) }

        // 2. 변환 복원
        val brightness = photo.brightness
        if (matrixArray != null) {
            val cropImageView = binding.cropView.cropImageView
            val matrix = Matrix()
            matrix.setValues(matrixArray)
            // The saved matrix replaces the whole current transform, including the zoom reset
            // restoreAfterLoad does just before.
            cropImageView.imageMatrix = matrix
        }
        if (brightness != null)
            setBrightness(brightness)
    }

    /**
     * Rewrites the file at uri with the filter baked in, because a view color filter only changes
     * how the view is drawn. Failures are logged and swallowed, leaving the file unfiltered.
     */
    private fun applyFilterToImage(filter: ColorMatrixColorFilter, uri: Uri) {
        try {
            // 1. URI에서 비트맵 로드
            val resolver = context.contentResolver
            val sourceBitmap = uri.loadBitmap(resolver, true) ?: return


            // 2. 복사본 생성 및 캔버스 준비
            val resultBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
            // A mutable copy is needed because Canvas only draws into mutable bitmaps; drawing the
            // source through the filtered paint onto it replaces each opaque pixel with its
            // filtered value.
            val canvas = android.graphics.Canvas(resultBitmap)

            // 3. Paint에 필터 적용
            val paint = Paint().apply {
                colorFilter = filter
            }

            // 4. 필터가 적용된 이미지 그리기
            canvas.drawBitmap(sourceBitmap, 0f, 0f, paint)

            // 5. 결과 저장 (원본 덮어쓰기)
            val outputStream = context.contentResolver.openOutputStream(uri) ?: return
            // Overwrites the original file in place as JPEG at quality 100.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()

            // 6. 메모리 해제
            if (!sourceBitmap.isRecycled) {
                sourceBitmap.recycle()
            }
            if (!resultBitmap.isRecycled) {
                resultBitmap.recycle()
            }
        } catch (e: Exception) {
            AppLogger.logger.error("Failed to apply filter", e)
        }
    }

    /**
     * Crops the visible area to a JPEG, then on IO applies the brightness filter to it and calls
     * onSuccess on the main thread with the file uri and the matrix JSON that applySavedEdits
     * later reads. A call made while a save is running returns without invoking either callback.
     */
    fun saveCroppedImage(onSuccess: (Uri, String) -> Unit, onFail: (Throwable) -> Unit) {
        if (saving.getAndSet(true)) {
            return
        }
        binding.cropView.cropImageView.cropAndSaveImage(
            Bitmap.CompressFormat.JPEG,
            100,
            object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    // 1. 이미지 매트릭스 값 추출
                    val values = FloatArray(9)
                    // Read after cropping, so the JSON records the transform the crop was made
                    // from.
                    binding.cropView.cropImageView.imageMatrix.getValues(values)

                    // 2. 편집 정보 json 생성
                    val matrixJson = Gson().toJson(values)
                    val context = binding.root.context
                    // The file rewrite runs on IO in the lifecycle owner's scope; NonCancellable
                    // keeps filtering and callback delivery going if that scope is cancelled
                    // midway.
                    findLifecycleOwner(context).lifecycleScope.launch(Dispatchers.IO) {
                        // 스코프 취소 시 남은 작업 완료
                        withContext(NonCancellable){
                            if (!isActive) {
                                saving.set(false)
                                return@withContext
                            }
                            colorFilter?.let{
                                applyFilterToImage(it, resultUri)
                            }
                            // 결과를 MainThread로 전달
                            withContext(Dispatchers.Main) {
                                // Cleared before onSuccess so the callback itself may start
                                // another save.
                                saving.set(false)
                                onSuccess(resultUri, matrixJson)
                            }
                        }
                    }
                }

                override fun onCropFailure(t: Throwable) {
                    // Reset on failure too; otherwise every later save would be ignored.
                    saving.set(false)
                    onFail(t)
                }
            })
    }

    /**
     * Sets an absolute angle by undoing the current one and then applying the target, so current
     * 30 and target 90 rotate by -30 then +90. Exactly 180 or -180 becomes 179.9 or -179.9.
     * Nothing rotates when the angle already matches, and the view is returned to the caller.
     */
    fun rotateCrop(rotation: Float): GestureCropImageView {
        val cropImageView = binding.cropView.cropImageView
        var resultRotation = when(rotation) {
            180f -> {
               179.9f
            }
            -180f -> {
               -179.9f
            }
            else -> {
                rotation
            }
        }
        if (cropImageView.currentAngle != resultRotation)
            try {
                cropImageView.postRotate(-cropImageView.currentAngle)
                cropImageView.postRotate(resultRotation)
            } catch (e: Exception) {
                AppLogger.logger.error("Failed rotate", e)
            }
        return cropImageView
    }

    /**
     * Runs once per successful load: resets zoom to minimum, hides the click blocker, reapplies
     * saved matrix and brightness, then reports the resulting angle and scale. Each step's failure
     * is logged so the later steps still run.
     */
    private fun restoreAfterLoad(cropImageView: GestureCropImageView, photo: InstantEditPhoto) {
        try {
            cropImageView.zoomOutImage(cropImageView.minScale)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // 로드 완료 후 클릭 차단 프레임 숨김
        binding.clickInterceptor.visibility = GONE

        try {
            applySavedEdits(photo)
        } catch (e: Exception) {
            AppLogger.logger.error("Failed maybeRestoreManipulations", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Sent before loading is cleared, so callbacks triggered while restoring are not also sent
        // as rotate or scale events.
        events?.invoke(CropViewLoadComplete(cropImageView.currentAngle, cropImageView.currentScale))
        loading.set(false)
    }

    /**
     * Starts loading a photo unless its uri has no path or it has the same imageId and path as the
     * last request. The view stays invisible and blocked for clicks until loading completes, then
     * fades in over 200 ms.
     */
    fun loadPhoto(
        instantEditPhoto: InstantEditPhoto
    ) {
        val uriPath = instantEditPhoto.uri
            .path
        if (uriPath.isNullOrEmpty()) {
            return
        }
        val editKey = instantEditPhoto.imageId + uriPath
        // getAndSet stores the new key and compares it with the previous one in a single step.
        if (editKey == lastEditKey.getAndSet(editKey)) {
            return
        }

        // crop 시작 시 클릭 차단 프레임 표시
        binding.clickInterceptor.visibility = VISIBLE

        loading.set(true)
        // Cleared so the previous photo's brightness is not baked into this photo's save;
        // setBrightness(0) stays a no-op until a non-zero value arrives.
        colorFilter = null
        val cropView = binding.cropView.apply {
            alpha = 0f
        }
        val cropImageView = cropView.cropImageView
        with(cropImageView) {
            setOnTouchListener(null)
            setTargetAspectRatio(1f)

            val destinationFile = File(context.cacheDir, "crop/").apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            // Each load gets its own output file in cache/crop, named by the current time in
            // milliseconds.
            val destinationUri = Uri.fromFile(File(destinationFile, System.currentTimeMillis().toString()))

            setImageUri(instantEditPhoto.uri, destinationUri)
            setOnTouchListener { view, event ->
                onCropTouch(view, event)
            }
            setTransformImageListener(object : TransformImageView.TransformImageListener {
                override fun onLoadComplete() {
                    cropView.animate()
                        .setDuration(200)
                        .alpha(1f)
                    // Posted so restoring runs on the UI thread after this callback has returned.
                    post {
                        restoreAfterLoad(cropImageView, instantEditPhoto)
                    }
                }

                override fun onLoadFailure(e: Exception) {
                    AppLogger.logger.error("onLoadFailure", e)
                    binding.clickInterceptor.visibility = GONE
                    // Clears the key only if no newer load replaced it, so this photo can be
                    // retried without disturbing a newer request.
                    lastEditKey.compareAndSet(editKey, null)
                    loading.set(false)
                }

                override fun onRotate(currentAngle: Float) {
                    // Suppressed while loading, so only changes after restoring are reported; the
                    // same applies to onScale below.
                    if (!loading.get()) {
                        events?.invoke(CropViewRotateEvent(currentAngle))
                    }
                }

                override fun onScale(currentScale: Float) {
                    if (!loading.get()) {
                        events?.invoke(CropViewScaleEvent(currentScale))
                    }
                }
            })
        }
    }

    /**
     * Skipped when asked for 0 with no filter yet, avoiding an identity filter; once a filter
     * exists, 0 installs a zero-offset one rather than removing it.
     */
    fun setBrightness(brightness: Float) {
        if (brightness == 0f && colorFilter == null)
            return
        colorFilter = createColorFilter(brightness)
        binding.cropView.cropImageView.colorFilter = colorFilter
    }
}

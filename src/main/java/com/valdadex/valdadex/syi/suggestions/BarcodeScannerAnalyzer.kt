package com.valdadex.valdadex.syi.suggestions

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Reads barcodes from the camera frames with ZXing, from the brightness (Y) plane, and passes the
 * text of each code it finds to [onBarcode]. Frames without a code are skipped.
 */
class BarcodeScannerAnalyzer(private val onBarcode: (String) -> Unit) : ImageAnalysis.Analyzer {

    private val reader = MultiFormatReader()

    override fun analyze(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
            val source = PlanarYUVLuminanceSource(
                data, plane.rowStride, image.height, 0, 0, image.width, image.height, false,
            )
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            onBarcode(result.text)
        } catch (e: NotFoundException) {
            // No code in this frame.
        } finally {
            reader.reset()
            image.close()
        }
    }
}

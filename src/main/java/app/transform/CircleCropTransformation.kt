package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import app.core.DisplayUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CircleCropTransformation : BitmapTransformation() {

    // Nothing is added to the cache key
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // cropCircle only returns null for a null bitmap, and toTransform is non-null.
        return cropCircle(pool, toTransform)!!
    }

    companion object {
        private fun cropCircle(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
            if (bitmap == null) return null
            val size = Math.min(bitmap.width, bitmap.height)

            // Takes a size-pixel square from the centre. For example, a 300x200
            // bitmap gives size 200 and a 200x200 square starting at x = 50.
            val x = (bitmap.width - size) / 2
            val y = (bitmap.height - size) / 2
            val squaredBitmap = Bitmap.createBitmap(bitmap, x, y, size, size)
            // The result is size x size, matching the square.
            val result = pool[size, size, Bitmap.Config.ARGB_8888]
            val canvas = Canvas(result)
            val paint = Paint().apply {
                shader = BitmapShader(
                    squaredBitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
                isAntiAlias = true
                style = Paint.Style.FILL
            }

            // Draw the circle that is cropped
            val radius = size / 2f
            canvas.drawCircle(radius, radius, radius, paint)

            // Create paint for the white stroke around the image
            val strokeWidth = DisplayUtils.dpToPx(2).toFloat()
            val strokePaint = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                this.strokeWidth = strokeWidth
                color = Color.WHITE  // Set the color to white
            }

            // Draw the white border (stroke) around the circle
            // The radius mid-point is adjusted to keep the stroke within the bitmap size
            canvas.drawCircle(radius, radius, radius - strokeWidth / 2, strokePaint)
            return result
        }
    }
}

/*
 * Glide transformation that turns a bitmap by a fixed angle.
 */
package app.transform

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RotateTransformation(private val degrees: Float) : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The angle is part of the key, so each angle is cached separately; for example, 90f gives
        // "rotate90.0".
        messageDigest.update(("rotate$degrees").toByteArray())
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // outWidth and outHeight are ignored. A 90-degree turn of a 300x200 bitmap yields 200x300.
        return Bitmap.createBitmap(toTransform,0,0,toTransform.width,toTransform.height, matrix,true)
    }

}

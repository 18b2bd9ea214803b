package push

import android.Manifest
import android.os.Build

object PhotoPermissions {
    /** The permission that reading the photo gallery needs on this Android version. */
    fun required(): String =
        if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else Manifest.permission.READ_EXTERNAL_STORAGE
}

package com.ixsafen.android.sdk.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.upload.Captures

/**
 * Makes the capture client. The capture screens (camera, document and face capture) are not part
 * of this build, so a started flow ends at once as if the user had left it.
 */
class IxsafenFactory private constructor(context: Context) {
    val client: Ixsafen = object : Ixsafen {
        override fun startActivityForResult(fragment: Fragment, requestCode: Int, config: IxsafenConfig) {
            @Suppress("DEPRECATION")
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null)
        }

        override fun handleActivityResult(resultCode: Int, intent: Intent?, listener: Ixsafen.IxsafenResultListener) {
            when (resultCode) {
                Activity.RESULT_OK -> listener.userCompleted(Captures())
                Activity.RESULT_CANCELED -> listener.userExited(ExitCode.USER_LEFT_ACTIVITY)
                else -> listener.onError(IxsafenException("Capture ended with result $resultCode"))
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = IxsafenFactory(context)
    }
}

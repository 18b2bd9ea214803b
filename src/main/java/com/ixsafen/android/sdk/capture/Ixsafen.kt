/*
 * Starts the capture flow from a fragment with a request code and a config. The activity result is
 * then passed to handleActivityResult, which reports through the listener's completion, exit or
 * error callback.
 */
package com.ixsafen.android.sdk.capture

import android.content.Intent
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.upload.Captures

/** Client of the document and face capture flow. */
interface Ixsafen {
    fun startActivityForResult(fragment: Fragment, requestCode: Int, config: IxsafenConfig)

    fun handleActivityResult(resultCode: Int, intent: Intent?, listener: IxsafenResultListener)

    interface IxsafenResultListener {
        fun userCompleted(captures: Captures)

        fun userExited(exitCode: ExitCode)

        fun onError(exception: IxsafenException)
    }
}

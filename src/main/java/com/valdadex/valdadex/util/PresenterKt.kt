/*
 * Launches an activity for a result from a fragment, copying any extras into the intent and then
 * applying the chosen transition animation.
 */
package com.valdadex.valdadex.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

fun <T : Class<out Activity>> Fragment.presentActivityForResult(activityClass: T, requestCode: Int, bundle: Bundle? = null, anim: AnimOption = AnimOption.SLIDE_UP) {
    // Rejected because -1 would deliver no result.
    if(requestCode == -1) throw IllegalArgumentException("No result will be delivered when requestCode is -1")
    val intent = Intent(context, activityClass)
    bundle?.let { intent.putExtras(bundle) }

    startActivityForResult(intent, requestCode)

    activity?.let {
        it.overridePendingTransition(anim.enterAnim, anim.exitAnim)
    }
}

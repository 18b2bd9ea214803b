/*
 * Hosts the upload-to-web bottom sheet for a single draft. start puts the draft id into the launch
 * intent. onCreate shows the sheet for that id, or finishes at once when no draftId string is
 * found. When the sheet later posts the "key_upload_to_web_finished" fragment result, the listener
 * ends the whole task, not just this activity.
 */
package com.valdadex.valdadex.syi.syberia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valdadex.valdadex.screens.ValdadexActivity

class SybeRiaActivity : ValdadexActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val handled = intentExtras?.getString("draftId")?.let { draftId ->
      val sheet = SybeRiaBottomSheet.newInstance(isUploadToWeb = true, draftId = draftId)
      sheet.show(supportFragmentManager, null)
      true
    } ?: false
    if (!handled) {
      finish()
    }
    supportFragmentManager.setFragmentResultListener("key_upload_to_web_finished", this) { requestKey, _ ->
      if (requestKey == "key_upload_to_web_finished") {
        finishAndRemoveTask()
      }
    }
  }


  companion object {

    fun start(
      context: Context,
      draftId: String,
    ) {
      val intent = Intent(context, SybeRiaActivity::class.java)
      val extras = Bundle()
      extras.putString("draftId", draftId)
      intent.putExtras(extras)
      // NEW_TASK allows starting from a non-activity context. CLEAR_TOP closes any activities
      // above an existing instance in that task.
      intent.flags =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
      context.startActivity(intent)
    }

  }
}

/*
 * Shows a notice banner about an in-app update that starts hidden. It has a title, a message, a
 * bell icon and two buttons. Install status codes passed to onStateUpdateChange switch it between
 * a progress state, a state with the buttons shown, and hidden. Postponing stores the current time
 * through StorageHelper, and isNotPostponed becomes true once two days have passed, clearing the
 * stored time at that point.
 */
package com.valdadex.valdadex.components.banners

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.ImageViewCompat
import com.google.android.play.core.install.model.InstallStatus
import com.evdelix.toolkit.storeage.StorageHelper
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.InAppUpdateButtonsBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class InAppUpdateBanner : NoticeBanner {
  private var isDownloaded: Boolean = false
  lateinit var buttonsBinding: InAppUpdateButtonsBinding
  private var inAppUpdateClickListener: InAppUpdateClickListener? = null

  fun setInAppUpdateClickListener(listener: InAppUpdateClickListener?) {
    inAppUpdateClickListener = listener
  }
  /**
   * A function value lets callers hand this banner's status handling to whatever reports install
   * status changes.
   */
  val onStateUpdateChange: (Int) -> Unit = this::onUpdateStateChanged

  constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
    severity = NoticeBanner.Severity.SYSTEM_INFO
    setTitle(resources.getString(R.string.iau_title))
    setMessage(resources.getString(R.string.iau_message))
    binding.noticeIcon.setImageResource(R.drawable.ic_bell)
    ImageViewCompat.setImageTintList(binding.noticeIcon, ColorStateList.valueOf(appDefinedBlack))
    addActions()
    visibility = GONE
  }

  private fun addActions() {
    binding.actionContainer.weightSum = 2f
    binding.actionContainer.orientation = LinearLayout.HORIZONTAL
    binding.actionContainer.visibility = VISIBLE

    // The buttons are inflated into actionContainer, whose weightSum of 2 was set above for them.
    buttonsBinding = InAppUpdateButtonsBinding.inflate(LayoutInflater.from(context), binding.actionContainer)

    buttonsBinding.negativeButton.setPreventDoubleClickListener {
      inAppUpdateClickListener?.onNegativeButtonClicked()
    }

    buttonsBinding.positiveButton.setPreventDoubleClickListener {
      // Passes whether DOWNLOADED was the last download state seen, so the listener can tell the
      // two uses of this button apart.
      inAppUpdateClickListener?.onPositiveButtonClicked(isDownloaded)
    }
  }

  private fun onUpdateStateChanged(installStatus: Int) {
    when (installStatus) {
      InstallStatus.PENDING -> {
        binding.noticeProgressBar.visibility = VISIBLE
        hideActions()
        visibility = VISIBLE
      }
      InstallStatus.DOWNLOADED -> {
        buttonsBinding.positiveButton.text = resources.getString(R.string.iau_install_action)
        isDownloaded = true
        binding.noticeProgressBar.visibility = GONE
        showActions()
        visibility = VISIBLE
      }
      InstallStatus.DOWNLOADING -> {
        // A new download clears the downloaded flag, so the positive button does not report true
        // from an earlier download.
        isDownloaded = false
        binding.noticeProgressBar.visibility = VISIBLE
        hideActions()
        visibility = VISIBLE
      }
      InstallStatus.INSTALLING -> {
        // The progress bar keeps whatever visibility the previous status left it with.
        visibility = VISIBLE
        hideActions()
      }
      else -> {
        // Any other status, such as failed or canceled, hides the whole banner.
        visibility = GONE
      }
    }
  }

  fun postponeUpdate() {
    val postponeTime = System.currentTimeMillis()
    StorageHelper.edit().putLong("postpone_update_key", postponeTime).commit()
  }

  private fun isPostponed(): Boolean {
    // -1 means no postponement is stored. Postponed at time T, a check at T plus one day returns
    // true, while a check at T plus three days returns false and removes the key.
    val lastPostpone = StorageHelper.getLong("postpone_update_key", -1)
    // An update stays postponed for two days
    if (lastPostpone + 172800000L > System.currentTimeMillis()) {
      return true
    }

    // The key is removed only when a time was stored, so a missing key causes no write.
    if (lastPostpone > -1) StorageHelper.edit().remove("postpone_update_key").commit()
    return false
  }

  fun isNotPostponed() = !isPostponed()

  interface InAppUpdateClickListener {
    fun onNegativeButtonClicked()
    fun onPositiveButtonClicked(isDownloaded: Boolean)
  }
}

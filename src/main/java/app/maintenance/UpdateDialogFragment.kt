/*
 * Shows a dialog asking the user to update, whose button opens the app's store page. A companion
 * flag, shared by all instances, is set in onResume and cleared in onPause. show2 returns early
 * while it is set, so a second call during a resumed dialog adds nothing.
 */
package app.maintenance

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.analytics.TrackingScreen
import app.core.AppFonts
import app.resources2.R
import com.valdadex.valdadex.components.ValdadexTextView
import push.AnalyticsTracker2
import push.AppConfig

class UpdateDialogFragment : DialogFragment(), View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(AppConfig.WebLink.GOOGLE_PLAY.url)
            // With the package set, the intent resolves only to the store app.
            setPackage("com.android.vending")
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside the dialog do not dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_update,
            container, false
        )
    }

    override fun onPause() {
        super.onPause()
        // A paused dialog clears the flag, so show2 may add another while this one is paused.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        AnalyticsTracker2.onScreenChanged(TrackingScreen.VERSION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup uses !!, so a layout without one of these ids throws here.
        view.findViewById<Button>(R.id.update_button)!!.setOnClickListener(this)
        view.findViewById<ValdadexTextView>(R.id.update_title)!!.typeface = AppFonts.BOLD
        view.findViewById<ValdadexTextView>(R.id.update_message)!!.setText(R.string.update_dialog_message)

    }

    companion object {
        private var resumed = false
        fun isResumed(): Boolean {
            return resumed
        }

        fun show2(activity: AppCompatActivity) {
            if (isResumed()) {
                return
            }
            val fragment = UpdateDialogFragment()

            // The tag is update.
            fragment.show(activity.supportFragmentManager, "update")
        }
    }
}

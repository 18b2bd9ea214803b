package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** The base of the app's broadcast receivers; subclasses handle the broadcast after calling it. */
abstract class BaseBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}

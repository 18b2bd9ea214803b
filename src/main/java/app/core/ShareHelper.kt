/*
 * Opens the system share chooser with a profile item link built from the item id and the user
 * alias, with resId giving the chooser title.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.widget.ShareActionProvider

object ShareHelper {
    fun shareItem(activity: Activity, resId: Int, item_id: Int, userAlias: String) {
        // Spaces become hyphens, so item 42 with alias "red fox" ends in /items/42/red-fox. The
        // same link is used as both subject and text.
        val msg = "https://www.auction.example/profile/items/${item_id}/${userAlias.replace(' ', '-')}"

        val sendIntent = Intent()
        sendIntent.run{
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, msg)
            putExtra(Intent.EXTRA_TEXT, msg)
        }

        val sap = ShareActionProvider(activity)
        sap.setShareIntent(sendIntent)
        val shareIntent = Intent.createChooser(sendIntent, activity.resources.getString(resId))
        activity.startActivity(shareIntent)
    }
}

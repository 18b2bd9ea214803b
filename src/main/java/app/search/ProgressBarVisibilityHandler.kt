/*
 * Shows the progress bar only for true; both false and null hide it with GONE.
 */
package app.search

import android.view.View
import android.widget.ProgressBar

class ProgressBarVisibilityHandler(
    private val progressBar: ProgressBar,
) : (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        progressBar.visibility = if (visible == true) View.VISIBLE else View.GONE
    }
}

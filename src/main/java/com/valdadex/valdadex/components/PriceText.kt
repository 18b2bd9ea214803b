/*
 * Shows an amount as text from a flow supplied by the injected repository, and hides itself while
 * that text is empty. Setting amount or currencyToggled restarts the collection, and only the
 * newest collection is kept running. Detaching from the window cancels it. The styled
 * invisibleWhenEmpty flag chooses whether hiding uses INVISIBLE or GONE.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.AttributeRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.listing2.findLifecycleOwner
import app.resources2.R

class PriceText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): InjectablePriceTextView(context, attrs, defStyleAttr) {
    /**
     * Read once from XML. When true, the hidden view still takes up layout space.
     */
    private var invisibleWhenEmpty: Boolean = false

    @Inject
    lateinit var currencyFormatter: AttributeRepository

    /**
     * Every assignment relaunches the collection, even when the value does not change.
     */
    var currencyToggled: Boolean = false
        set(value) {
            field = value
            refreshText()
        }

    var amount: Int = 0
        set(value) {
            field = value
            refreshText()
        }

    private var collectJob: Job? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.StyleableAttrs.PriceText)
        invisibleWhenEmpty = a.getBoolean(R.StyleableAttrs.PriceText_invisibleWhenEmpty, false)
        a.recycle()

        if (invisibleWhenEmpty) {
            // Outside the editor the view starts hidden and is shown by the first non-empty
            // emission.
            visibility = if (isInEditMode) View.VISIBLE else View.INVISIBLE
        } else {
            visibility = if (isInEditMode) View.VISIBLE else View.GONE
        }
        if (isInEditMode) {
            text = "10 SEK"
        }
    }

    private fun refreshText() {
        // Cancels the older collection so it cannot overwrite text produced for newer values.
        collectJob?.cancel()
        collectJob = findLifecycleOwner(context).lifecycleScope.launch {
            // When the toggle is off, null is passed to the repository as it is.
            val currencyString = if(currencyToggled) "SEK" else null

            currencyFormatter.observeAttributeValues(amount, currencyString).collect {
                text = it

                if (invisibleWhenEmpty) {
                    visibility = if (it.isEmpty()) View.INVISIBLE else View.VISIBLE

                } else {
                    visibility = if (it.isEmpty()) View.GONE else View.VISIBLE

                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The collection does not restart on reattach until amount or currencyToggled is set
        // again.
        collectJob?.cancel()
        collectJob = null
    }

}

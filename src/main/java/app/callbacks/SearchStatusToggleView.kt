/*
 * Shows a three-button status toggle (active, ended, unsold) in a ButtonGroup and forwards taps to
 * one weakly held StatusListener. Each nested button calls its own listener method from
 * isSelectable and then returns true. The status setter marks the matching button selected and
 * clears the other two. setSelectedButton instead selects by index through the group itself.
 */
package app.callbacks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import app.resources2.ResourceIds
import app.ui.binding.ButtonGroupLayoutBinding
import com.valdadex.valdadex.components.ButtonGroup
import com.valdadex.valdadex.models.search.SearchParams
import java.lang.ref.WeakReference

class SearchStatusToggleView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : androidx.constraintlayout.widget.ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    interface StatusListener {
        fun onActiveClicked()
        fun onEndedClicked()
        fun onUnsoldClicked()
    }

    /**
     * Weak reference: if the caller drops the listener, it may be collected and callbacks then
     * stop silently.
     */
    private var clickListenerRef: WeakReference<StatusListener>? = null

    /**
     * Assigning null clears all three flags; the initial null does not run the setter. The setter
     * uses the buttons declared below, which exist by the time any caller can assign.
     */
    var status : SearchParams.Status? = null
    set(status) {
        field = status

        activeButton.setSelectedFlag(status == SearchParams.Status.active)
        endedButton.setSelectedFlag(status == SearchParams.Status.ended)
        unsoldButton.setSelectedFlag(status == SearchParams.Status.unsold)
    }

    /**
     * Replaces any earlier listener.
     */
    fun setClickListener(clickedListener: StatusListener) {
        this.clickListenerRef = WeakReference(clickedListener)
    }

    private val binding = ButtonGroupLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each button keeps a reference to this view so it can reach clickListenerRef when it is asked
     * whether it is selectable.
     */
    private val activeButton = ActiveStatusButton(context, this)
    private val endedButton = EndedStatusButton(context, this)
    private val unsoldButton = UnsoldStatusButton(context, this)

    /**
     * Only indices 0 to 2 are passed on. Any other index is ignored and leaves the selection
     * unchanged.
     */
    fun setSelectedButton(selectedIndex: Int) {
        if (selectedIndex >= 0 && selectedIndex <= 2) {
            binding.buttonGroup.setSelectedButton(selectedIndex)
        }
    }

    class ActiveStatusButton(context: Context, private val view: SearchStatusToggleView): ButtonGroup.GroupButton(true, context) {
        /**
         * The label comes from this resource through getTextResId, while getText returns null.
         */
        @StringRes private val labelResId = ResourceIds.status_active;
        override fun getText(): CharSequence? {
            return null
        }

        override fun getTextResId(): Int {
            return labelResId;
        }

        override fun isSelectable(): Boolean {
            view.clickListenerRef?.get()?.onActiveClicked()
            return true
        }
    }

    class EndedStatusButton(context: Context, private val view: SearchStatusToggleView): ButtonGroup.GroupButton(true, context) {
        @StringRes private val labelResId = ResourceIds.status_ended;
        override fun getText(): CharSequence? {
            return null
        }

        override fun getTextResId(): Int {
            return labelResId;
        }

        override fun isSelectable(): Boolean {
            view.clickListenerRef?.get()?.onEndedClicked()
            return true
        }
    }

    class UnsoldStatusButton(context: Context, private val view: SearchStatusToggleView): ButtonGroup.GroupButton(true, context) {
        @StringRes private val labelResId = ResourceIds.status_unsold;
        override fun getText(): CharSequence? {
            return null
        }

        override fun getTextResId(): Int {
            return labelResId;
        }

        override fun isSelectable(): Boolean {
            view.clickListenerRef?.get()?.onUnsoldClicked()
            return true
        }
    }

    /**
     * Declared after the button properties because initializers and init blocks run in source
     * order. Buttons are added as active, ended, unsold, the three buttons the 0 to 2 range of
     * setSelectedButton allows for.
     */
    init {
        binding.buttonGroup.addButtons(activeButton);
        binding.buttonGroup.addButtons(endedButton);
        binding.buttonGroup.addButtons(unsoldButton);
    }
}

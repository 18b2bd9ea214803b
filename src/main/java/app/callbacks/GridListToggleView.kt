/*
 * Shows a two-button list/grid toggle inside a ButtonGroup inflated from the binding, and reports
 * choices to one weakly held DisplayTypeListener. Each nested button calls the listener from
 * isSelectable with its own flag, false for list and true for grid, and then returns true. The
 * usingGrid setter pushes the chosen state back onto both buttons, so a caller keeps them in step
 * by assigning it.
 */
package app.callbacks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.resources2.ResourceIds
import app.ui.binding.ButtonGroupBinding
import com.valdadex.valdadex.components.ButtonGroup
import java.lang.ref.WeakReference

class GridListToggleView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : androidx.constraintlayout.widget.ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    interface DisplayTypeListener {
        fun onDisplayTypeChanged(isGridSelected: Boolean)
    }

    /**
     * Held weakly: once nothing else references the listener it can be collected, and callbacks
     * then stop without any error.
     */
    private var displayTypeRowClickedListener: WeakReference<DisplayTypeListener>? = null

    /**
     * Replaces any earlier listener; only one is kept at a time.
     */
    fun setDisplayTypeRowClickedListener(displayTypeRowClickedListener: DisplayTypeListener) {
        this.displayTypeRowClickedListener = WeakReference(displayTypeRowClickedListener)
    }

    private val binding = ButtonGroupBinding.inflate(LayoutInflater.from(context), this, true)

    private val listButton = ListButton(context, view = this)
    private val gridButton = GridButton(context, view = this)

    class GridButton(context: Context, private val view: GridListToggleView): ButtonGroup.GroupButton(true, context) {
        override fun getText(): CharSequence {
            return ""
        }

        override fun getTextResId(): Int {
            return ResourceIds.display_type_grid;
        }

        override fun isSelectable(): Boolean {
            view.displayTypeRowClickedListener?.get()?.onDisplayTypeChanged(true)
            return true
        }
    }

    class ListButton(context: Context, private val view: GridListToggleView): ButtonGroup.GroupButton(true, context) {
        override fun getText(): CharSequence {
            return ""
        }

        override fun getTextResId(): Int {
            return ResourceIds.display_type_list;
        }

        override fun isSelectable(): Boolean {
            view.displayTypeRowClickedListener?.get()?.onDisplayTypeChanged(false)
            return true
        }
    }

    /**
     * Runs after the button properties above are initialized, because property initializers and
     * init blocks execute in source order; the list button is added before the grid button.
     */
    init {
        binding.buttonGroup.addButtons(listButton);
        binding.buttonGroup.addButtons(gridButton);
    }

    /**
     * The initial false does not run the setter, so no selection flag is set until a value is
     * assigned.
     */
    var usingGrid: Boolean = false
    set(usingGrid) {
        field = usingGrid
        gridButton.setSelectedFlag(usingGrid)
        listButton.setSelectedFlag(!usingGrid)
    }
}

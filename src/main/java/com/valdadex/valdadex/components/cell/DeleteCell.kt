package com.valdadex.valdadex.components.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.evdelix.toolkit.`object`.WR
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexIcon
import app.extensions.toColorInt

/**
 * Base class for all deletable cells, providing a base UI for the cell and associated view methods for various states.
 */
open class DeleteCell(context: Context) : RelativeLayout(context) {

    /**
     * Callback methods for user delete action.
     */
    interface Callback {
        fun onDeleteClicked(position: Int)
    }

    private val appBackgroundSecondary = R.color.appBackgroundSecondary.toColorInt(context)
    private val appDefinedDanger = R.color.appDefinedDanger.toColorInt(context)

    private lateinit var cellContent: RelativeLayout

    private val callback: WR<Callback> = WR()

    /**
     * Passed back unchanged in onDeleteClicked so the callback can tell which row was tapped.
     */
    private var position = 0

    private val onClickListener = OnClickListener { delete() }

    init {
        buildView()
    }

    fun updateState(position: Int, expanded: Boolean, callback: Callback?) {
        this.position = position
        // Rebinding snaps to the state without animating, so a reused cell shows its state at once
        // instead of sliding into it.
        setExpanded(expanded, false)
        this.callback.set(callback)
    }

    fun setExpanded(expanded: Boolean) {
        setExpanded(expanded, true)
    }

    /**
     * When expanded, move the cell content to reveal the "Remove" or "Delete" accessory view behind.
     */
    private fun setExpanded(expanded: Boolean, animated: Boolean) {
        // EXPANDED_SIZE is ViewHelper.px(50f), the same 50 used for the delete button's 50 x 50
        // size, so sliding the content right by it uncovers exactly the button's strip on the
        // left.
        val translationX = if (expanded) EXPANDED_SIZE else 0

        if (animated) {
            cellContent.animate().translationX(translationX.toFloat()).setDuration(270).start()
        } else {
            cellContent.animate().cancel()
            cellContent.translationX = translationX.toFloat()
        }
    }

    private fun delete() {
        callback.get()?.onDeleteClicked(position)
    }

    companion object {

        private val EXPANDED_SIZE = ViewHelper.px(50f)
    }

    /**
     * Call this from the constructor. Builds up the views needed to display the cell.
     */
    private fun buildView() {

        // Secondary app background.
        setBackgroundColor(appBackgroundSecondary)

        // The "stamped on beneath" delete icon; it's always there.
        val deleteIcon = ValdadexIcon(context).apply {
            textSize = 23f
            setText(R.string.icon_trash)
            setTextColor(appDefinedDanger)
        }

        addView(deleteIcon, ParamBuilder.rel().of(30).centerVertical().marginLeft(10).build())

        // Delete button is always there at the same point; although the button "looks" hidden behind the
        // cell, when the cell slides to reveal it, it's already in the correct spot.
        val deleteButton: View = View(context).apply { setOnClickListener(onClickListener) }
        // A plain View with no drawing of its own; it only gives the revealed strip a click target
        // on top of the icon.
        addView(deleteButton, ParamBuilder.rel().of(50, 50).centerVertical().build())

        // Content that slides to show the left-hand delete button.
        cellContent = RelativeLayout(context)
        // Added after the icon and the button, so it is drawn on top of them and hides them until
        // it is translated.
        addView(cellContent, ParamBuilder.rel().filled().build())

        // Subclasses provide their own builds.
        val deleteableContent: View? = buildContent(context)

        // Size of the cell is dictated by the height of the delete cell which can be set by the subclass.
        // NB. We assume that you set one, we can't throw for that though.
        val height = if (deleteableContent?.layoutParams?.height == null) 100f else ViewHelper.dp(deleteableContent.layoutParams.height)

        if (deleteableContent != null) {
            cellContent.addView(deleteableContent, ParamBuilder.rel().filled().build())
        }

        // Setting layoutParams here replaces whatever the parent would have assigned, so the row
        // height comes from the content.
        layoutParams = ParamBuilder.abs().of(ViewGroup.LayoutParams.MATCH_PARENT, height).build()
    }

    /**
     * You should fill this method out, return null if you want to move away from implementing this and not
     * add any content.
     */
    protected open fun buildContent(context: Context): View? {
        return null
    }
}

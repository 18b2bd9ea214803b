package core

import androidx.recyclerview.widget.RecyclerView

/** Scrolling hooks between a screen's list and the activity that hosts it. */
object ScrollController {
    /** A host that is handed the list a fragment scrolls once the fragment has built it. */
    interface OnAttachListener {
        fun onAttached(recyclerView: RecyclerView)
    }
}

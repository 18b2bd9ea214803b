/*
 * Supplies a fragment whose whole view is an empty, full-size FrameLayout with a fixed resource
 * id, and returns no view when the fragment has no context.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.resources2.R.ResourceIds

internal class ContainerFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = context?.let { context ->
        FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            // The fixed id lets fragment transactions name this frame as their container.
            id = ResourceIds.navigationContainer
        }
    }
}

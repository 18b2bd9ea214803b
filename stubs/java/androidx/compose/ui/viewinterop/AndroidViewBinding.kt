// Stand-in for androidx.compose.ui:ui-viewbinding's AndroidViewBinding (androidx.compose.ui.viewinterop):
// a Composable on AndroidView that inflates the view binding once with the given inflate function and runs
// update on it at every recomposition.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            val parent = FrameLayout(context)
            val binding = factory(LayoutInflater.from(context), parent, false)
            parent.addView(binding.root)
            parent.tag = binding
            parent
        },
        modifier = modifier,
        update = { parent ->
            @Suppress("UNCHECKED_CAST")
            (parent.tag as T).update()
        },
    )
}

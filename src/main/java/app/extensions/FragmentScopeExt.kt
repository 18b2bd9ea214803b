/*
 * Gives the coroutine scope bound to the fragment's view lifecycle, which is cancelled when the
 * view is destroyed.
 */
package app.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

val Fragment.viewLifecycleScope: CoroutineScope get() = viewLifecycleOwner.lifecycleScope

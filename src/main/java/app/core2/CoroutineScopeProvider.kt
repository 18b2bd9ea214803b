/*
 * Returns GlobalScope, whose coroutines are bound to no lifecycle and are not cancelled with one.
 */
package app.core2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

abstract class CoroutineScopeProvider {
    companion object {
        fun getGlobalScope(): CoroutineScope = GlobalScope
    }
}

/*
 * Turns a one-argument function into a lifecycle Observer that forwards each changed value to that
 * function.
 */
package com.valdadex.valdadex.screens.listing

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// ========================================
// CLASE AUXILIAR: FunctionDelegateObserver
// ========================================

internal class FunctionDelegateObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any Observer that also exposes an equal function delegate counts as equal, and hashCode uses
     * the same delegate, so two wrappers around one function act as a single observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

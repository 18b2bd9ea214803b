/*
 * Forwards every LiveData change, of any type, to the wrapped function.
 */
package app.search

import androidx.lifecycle.Observer

internal class ObserverAdapter(
	private val function: (Any?) -> Unit
) : Observer<Any?> {
	override fun onChanged(value: Any?) {
		function(value)
	}
}

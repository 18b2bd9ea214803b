package app.syi.edit

import androidx.lifecycle.Observer

// Observer backed by a function; two observers are equal when they wrap the same function.
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) = function(value)

    /**
     * Bound references to one method on one receiver are equal, so new wrappers match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FunctionObserver<*>) {
            return function == other.function
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}

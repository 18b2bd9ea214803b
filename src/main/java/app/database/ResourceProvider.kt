/*
 * Resolves resource ids to dimensions, plain strings, formatted strings and quantity strings
 * through the injected application context.
 */
package app.database

import android.content.Context
import app.text.TextResources
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** [TextResources] read through a context's resources. */
class ResourceProvider @Inject constructor(@ApplicationContext private val context: Context) : TextResources {
    override fun getDimension(id: Int): Float = context.resources.getDimension(id)

    /**
     * The objects fill the string's format arguments in order, as Context.getString does.
     */
    override fun getFormattedString(id: Int, vararg objects: Any?): String = context.getString(id, *objects)

    override fun getQuantityString(id: Int, quantity: Int): String = context.resources.getQuantityString(id, quantity)

    override fun getString(id: Int): String = context.getString(id)

    /**
     * This is a Kotlin vararg overload. It spreads the arguments on, so they arrive as separate
     * format arguments and not as one array.
     */
    fun getString(id: Int, vararg objects: Any?): String = getFormattedString(id, *objects)
}
